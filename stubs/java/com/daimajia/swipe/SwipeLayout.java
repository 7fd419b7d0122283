// Replacement for com.daimajia.swipe.SwipeLayout, not the real library; written from the app's calls
// (GroupMembersAdapter). The first child is the bottom (actions) view, laid at the right edge and hidden
// while closed; the second child is the surface. Opening slides the surface left by the bottom view's
// width, by toggle()/open(), or by a horizontal swipe when swiping is enabled. With click-to-close, a tap
// on the surface of an open layout closes it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private boolean mSwipeEnabled = true;
    private boolean mClickToClose;
    private boolean mOpen;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
    }

    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    public void toggle() {
        if (mOpen) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        if (getChildCount() >= 2) {
            moveSurface(-getBottomView().getMeasuredWidth());
        }
    }

    public void close() {
        if (getChildCount() >= 2) {
            moveSurface(0);
        }
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    private View getSurfaceView() {
        return getChildAt(1);
    }

    private void moveSurface(float translationX) {
        getSurfaceView().setTranslationX(translationX);
        getBottomView().setVisibility(translationX == 0 ? INVISIBLE : VISIBLE);
        mOpen = translationX != 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        close();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            View bottomView = getBottomView();
            int edge = getWidth() - getPaddingRight();
            bottomView.layout(edge - bottomView.getMeasuredWidth(), bottomView.getTop(), edge, bottomView.getBottom());
            if (mOpen && !mDragging) {
                open();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                mStartTranslation = getSurfaceView().getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(event);
            case MotionEvent.ACTION_UP:
                if (isTapOnOpenSurface(event)) {
                    close();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the gesture when no child took it, so it can still swipe or close.
                return mSwipeEnabled || mOpen;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiped(event)) {
                    float translationX = mStartTranslation + event.getX() - mDownX;
                    moveSurface(Math.max(-getBottomView().getMeasuredWidth(), Math.min(0, translationX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getSurfaceView().getTranslationX() < -getBottomView().getMeasuredWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isTapOnOpenSurface(event)) {
                    close();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfSwiped(MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        if (!mDragging && mSwipeEnabled && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    private boolean isTapOnOpenSurface(MotionEvent event) {
        View surface = getSurfaceView();
        return mOpen && mClickToClose && !mDragging && event.getX() < surface.getRight() + surface.getTranslationX();
    }
}
