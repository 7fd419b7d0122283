package com.belneno.android.ui.adapter.callbacks;

import com.belneno.android.model.Groups;

/**
 * Interface definition for a callback to be invoked when a view is clicked.
 */
public interface OnGroupItemClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param group whose group was clicked.
     */
    void onGroupClick(Groups.Group group);
}
