/*
 * Defines the home screen's tabs, each holding a string resource id that getTitle turns into text
 * through the application context on every call; items returns the tabs in the order GOAL_NONE,
 * EVENTS, GROUPS.
 */
package com.belneno.android.ui.adapter;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;

import java.util.ArrayList;
import java.util.List;

public enum HomePagerItem {
    // class enums
    GOAL_NONE(R.string.goal_tab_name), EVENTS(R.string.events_tab_name), GROUPS(R.string.groups_tab_name);

    /**
     *  The title resource id, resolved on the fly to avoid holding the
     *  context
     */
    private int title;

    private HomePagerItem(int title) {
        this.title = title;
    }

    public String getTitle() {
        return BelnenoApp.getContext().getString(title);
    }

    /**
     * Builds a new ArrayList on each call, so a caller may change it freely.
     */
    public static List<HomePagerItem> items() {
        List<HomePagerItem> items = new ArrayList<HomePagerItem>();
        items.add(GOAL_NONE);
        items.add(EVENTS);
        items.add(GROUPS);
        return items;
    }
}
