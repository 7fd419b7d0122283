package com.belneno.android.ui.widget.goal;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belneno.android.util.ViewUtil;

/**
 * ViewPager that lets the neighbouring pages peek in at the sides, and whose swiping can be turned
 * off.
 */
public class CustomViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pads the pager left and right by the given dp without clipping, so the neighbouring pages
     * show in the padding.
     */
    public void setupPagePadding(int paddingDp) {
        int padding = (int) (paddingDp * ViewUtil.density(getContext()));
        setClipToPadding(false);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    /**
     * Sets the gap between pages in dp. A negative value pulls the neighbouring pages closer, e.g.
     * -40 overlaps them by 40 dp.
     */
    public void setupPageMargin(int marginDp) {
        setPageMargin((int) (marginDp * ViewUtil.density(getContext())));
    }

    /**
     * While disabled, touches neither swipe nor are taken from the pages; setCurrentItem still
     * works.
     */
    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
