package com.belneno.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v8.renderscript.RenderScript;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belneno.android.R;
import com.belneno.android.util.transform.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Picasso loads, the profile sign, the blur for image transforms and the temporary image files
 * (photos taken, picked or cropped for upload).
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Loads the image cropped to fill the view.
     */
    public static void loaImageIntoView(Picasso picasso, String url, ImageView imageView) {
        picasso.load(TextUtil.checkForEmpty(url)).fit().centerCrop().into(imageView);
    }

    /**
     * Loads the image cropped to a circle.
     */
    public static void loadRoundedImageIntoView(Picasso picasso, String url, ImageView imageView) {
        picasso.load(TextUtil.checkForEmpty(url)).fit().centerCrop()
                .transform(new CircleTransformation()).into(imageView);
    }

    public static void loadRoundedImageIntoView(Picasso picasso, @DrawableRes int resId, ImageView imageView) {
        picasso.load(resId).fit().centerCrop().transform(new CircleTransformation()).into(imageView);
    }

    /**
     * The avatar cropped to a circle, with the name's initials on the given colour while it loads.
     * Without an avatar URL the initials stay.
     */
    public static void putProfileSignImageIntoImageView(Picasso picasso, String name, @ColorInt int bgColor,
                                                        String avatarUrl, ImageView imageView) {
        if (TextUtils.isEmpty(avatarUrl)) {
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(DrawableHelper.getDrawableForInitials(DrawableHelper.initials(name), bgColor));
        } else {
            picasso.load(avatarUrl)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .placeholder(DrawableHelper.getDrawableForInitials(DrawableHelper.initials(name), bgColor))
                    .into(imageView);
        }
    }

    /**
     * Same as putProfileSignImageIntoImageView, on the usual profile sign colour.
     */
    public static void putUserImageIntoImageView(Picasso picasso, String name, String avatarUrl,
                                                 ImageView imageView) {
        putProfileSignImageIntoImageView(picasso, name, ColorUtils.getColor(R.color.profile_image_text_bg),
                avatarUrl, imageView);
    }

    /**
     * Shrinks the bitmap by inSampleSize and blurs it in plain Java (a box blur run three times,
     * close to a Gaussian blur). The source is recycled, as Picasso expects of a transformation
     * that returns a new bitmap. The RenderScript context is not needed by this blur.
     */
    public static Bitmap blurBitmap(RenderScript renderScript, Bitmap source, float radius, int inSampleSize) {
        int sample = Math.max(1, inSampleSize);
        int width = Math.max(1, source.getWidth() / sample);
        int height = Math.max(1, source.getHeight() / sample);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap blurred = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != source) {
            scaled.recycle();
        }

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, Math.round(radius / 3f));
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r);
            boxBlur(buffer, pixels, height, width, r);
        }
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);

        source.recycle();
        return blurred;
    }

    /**
     * Blurs each row of in over a window of 2r+1 pixels and writes it transposed to out, so two
     * calls blur rows and then columns.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r) {
        int window = 2 * r + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + clamp(i, width)];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int add = in[row + clamp(x + r + 1, width)];
                int remove = in[row + clamp(x - r, width)];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                blue += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    private static int clamp(int i, int size) {
        return (i < 0) ? 0 : (i >= size ? size - 1 : i);
    }

    /**
     * Folder of the temporary images, in the app's cache.
     */
    static File getTemporaryImagesDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    /**
     * Deletes the photos taken, picked or cropped for an upload.
     */
    public static void deleteTemporaryImages(Context context) {
        File[] files = getTemporaryImagesDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
