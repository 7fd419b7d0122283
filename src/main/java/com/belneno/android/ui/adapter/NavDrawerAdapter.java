/*
 * Feeds NavDrawerItem values to a list view, drawing each one as a NavDrawerListItemView and
 * tagging the view with its item so that a click handler can read the item back from the view.
 */
package com.belneno.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belneno.android.ui.widget.nav.NavDrawerItemView;
import com.belneno.android.ui.widget.nav.NavDrawerListItemView;
import com.belneno.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NavDrawerAdapter extends BaseAdapter {

    private static final Logger logger = Logger.getLogger(NavDrawerAdapter.class);

    private List<NavDrawerItem> mNavItems = new ArrayList<NavDrawerItem>();

    @Override
    public int getCount() {
        return mNavItems.size();
    }

    @Override
    public NavDrawerItem getItem(int position) {
        return mNavItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavDrawerItem item = getItem(position);

        // A recycled view is cast straight to NavDrawerItemView, so every row view handed back
        // here must be one this adapter created.
        NavDrawerItemView view = (NavDrawerItemView) (convertView == null ? new NavDrawerListItemView(
                parent.getContext()) : convertView);
        view.setNavDrawerItem(item);
        view.setTag(item);
        return view;
    }

    public void setNavItems(List<NavDrawerItem> navItems) {
        if (navItems == null) {
            logger.w("navItems set to empty");
            navItems = new ArrayList<NavDrawerItem>();
        }
        // The list is kept by reference, not copied, so later changes to the caller's list show up
        // after the next notifyDataSetChanged.
        mNavItems = navItems;
        notifyDataSetChanged();
    }

}
