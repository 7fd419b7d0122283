package com.belneno.android.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * <code>RecyclerView.OnScrollListener</code> wrapper that helps implement endless pages.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    
    
    /**
     * Page number that paging starts from and that reset() returns to.
     */
    public final static int STARTING_PAGE = 1;
    
    public final static int ITEMS_PER_PAGE = 25;
    
    private LinearLayoutManager mLinearLayoutManager;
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
     * Page that was requested last
     */
    private int mCurrentPage = STARTING_PAGE; // start to load from page one
    /**
     * Number of items per page
     */
    private int mPerPage = ITEMS_PER_PAGE;
    
    /**
     * Non-data rows such as headers. They are subtracted from the adapter count so that the
     * threshold and page-size checks count data rows only.
     */
    private int mDefinedItemsCount = 0;
    
    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public void setDefinedItemsCount(int mDefinedItemsCount) {
        this.mDefinedItemsCount = mDefinedItemsCount;
    }

    public void setLinearLayoutManager(LinearLayoutManager mLinearLayoutManager) {
        this.mLinearLayoutManager = mLinearLayoutManager;
    }

    public void setLoading(boolean mIsLoading) {
        this.mIsLoading = mIsLoading;
    }

    public void setPerPage(int mPerPage) {
        this.mPerPage = mPerPage;
    }

    public void setPreviousTotal(int mPreviousTotal) {
        this.mPreviousTotal = mPreviousTotal;
    }

    public void setVisibleThreshold(int mVisibleThreshold) {
        this.mVisibleThreshold = mVisibleThreshold;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
       this.mLinearLayoutManager = linearLayoutManager; 
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public int getDefinedItemsCount() {
        return mDefinedItemsCount;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        //get how many items are actually visible
        int visibleItemCount = recyclerView.getChildCount();
        //get how many rows of data there are, without the predefined (non-data) items
        int totalItemCount = mLinearLayoutManager.getItemCount() - mDefinedItemsCount;
        // get the index of the first visible item
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // if we have defined loading and previous total is < total then this is the last load session,
        // so now we are false again, so we can load next session
        if (mIsLoading && ( totalItemCount > mPreviousTotal)) {
            // Data grew past the last recorded total, so the pending load counts as finished. If a
            // load adds no rows, loading stays true and no further pages are requested.
            mIsLoading = false;
            mPreviousTotal = totalItemCount;
        }
        // so we are not loading currently
        // and if number of data is lower than those all data should be, we need to request more data from remote api
        if (!mIsLoading && ( totalItemCount - visibleItemCount)<=(firstVisibleItem + mVisibleThreshold)
                                                        && totalItemCount >= mPerPage) {
            // at this time, we reached the last page, so we need to load more
            mCurrentPage++;

            // Runs only when the last data row is within mVisibleThreshold rows of view and at
            // least mPerPage data rows exist. With 25 rows, 8 visible and the first at 15: 25 - 8
            // = 17 <= 15 + 2, so page 2 is requested.
            onLoadMore(mCurrentPage);
            // Set after the callback so that further scroll events make no request until the data
            // count grows.
            mIsLoading = true;
        }
    }
    
    public abstract void onLoadMore(int currentPage);
    
    /**
     * Loading starts true again, so nothing is requested until data arrives and exceeds the zeroed
     * total.
     */
    public void reset() {
        mPreviousTotal = 0;
        mIsLoading = true;
        mCurrentPage = STARTING_PAGE;
    }
}
