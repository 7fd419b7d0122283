/*
 * Draws a bar with one mark per step and a round slider on the current step, and moves the slider
 * to the nearest step while a finger drags. getStartX, getEndX and getStep spread the steps evenly
 * between the bar's ends. getX turns a step into a pixel position and getIndex turns a touch
 * position back into a step, rounding and clamping it. Every setter keeps mCurrentIndex inside the
 * range through clamp and then redraws. Only touches reach the listener; setInitialIndex and the
 * range setters stay silent.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belneno.android.util.ViewUtil;

/**
 * Slider that snaps to whole steps. The steps run from the left range up to, but not including,
 * the right range: left 1 and right 6 give the five steps 1 to 5. Indices passed in and out are
 * step values, not positions from 0.
 */
public class RangeSliderView extends View {

    /** Sizes in dp. */
    private static final int BAR_HEIGHT = 4;
    private static final int LINE_HEIGHT = 12;
    private static final int LINE_WIDTH = 2;
    private static final int SLIDER_RADIUS = 12;
    private static final int DEFAULT_HEIGHT = 40;

    /**
     * mLeftRange is the first step and mRightRange is one past the last, so the defaults give the
     * steps 0 to 4.
     */
    private int mLeftRange = 0;
    private int mRightRange = 5;
    /**
     * Always a step value between mLeftRange and mRightRange - 1, as clamp enforces after every
     * range or index change.
     */
    private int mCurrentIndex = 0;

    private int mEmptyColor = Color.LTGRAY;
    private int mLinesColor = Color.GRAY;
    private int mSliderColor = Color.DKGRAY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set once in init; it converts the dp sizes above to pixels.
     */
    private float mDensity;

    private OnSlideListener mOnSlideListener;

    public interface OnSlideListener {
        void onSlide(int position);
    }

    public RangeSliderView(Context context) {
        super(context);
        init();
    }

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDensity = ViewUtil.density(getContext());
    }

    public void setLeftRange(int leftRange) {
        mLeftRange = leftRange;
        mCurrentIndex = clamp(mCurrentIndex);
        invalidate();
    }

    public void setRightRange(int rightRange) {
        mRightRange = rightRange;
        mCurrentIndex = clamp(mCurrentIndex);
        invalidate();
    }

    /**
     * Moves the slider without telling the listener.
     */
    public void setInitialIndex(int index) {
        mCurrentIndex = clamp(index);
        invalidate();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Colour of the bar the slider runs on.
     */
    public void setEmptyColor(int color) {
        mEmptyColor = color;
        invalidate();
    }

    /**
     * Colour of the step marks on the bar.
     */
    public void setLinesColor(int color) {
        mLinesColor = color;
        invalidate();
    }

    public void setSliderColor(int color) {
        mSliderColor = color;
        invalidate();
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mOnSlideListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for 40 dp plus padding; resolveSize lets an exact or at-most height from the parent
        // override this.
        int wantedHeight = (int) (DEFAULT_HEIGHT * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar, the marks and the slider are all centred on the middle of the space inside the
        // vertical padding.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float startX = getStartX();
        float endX = getEndX();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mEmptyColor);
        float barHalf = BAR_HEIGHT * mDensity / 2f;
        canvas.drawRect(startX, centerY - barHalf, endX, centerY + barHalf, mPaint);

        mPaint.setColor(mLinesColor);
        float lineHalfHeight = LINE_HEIGHT * mDensity / 2f;
        float lineHalfWidth = LINE_WIDTH * mDensity / 2f;
        // One mark per step; for example, range 1 to 6 draws five marks.
        for (int index = mLeftRange; index < mRightRange; index++) {
            float x = getX(index);
            canvas.drawRect(x - lineHalfWidth, centerY - lineHalfHeight, x + lineHalfWidth, centerY + lineHalfHeight, mPaint);
        }

        mPaint.setColor(mSliderColor);
        // A disabled slider is drawn faded.
        mPaint.setAlpha(isEnabled() ? 255 : 100);
        canvas.drawCircle(getX(mCurrentIndex), centerY, SLIDER_RADIUS * mDensity, mPaint);
        mPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling parent from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // ACTION_CANCEL leaves the slider where it is, while down, move and up each snap it to the
        // touch point.
        if (action != MotionEvent.ACTION_CANCEL) {
            slideTo(event.getX());
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * The listener hears only of a change of step, not of every move.
     */
    private void slideTo(float x) {
        int index = getIndex(x);
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            invalidate();
            if (mOnSlideListener != null) {
                mOnSlideListener.onSlide(index);
            }
        }
    }

    /**
     * For example, with left 1 and right 6, 9 becomes 5 and -2 becomes 1. If mRightRange is not
     * above mLeftRange, the result is always mLeftRange, because max is applied last.
     */
    private int clamp(int index) {
        return Math.max(mLeftRange, Math.min(mRightRange - 1, index));
    }

    /**
     * The slider's circle must fit at both ends, so the bar starts and ends a radius inside the
     * padding.
     */
    private float getStartX() {
        return getPaddingLeft() + SLIDER_RADIUS * mDensity;
    }

    private float getEndX() {
        return getWidth() - getPaddingRight() - SLIDER_RADIUS * mDensity;
    }

    private float getStep() {
        // There is one fewer gap than there are steps. With a single step or none the step is 0,
        // so every index is drawn at startX.
        int steps = mRightRange - mLeftRange - 1;
        return steps > 0 ? (getEndX() - getStartX()) / steps : 0;
    }

    private float getX(int index) {
        return getStartX() + (index - mLeftRange) * getStep();
    }

    /**
     * For example, a 1000 px wide view at density 1 with no padding has startX 12 and endX 988.
     * Range 1 to 6 has 4 gaps, so the step is 244. A touch at x 400 gives (400 - 12) / 244 = 1.59,
     * which rounds to 2, so the index is 3, drawn at getX(3) = 500.
     */
    private int getIndex(float x) {
        float step = getStep();
        // A zero step would divide by zero below, and with it there is only one step to choose.
        if (step == 0) {
            return mLeftRange;
        }
        return clamp(mLeftRange + Math.round((x - getStartX()) / step));
    }
}
