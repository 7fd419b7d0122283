/*
 * Shows groups as a RecyclerView list in which each row is a GroupItemView filled with the current
 * user id and one group. setGroups adds incoming groups to mGroups, sorts them and refreshes.
 * onCreateViewHolder inflates a row, and onBindViewHolder renders it and hands it the adapter's
 * click listener. A click on a row passes the group held by the row's view to that listener.
 */
package com.belneno.android.ui.adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.adapter.callbacks.OnGroupItemClickListener;
import com.belneno.android.ui.widget.GroupItemView;
import com.belneno.android.util.comparators.GroupsComparator;

import java.util.Collections;
import java.util.List;

public class YourGroupsAdapter extends BaseGroupsAdapter {
    @Override
    public YourGroupsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_item_layout, viewGroup, false);
        return new YourGroupsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The listener is set again on every bind because holders are reused for other positions.
        Groups.Group group = getItem(position);
        ((YourGroupsViewHolder) viewHolder).renderView(mCurrentUserId, group);
        ((YourGroupsViewHolder) viewHolder).setOnGroupItemClickListener(mOnGroupItemClickListener);
    }

    static class YourGroupsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.group_item_view)
        GroupItemView groupItemView;
        private OnGroupItemClickListener mOnGroupItemClickListener;
        public void setOnGroupItemClickListener(OnGroupItemClickListener mOnGroupItemClickListener) {
            this.mOnGroupItemClickListener = mOnGroupItemClickListener;
        }

        YourGroupsViewHolder(View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The group is read back from groupItemView, so a click reports whatever group the
            // last renderView call set.
            mOnGroupItemClickListener.onGroupClick(groupItemView.getGroup());
        }

        public void renderView(long currentUserId, Groups.Group group) {
            groupItemView.setGroupEntry(currentUserId, group);
        }
    }

    @Override
    public void setGroups(List<Groups.Group> groups) {
        // Null input leaves the list unchanged; other input is added to the existing groups rather
        // than replacing them, so passing the same list twice shows each group twice.
        if (groups == null) return;
        mGroups.addAll(groups);
        // The order comes from GroupsComparator in its OWNER_ID mode, relative to mCurrentUserId.
        Collections.sort(mGroups, new GroupsComparator(GroupsComparator.OWNER_ID, mCurrentUserId));
        notifyDataSetChanged() ;
    }
}
