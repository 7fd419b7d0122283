package com.belneno.android.ui.adapter;

/**
 * This interface is used to provide Page Indicators
 */
public interface IconPagerAdapter {

    /** @return the icon resource of the page */
    public int getIconResource(int position);

    /** @return the number of pages */
    public int getCount();
}
