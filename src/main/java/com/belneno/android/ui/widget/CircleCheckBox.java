package com.belneno.android.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belneno.android.util.ViewUtil;

/**
 * Round icon with a border whose inside is filled with the active colour when checked and the
 * passive colour otherwise. The icon is drawn centred on top, at its own size.
 */
public class CircleCheckBox extends AppCompatImageView {

    /** Border width in dp. */
    private static final int BORDER_WIDTH = 1;
    private static final long DURATION = 300;

    private int mActiveColor;
    private int mPassiveColor;
    private int mBorderColor;
    private int mFillColor;

    private boolean mChecked;
    private boolean mColored;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator mColorAnimator;

    public CircleCheckBox(Context context) {
        super(context);
        init();
    }

    public CircleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(BORDER_WIDTH * ViewUtil.density(getContext()));
        // The icon is loaded smaller than the circle and must not be scaled up to fill it.
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setColor(int activeColor, int passiveColor, int borderColor) {
        mActiveColor = activeColor;
        mPassiveColor = passiveColor;
        mBorderColor = borderColor;
        mFillColor = (mChecked && mColored) ? mActiveColor : mPassiveColor;
        invalidate();
    }

    /**
     * @param colored with false the circle keeps the passive colour even when checked.
     * @param animate blends from the current fill to the new one instead of switching at once.
     */
    public void setCheckedAndColored(boolean checked, boolean colored, boolean animate) {
        mChecked = checked;
        mColored = colored;
        int targetColor = (checked && colored) ? mActiveColor : mPassiveColor;
        if (mColorAnimator != null) {
            mColorAnimator.cancel();
        }
        if (animate) {
            final int fromColor = mFillColor;
            final int toColor = targetColor;
            mColorAnimator = ValueAnimator.ofFloat(0f, 1f);
            mColorAnimator.setDuration(DURATION);
            mColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFillColor = ViewUtil.blendColors(fromColor, toColor, animation.getAnimatedFraction());
                    invalidate();
                }
            });
            mColorAnimator.start();
        } else {
            mFillColor = targetColor;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The border is drawn inside the view, so the stroke is not cut off at the edges.
        float radius = Math.min(cx, cy) - mBorderPaint.getStrokeWidth() / 2f;

        mFillPaint.setColor(mFillColor);
        canvas.drawCircle(cx, cy, radius, mFillPaint);
        mBorderPaint.setColor(mBorderColor);
        canvas.drawCircle(cx, cy, radius, mBorderPaint);

        super.onDraw(canvas);
    }
}
