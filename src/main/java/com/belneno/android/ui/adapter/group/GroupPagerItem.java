/*
 * Lists the group screen's pages in order, and each value resolves its title string through the
 * application context when asked.
 */
package com.belneno.android.ui.adapter.group;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;

/**
 * Declaration order fixes each page's position in the pager, because callers index values() by
 * position.
 */
public enum GroupPagerItem {
    GROUPS_WALL(R.string.group_wall),
    GROUPS_EVENTS(R.string.groups_events),
    GROUPS_CHALLENGES(R.string.groups_challenges);

    private int title;

    GroupPagerItem(int title) {
        this.title = title;
    }

    public String getTitle() {
        return BelnenoApp.getContext().getString(title);
    }
}
