/*
 * Connects a RecyclerView to an EndlessRecyclerOnScrollListener and forwards each load-more event
 * from that listener to a PaginationDelegate. Every request carries the listener's ITEMS_PER_PAGE
 * constant as the page size. The delegate is kept in a field and read each time a load happens, so
 * setDelegate can replace it, or set it to null to stop loads, without rebuilding the listener.
 * refreshData runs a fixed sequence: reset the adapter, reset the listener, then request the page
 * the listener reports. loadInitialData requests that same page and returns whatever the delegate
 * produces.
 */
package com.belneno.android.util;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;

public class PaginationUtil {

    /**
     * Assigned only in the constructor, so the null checks below fall back only if that assignment
     * is ever removed.
     */
    @Nullable
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    @Nullable
    private PaginationDelegate mDelegate;


    @Nullable
    public EndlessRecyclerOnScrollListener getEndlessRecyclerOnScrollListener() {
        return mEndlessRecyclerOnScrollListener;
    }

    public void setDelegate(@Nullable PaginationDelegate delegate) {
        mDelegate = delegate;
    }

    public PaginationUtil(LinearLayoutManager layoutManager, RecyclerView recyclerView, PaginationDelegate delegate) {
        mDelegate = delegate;
        recyclerView.setLayoutManager(layoutManager);
        // The anonymous listener reads PaginationUtil.this.mDelegate when the event fires rather
        // than capturing the constructor argument, so a later setDelegate call takes effect.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (PaginationUtil.this.mDelegate != null)
                    PaginationUtil.this.mDelegate.onLoadMore(current_page, EndlessRecyclerOnScrollListener.ITEMS_PER_PAGE);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    /**
     * Order matters: the adapter is cleared first, then the listener is reset, and only then is
     * getNextPage read, so the requested page reflects the listener's state after the reset.
     * Nothing happens when no delegate is set.
     */
    public void refreshData(){
        if (mDelegate != null) {
            mDelegate.onAdapterReset();
            resetScrollListener();
            mDelegate.onLoadMore(getNextPage(), EndlessRecyclerOnScrollListener.ITEMS_PER_PAGE);
        }
    }

    /**
     * S is inferred at the call site and is not checked, so a mismatch between the caller's type
     * and the delegate's actual return surfaces as a ClassCastException at the caller. Returns
     * null when no delegate is set.
     */
    public <S> S  loadInitialData(){
        return mDelegate != null ? mDelegate.onLoadMore(getNextPage(), EndlessRecyclerOnScrollListener.ITEMS_PER_PAGE) : null;
    }

    private void resetScrollListener() {
        if (mEndlessRecyclerOnScrollListener != null) {
            mEndlessRecyclerOnScrollListener.reset();
        }
    }

    /**
     * Falls back to page 1 when there is no listener; otherwise uses whatever page the listener
     * currently reports.
     */
    private int getNextPage(){
        int page = 1;
        if (mEndlessRecyclerOnScrollListener!= null){
            page = mEndlessRecyclerOnScrollListener.getCurrentPage();
        }
        return page;
    }


    public interface PaginationDelegate{
        /**
         * Load more items. Items can be appended to existing adapter (this is default functionality)
         * or this method can reset adapter.
         * If adapter is reset, do call {@link #onAdapterReset()} first.
         *
         * @param currentPage to load
         * @param perPage items in page
         */
        public <S> S onLoadMore(int currentPage, int perPage);

        /**
         * Notification that adapter should be reset for new data
         */
        public void onAdapterReset();

    }


}
