/*
 * Renders a string in the ICONS typeface into a bitmap that fits the text, optionally wrapped as a
 * Drawable, so icon-font glyphs can be used where an image is required.
 */
package com.belneno.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belneno.android.util.typeface.TypefaceManager;

public final class FontUtil {

    /**
     * bitmapFromFont returns null for an empty string, and that null is passed straight into the
     * BitmapDrawable.
     */
    public static Drawable drawableFromBitmap(final Context context, final String s, final int color, final float sizeInSp) {
        Bitmap bitmap = bitmapFromFont(context, s, color, sizeInSp);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap bitmapFromFont(final Context context, final String s, final int color, float sizeInSp) {
        Bitmap target = null;

        if (!TextUtils.isEmpty(s)) {
            // Sizes below 5 sp are raised to 5, then converted to pixels using scaledDensity so
            // the user's font scale applies.
            if (sizeInSp < 5)
                sizeInSp = 5;
            sizeInSp *= context.getResources().getDisplayMetrics().scaledDensity;

            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            paint.setSubpixelText(true);
            paint.setTypeface(TypefaceManager.ICONS.getTypeface());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setTextSize(sizeInSp);
            paint.setTextAlign(Paint.Align.CENTER);

            // Example: 20 sp at scaledDensity 2 gives 40 px, so padding is 4, width is the text
            // width plus 8, height is (int)(40 / 0.75) = 53, and the baseline sits at y = 44.
            float padding = sizeInSp / 10f;

            int width = (int) (paint.measureText(s) + padding * 2);
            int height = (int) (sizeInSp / 0.75);

            target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            canvas.drawText(s, width / 2f, sizeInSp + padding, paint);
        }

        return target;
    }
}
