package com.belneno.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belneno.android.R;

/**
 * Event picture that falls back to a flat colour when there is no picture or loading fails. The
 * Picasso callback of the caller reports the outcome through onSuccess and onError.
 */
public class EventImageView extends ImageView {

    /**
     * Holds a colour resource id, not a colour value; it is resolved only in onError.
     */
    @ColorRes
    private int mEmptyColor = R.color.belneno_gray_light3;

    public EventImageView(Context context) {
        super(context);
    }

    public EventImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops the empty colour an earlier event may have left on a recycled view.
     */
    public void onSuccess() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void onError() {
        setImageBitmap(null);
        setBackgroundColor(ContextCompat.getColor(getContext(), mEmptyColor));
    }

    public void setEmptyColor(@ColorRes int emptyColor) {
        mEmptyColor = emptyColor;
    }
}
