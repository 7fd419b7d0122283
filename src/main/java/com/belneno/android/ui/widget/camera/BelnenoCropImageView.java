/*
 * Crop view that shows the crop overlay without the library's progress bar and reaches the
 * parent's private image view through reflection. It loads a file with a square crop area and a
 * minimum crop size tied to that view's width. The cropped bitmap can then be written to the cache
 * and returned as a Uri.
 */
package com.belneno.android.ui.widget.camera;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.belneno.android.util.PhotoUtility;

import java.io.File;
import java.lang.reflect.Field;

public class BelnenoCropImageView extends CropImageView {


    private ImageView imageView = null;


    public BelnenoCropImageView(Context context) {
        this(context, null);
    }

    public BelnenoCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setShowCropOverlay(true);
        setShowProgressBar(false);

        // If the field lookup fails, imageView stays null and setImageFile does nothing.
        try {
            Field field = CropImageView.class.getDeclaredField("mImageView");
            field.setAccessible(true);
            imageView = (ImageView) field.get(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    public ImageView getImageView() {
        return imageView;
    }

    public void setImageFile(File file) {
        if (file != null && imageView != null) {
            setAspectRatio(imageView.getWidth(), imageView.getWidth());
            // The minimum is a quarter of the width on each side, so a width of 1080 gives 270 by
            // 270.
            setMinCropResultSize(imageView.getWidth() / 4, imageView.getWidth() / 4);
            setImageUriAsync(Uri.fromFile(file));
        }
    }

    public Uri saveCroppedImageAndGetUri() {
        return PhotoUtility.savePictureToCache(getContext(), getCroppedImage());
    }

}
