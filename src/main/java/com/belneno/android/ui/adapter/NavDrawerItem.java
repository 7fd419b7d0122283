/*
 * Describes the navigation drawer entries, each holding a title string id, an icon string id and
 * the visibility of its divider. createList builds a new list of the entries shown in the drawer,
 * in drawer order, and the getters hand out the stored ids for a row view to use.
 */
package com.belneno.android.ui.adapter;

import android.view.View;

import com.belneno.android.R;

import java.util.ArrayList;
import java.util.List;

public enum NavDrawerItem {
    // class enums
    GOALS(R.string.nav_drawer_goals, R.string.svg_icon_goals, View.GONE),
    EVENTS(R.string.nav_drawer_events, R.string.svg_icon_events, View.GONE), 
    GROUPS(R.string.nav_drawer_groups, R.string.svg_icon_groups, View.GONE), 
    CHALLENGES(R.string.groups_challenges, R.string.svg_icon_challenges, View.GONE), 
    SETTINGS(R.string.settings, R.string.svg_icon_settings, View.GONE), 
    /**
     * Only LOGOUT shows its divider; every other entry passes View.GONE.
     */
    LOGOUT(R.string.nav_drawer_logout, R.string.svg_icon_logout, View.VISIBLE), 
    TEST_ITEM(R.string.test_item, R.string.svg_icon_case, View.GONE);

    /**
     *  The title resource id of this item
     */
    private int mTextResourceId;

    /**
     *  The icon resource id of this item
     */
    private int mIconResourceId;

    /**
     * The divider visibility of the nav item
     * one of {@link android.view.View#VISIBLE},
     * {@link android.view.View#INVISIBLE}, or {@link android.view.View#GONE}.
     */
    private int mDividerVisibility;

    /**
     * TEST_ITEM is left out, so the list holds six of the seven entries and ends with LOGOUT.
     */
    public static List<NavDrawerItem> createList() {
        List<NavDrawerItem> itemList = new ArrayList<NavDrawerItem>();

        itemList.add(GOALS);
        itemList.add(EVENTS);
        itemList.add(GROUPS);
        itemList.add(CHALLENGES);
        itemList.add(SETTINGS);
        itemList.add(LOGOUT);

        return itemList;
    }

    NavDrawerItem(int nameResourceId, int iconResourceId, int dividerVisibility) {
        mTextResourceId = nameResourceId;
        mIconResourceId = iconResourceId;
        mDividerVisibility = dividerVisibility;
    }

    public int getTextResourceId() {
        return mTextResourceId;
    }

    public int getIconResourceId() {
        return mIconResourceId;
    }

    public int getDividerVisibility() {
        return mDividerVisibility;
    }
}
