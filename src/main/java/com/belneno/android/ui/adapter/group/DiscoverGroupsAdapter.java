/*
 * Shows groups in a RecyclerView, each row a GroupItemView inflated from group_item_layout.
 * Binding passes the base class's current user id and the group to the row, and gives the holder
 * this class's own listener. A tap on a row then hands that listener the group the row shows.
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

public class DiscoverGroupsAdapter extends BaseGroupsAdapter {

    /**
     * Hides the base class field of the same name; the override below writes only this one, and
     * onBindViewHolder reads only this one.
     */
    private OnGroupItemClickListener mOnGroupItemClickListener;

    @Override
    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        mOnGroupItemClickListener = onGroupItemClickListener;
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_layout, parent, false);
        return new DiscoverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast because the base adapter is typed with plain ViewHolder, while
        // onCreateViewHolder here only returns DiscoverViewHolder.
        Groups.Group group = getItem(position);
        ((DiscoverViewHolder) holder).renderView(mCurrentUserId, group);
        ((DiscoverViewHolder) holder).setOnGroupItemClickListener(mOnGroupItemClickListener);
    }

    static class DiscoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.group_item_view)
        GroupItemView groupItemView;

        private OnGroupItemClickListener mOnGroupItemClickListener;

        public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
            mOnGroupItemClickListener = onGroupItemClickListener;
        }

        DiscoverViewHolder(View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
            // The whole row is the click target, and onClick reports the group that the
            // GroupItemView currently shows rather than one stored at bind time.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnGroupItemClickListener.onGroupClick(groupItemView.getGroup());
        }

        public void renderView(long currentUserId, Groups.Group group) {
            groupItemView.setGroupEntry(currentUserId, group);
        }
    }

}
