/*
 * Frame layout that can act as a Picasso load target and show the loaded image as its own
 * background. The background is solid coral while a load is pending and after a failure. On
 * success the bitmap is wrapped in a BitmapDrawable and becomes the background, drawn to fill the
 * view's bounds.
 */
package com.belneno.android.ui.widget.group;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.belneno.android.R;
import com.belneno.android.util.SdkLevelUtil;

public class BackgroundFrameLayout extends FrameLayout implements Target{
    public BackgroundFrameLayout(Context context) {
        super(context);
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Passing the resources gives the drawable the screen density, so the bitmap is scaled
        // correctly.
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        // @TargetApi stops lint from flagging the newer call.
        if (SdkLevelUtil.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        setBackgroundColor(getResources().getColor(R.color.belneno_coral));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        setBackgroundColor(getResources().getColor(R.color.belneno_coral));
    }
}
