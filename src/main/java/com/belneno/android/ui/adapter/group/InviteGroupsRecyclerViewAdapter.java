/*
 * RecyclerView adapter for a checkable list of groups. setGroups appends the given groups and
 * re-sorts the whole list with a GroupsComparator keyed on OWNER_ID and currentUserId, so
 * setCurrentUserId should be called first for that order to use the right user. Each bind hands
 * the group and the delegate to the holder. The holder accepts taps only on enabled groups and
 * reports each toggle to the delegate.
 */
package com.belneno.android.ui.adapter.group;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.comparators.GroupsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteGroupsRecyclerViewAdapter
        extends RecyclerView.Adapter<InviteGroupsRecyclerViewAdapter.GroupViewHolder> {

    private List<Groups.Group> mGroups;
    private InviteGroupsDelegate mDelegate;
    /**
     * Stays 0 until setCurrentUserId is called, and is read only when setGroups sorts.
     */
    private long currentUserId;

    public InviteGroupsRecyclerViewAdapter() {
        super();
        mGroups = new ArrayList<>();

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.group_list_checked_item, parent, false);
        return new GroupViewHolder(v);

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {

        final Groups.Group group = getGroup(position);
        // The delegate is passed on every bind, so a later setDelegate reaches rows as they are
        // rebound.
        holder.setGroup(group, mDelegate);
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    public Groups.Group getGroup(int position) {
        return mGroups.get(position);
    }

    /**
     * A non-null list is appended, not swapped in: two calls with the same 3 groups give 6 rows.
     * Only null empties the adapter.
     */
    public void setGroups(List<Groups.Group> group) {

        if (group == null) {
            this.mGroups.clear();
        } else {
            this.mGroups.addAll(group);
            Collections.sort(mGroups, new GroupsComparator(GroupsComparator.OWNER_ID, currentUserId));
        }
        notifyDataSetChanged();
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDelegate(InviteGroupsDelegate callback) {
        mDelegate = callback;
    }

    /**
     * Nothing in this adapter calls onGroupsListLoaded; only onGroupCheckedChanged is invoked, by
     * the holder.
     */
    public interface InviteGroupsDelegate {
        public void onGroupCheckedChanged(Groups.Group group, boolean isChecked);

        public void onGroupsListLoaded();
    }

    /**
     * Static, so it holds no adapter reference; the delegate arrives as a setGroup argument.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.group_list_item_checkbox) ImageView checkBox;
        @InjectView(R.id.group_list_item_name) TextView nameTextView;
        @InjectView(R.id.group_list_item_container) View container;
        @InjectView(R.id.group_list_item_details) TextView detailsTextView;
        /**
         * Resolved once per holder at construction and used as the background of disabled groups.
         */
        private int lightGray = ColorUtils.getColor(R.color.belneno_gray_light4);

        public GroupViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
        /**
         * A null group leaves the holder's previous text, colors and listener unchanged.
         */
        public void setGroup(final Groups.Group group, final InviteGroupsDelegate mDelegate) {
            if (group != null) {
                // A disabled group gets a null listener, which removes any listener a recycled
                // holder kept from its previous group.
                View.OnClickListener containerListener = null;
                if (group.isEnabled) {
                    containerListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDelegate != null) {
                                group.isChecked = !group.isChecked;
                                checkBox.setSelected(group.isChecked);
                                mDelegate.onGroupCheckedChanged(group, group.isChecked);

                            }
                        }
                    };
                }
                container.setOnClickListener(containerListener);

                checkBox.setEnabled(group.isEnabled);
                // The details view gets true only for disabled groups, alongside the gray
                // background and the disabled check mark.
                ViewUtil.setVisibility(detailsTextView, !group.isEnabled);

                final int background = (group.isEnabled)?(Color.TRANSPARENT):(lightGray);
                container.setBackgroundColor(background);

                nameTextView.setText(group.name);
                checkBox.setSelected(group.isChecked);
            }
        }
    }

}
