/*
 * Holds the shared list of groups, the current user id and a click listener for RecyclerView group
 * adapters; subclasses supply the view holders and read these protected fields when binding.
 * setGroups adds to the list rather than replacing it, so showing a fresh set needs clearData
 * before setGroups.
 */
package com.belneno.android.ui.adapter.group;

import android.support.v7.widget.RecyclerView;

import com.belneno.android.model.Groups;
import com.belneno.android.ui.adapter.callbacks.OnGroupItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected long mCurrentUserId;

    protected List<Groups.Group> mGroups;

    protected OnGroupItemClickListener mOnGroupItemClickListener;

    public BaseGroupsAdapter() {
        mGroups = new ArrayList<>();
    }

    public void setCurrentUserId(long currentUserId) {
        mCurrentUserId = currentUserId;
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        mOnGroupItemClickListener = onGroupItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    public Groups.Group getItem(int position) {
        return mGroups.get(position);
    }

    /**
     * A null list is ignored; otherwise the items go after any already held, e.g. 3 held plus 2
     * given makes 5, and then every row is redrawn.
     */
    public void setGroups(List<Groups.Group> groups) {
        if (groups != null) {
            mGroups.addAll(groups);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mGroups.clear();
        notifyDataSetChanged();
    }

}
