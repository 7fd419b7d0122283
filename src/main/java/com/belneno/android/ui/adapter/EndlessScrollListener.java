package com.belneno.android.ui.adapter;

import android.widget.AbsListView;

/**
 * <code>AbsListView.OnScrollListener</code> that helps implement endless pages in a list view; the
 * list counterpart of {@link EndlessRecyclerOnScrollListener}.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * Overall total items loaded
     */
    private int mPreviousTotal = 0;
    /**
     * Flag to track if we are loading already
     */
    private boolean mIsLoading = true;
    /**
     * Data item count to call next page required
     */
    private int mVisibleThreshold = 2;
    /**
     * Page that paging starts from and that reset() returns to
     */
    private int mStartingPage;
    /**
     * Page that was requested last
     */
    private int mCurrentPage;
    /**
     * Number of items per page
     */
    private int mPerPage;

    public EndlessScrollListener(int itemsPerPage, int startingPage) {
        mPerPage = itemsPerPage;
        mStartingPage = startingPage;
        mCurrentPage = startingPage;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // if we are loading and the total grew past the previous one, the last load has arrived,
        // so the next page may be requested
        if (mIsLoading && (totalItemCount > mPreviousTotal)) {
            mIsLoading = false;
            mPreviousTotal = totalItemCount;
        }
        // not loading, the end of the list is within the threshold and at least a page has been
        // loaded: request the next page
        if (!mIsLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + mVisibleThreshold)
                && totalItemCount >= mPerPage) {
            mCurrentPage++;
            onLoadMore(mCurrentPage, totalItemCount);
            // nothing more is requested until the item count grows
            mIsLoading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * Back to the starting page; loading is true again, so nothing is requested until data
     * arrives and exceeds the zeroed total.
     */
    public void reset() {
        mPreviousTotal = 0;
        mIsLoading = true;
        mCurrentPage = mStartingPage;
    }
}
