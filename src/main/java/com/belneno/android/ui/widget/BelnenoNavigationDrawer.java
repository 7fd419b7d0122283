/*
 * A drawer layout that inflates its own content, binds its list, and fills it with the fixed
 * navigation items plus a non-selectable profile header. Every constructor runs the whole setup
 * through init, so callers reach the adapter, list and header only through the getters afterwards.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.adapter.NavDrawerAdapter;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.widget.nav.NavDrawerProfileItemView;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ViewUtil;

public class BelnenoNavigationDrawer extends DrawerLayout {

    private static final Logger logger = Logger.getLogger(BelnenoNavigationDrawer.class);

    @InjectView(R.id.left_drawer)
    ListView mNavListView;
    private NavDrawerAdapter mNavListAdapter = new NavDrawerAdapter();
    private NavDrawerProfileItemView header;


    public BelnenoNavigationDrawer(Context context) {
        super(context);
        init(context);
    }

    public BelnenoNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BelnenoNavigationDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressWarnings("ConstantConditions")
    private void init(Context context) {
        // Inflation has to come first so the list with id left_drawer exists when ButterKnife
        // binds mNavListView.
        LayoutInflater.from(context).inflate(R.layout.nav_drawer, this);

        // ButterKnife runs in the editor too; only Dagger is skipped, because the editor context
        // is not a DaggerActivity.
        ButterKnife.inject(this);
        if (!isInEditMode()) {
            ((DaggerActivity) context).inject(this);
        }

        mNavListAdapter.setNavItems(NavDrawerItem.createList());
        header = new NavDrawerProfileItemView(getContext());
        // Added before setAdapter because on older platform versions a ListView accepts header
        // views only before an adapter is set; the false marks the header as not selectable.
        mNavListView.addHeaderView(header, null, false);
        mNavListView.setAdapter(mNavListAdapter);
        // Replaces the width from the layout file with the value ViewUtil computes from the
        // context.
        mNavListView.getLayoutParams().width = ViewUtil.getNavigationDrawerWidth(getContext());
        // Selects the first navigation item, skipping the header at position 0.
        mNavListView.setSelectionAfterHeaderView();
    }

    public NavDrawerAdapter getNavAdapter() {
        return mNavListAdapter;
    }

    public ListView getNavListView() {
        return mNavListView;
    }

    public NavDrawerProfileItemView header() {
        return header;
    }


}
