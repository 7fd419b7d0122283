// Replacement for com.tonicartos.superslim.LayoutManager, not the real library; written from the app's
// calls (MealsFragment) and what its MealsAdapter sets on each item view (LayoutManager.LayoutParams).
// It lays out a vertical list of sections. A header item (isHeader) takes a whole row; the items of a
// section with setSlm(GridSLM.ID) fill rows of as many columns as the first item's own width allows,
// shared out evenly; items of any other section take a row each. setFirstPosition gives each item the
// position of its section's first item (the header, if it has one). Only the visible rows are attached.
package com.tonicartos.superslim;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LayoutManager extends RecyclerView.LayoutManager {

    /** Position of the first item of the top row, and that row's top edge below the top padding. */
    private int mAnchorPosition;
    private int mAnchorOffset;

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        mAnchorPosition = position;
        mAnchorOffset = 0;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (mAnchorPosition >= itemCount) {
            mAnchorPosition = 0;
            mAnchorOffset = 0;
        }

        int position = rowStart(recycler, mAnchorPosition);
        int top = getPaddingTop() + mAnchorOffset;
        while (top < getHeight() - getPaddingBottom() && position < itemCount) {
            top += addRow(recycler, position, itemCount, top, true);
            position = getPosition(getChildAt(getChildCount() - 1)) + 1;
        }
        // Items removed at the end leave a gap: scroll back so the last row ends at the bottom.
        int gap = getHeight() - getPaddingBottom() - top;
        if (gap > 0) {
            scrollVerticallyBy(-gap, recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int scrolled;
        if (dy > 0) {
            View last = getChildAt(getChildCount() - 1);
            int bottom = rowBottom(last);
            int next = getPosition(last) + 1;
            while (bottom - dy < getHeight() - getPaddingBottom() && next < state.getItemCount()) {
                bottom += addRow(recycler, next, state.getItemCount(), bottom, true);
                next = getPosition(getChildAt(getChildCount() - 1)) + 1;
            }
            scrolled = Math.min(dy, Math.max(0, bottom - (getHeight() - getPaddingBottom())));
        } else {
            View first = getChildAt(0);
            int top = rowTop(first);
            int previous = getPosition(first);
            while (top - dy > getPaddingTop() && previous > 0) {
                int start = rowStart(recycler, previous - 1);
                top -= addRow(recycler, start, previous, top, false);
                previous = start;
            }
            scrolled = Math.max(dy, Math.min(0, top - getPaddingTop()));
        }
        offsetChildrenVertical(-scrolled);

        // Rows that left the screen go back to the recycler.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (rowBottom(child) <= getPaddingTop() || rowTop(child) >= getHeight() - getPaddingBottom()) {
                removeAndRecycleView(child, recycler);
            }
        }
        if (getChildCount() > 0) {
            mAnchorPosition = getPosition(getChildAt(0));
            mAnchorOffset = rowTop(getChildAt(0)) - getPaddingTop();
        }
        return scrolled;
    }

    /**
     * Adds the row that starts at position, taking items before end only, with its top (below) or its
     * bottom (above) at edge. All items of a row get the row's height. Returns that height.
     */
    private int addRow(RecyclerView.Recycler recycler, int position, int end, int edge, boolean below) {
        View first = recycler.getViewForPosition(position);
        LayoutParams firstParams = (LayoutParams) first.getLayoutParams();
        int columns = columns(first);
        View[] views = new View[columns];
        views[0] = first;
        int count = 1;
        for (int p = position + 1; p < end && count < columns; p++) {
            View view = recycler.getViewForPosition(p);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            if (params.isHeader || params.mFirstPosition != firstParams.mFirstPosition) {
                recycler.recycleView(view);
                break;
            }
            views[count++] = view;
        }

        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int height = 0;
        for (int i = 0; i < count; i++) {
            if (below) {
                addView(views[i]);
            } else {
                addView(views[i], i);
            }
            measure(views[i], cellWidth, -1);
            height = Math.max(height, heightWithMargins(views[i]));
        }
        int top = below ? edge : edge - height;
        for (int i = 0; i < count; i++) {
            measure(views[i], cellWidth, height);
            int left = getPaddingLeft() + i * cellWidth;
            layoutDecoratedWithMargins(views[i], left, top, left + cellWidth, top + height);
        }
        return height;
    }

    /** The first position of the row that holds position. */
    private int rowStart(RecyclerView.Recycler recycler, int position) {
        View view = recycler.getViewForPosition(position);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        int columns = columns(view);
        recycler.recycleView(view);
        if (params.isHeader) {
            return position;
        }

        int firstItem = Math.min(params.mFirstPosition, position);
        if (firstItem < position) {
            View sectionFirst = recycler.getViewForPosition(firstItem);
            if (((LayoutParams) sectionFirst.getLayoutParams()).isHeader) {
                firstItem++;
            }
            recycler.recycleView(sectionFirst);
        }
        return firstItem + (position - firstItem) / columns * columns;
    }

    /** How many items share the row of this (not yet attached) item view. */
    private int columns(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params.isHeader || params.mSlm != GridSLM.ID) {
            return 1;
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
        return Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / Math.max(1, width));
    }

    /** Measures the view to fill width (margins and decorations included), and height too unless it is -1. */
    private void measure(View view, int width, int height) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        Rect insets = new Rect();
        calculateItemDecorationsForChild(view, insets);
        int horizontal = params.leftMargin + params.rightMargin + insets.left + insets.right;
        int vertical = params.topMargin + params.bottomMargin + insets.top + insets.bottom;
        int heightSpec = height < 0
                ? getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + vertical,
                        params.height, true)
                : View.MeasureSpec.makeMeasureSpec(Math.max(0, height - vertical), View.MeasureSpec.EXACTLY);
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontal), View.MeasureSpec.EXACTLY),
                heightSpec);
    }

    private int heightWithMargins(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    private int rowTop(View view) {
        return getDecoratedTop(view) - ((LayoutParams) view.getLayoutParams()).topMargin;
    }

    private int rowBottom(View view) {
        return getDecoratedBottom(view) + ((LayoutParams) view.getLayoutParams()).bottomMargin;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public boolean isHeader;
        private int mSlm;
        private int mFirstPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        private LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        private LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** New params with the size (and margins and section settings, where source has them) of source. */
        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source instanceof LayoutParams) {
                LayoutParams params = new LayoutParams((ViewGroup.MarginLayoutParams) source);
                params.isHeader = ((LayoutParams) source).isHeader;
                params.mSlm = ((LayoutParams) source).mSlm;
                params.mFirstPosition = ((LayoutParams) source).mFirstPosition;
                return params;
            } else if (source instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) source);
            } else if (source != null) {
                return new LayoutParams(source);
            }
            return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public void setSlm(int slm) {
            mSlm = slm;
        }

        public void setFirstPosition(int firstPosition) {
            mFirstPosition = firstPosition;
        }
    }
}
