package com.belneno.android.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belneno.android.ui.adapter.horizontal.HorizontalRulerAdapter;

/**
 * <code>RecyclerView.OnScrollListener</code> for a horizontal ruler: the item under the centre of
 * the list is the current one. When scrolling stops, the item nearest the centre is snapped to it.
 */
public class CenterLockListener extends RecyclerView.OnScrollListener {

    private CenterLockDelegate mDelegate;

    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    /**
     * The list holds totalItemCount positions (0 to totalItemCount - 1); the ruler does not stop
     * past the last one.
     */
    private int mLastPosition;

    /**
     * Position currently at the centre of the list.
     */
    private int mCurrentItem;

    /**
     * False until the list has been scrolled to the start position, so the layout passes before
     * that report nothing.
     */
    private boolean mCentered = false;

    /**
     * Marks goalPosition on the ruler (-1 for none), replaces the scroll listener of an earlier
     * ruler on the same list, reports startPosition and scrolls it to the centre once the list
     * has a width.
     */
    public CenterLockListener(CenterLockDelegate delegate, RecyclerView rv, int startPosition, int goalPosition, int totalItemCount) {
        this.mDelegate = delegate;
        this.mRecyclerView = rv;
        this.mLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
        this.mLastPosition = totalItemCount - 1;
        this.mCurrentItem = clamp(startPosition);

        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter instanceof HorizontalRulerAdapter) {
            ((HorizontalRulerAdapter) adapter).setGoalPosition(goalPosition);
        }

        rv.setOnScrollListener(this);
        mDelegate.onCenterPositionChanged(mCurrentItem);

        final int position = mCurrentItem;
        if (rv.getWidth() > 0) {
            scrollToCenter(position);
        } else {
            rv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right > left) {
                        v.removeOnLayoutChangeListener(this);
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollToCenter(position);
                            }
                        });
                    }
                }
            });
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!mCentered) {
            return;
        }

        View view = findCenterView();
        int position = view == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        position = clamp(position);
        if (position != mCurrentItem) {
            mCurrentItem = position;
            mDelegate.onCenterPositionChanged(position);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !mCentered) {
            return;
        }

        View view = findCenterView();
        int position = view == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Past the last position the ruler goes back to it, one item width per position; the
        // next stop corrects any remainder.
        int dx = distanceFromCenter(view) + (clamp(position) - position) * view.getWidth();
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }

    /**
     * Half the list's width of padding on each side lets the first and the last items reach the
     * centre. The exact offset is known only after the layout, so it is applied in a second step.
     */
    private void scrollToCenter(final int position) {
        int half = mRecyclerView.getWidth() / 2;
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(half, mRecyclerView.getPaddingTop(), half, mRecyclerView.getPaddingBottom());

        View child = mRecyclerView.getChildAt(0);
        int offset = child == null ? 0 : -child.getWidth() / 2;
        mLayoutManager.scrollToPositionWithOffset(position, offset);

        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                View view = mLayoutManager.findViewByPosition(position);
                if (view != null) {
                    mRecyclerView.scrollBy(distanceFromCenter(view), 0);
                }
                mCentered = true;
            }
        });
    }

    private View findCenterView() {
        View centerView = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int distance = Math.abs(distanceFromCenter(child));
            if (distance < minDistance) {
                minDistance = distance;
                centerView = child;
            }
        }
        return centerView;
    }

    /**
     * Positive when the view's centre is right of the list's centre.
     */
    private int distanceFromCenter(View view) {
        return (view.getLeft() + view.getRight()) / 2 - mRecyclerView.getWidth() / 2;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mLastPosition));
    }

    /**
     * Receives the position at the centre of the ruler whenever it changes.
     */
    public interface CenterLockDelegate {
        void onCenterPositionChanged(int position);
    }
}
