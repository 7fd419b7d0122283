/*
 * Drives a ListView of groups that each carry a check mark, with its contents filled only through
 * its Filter. performFiltering calls findGroups on the filter's worker thread, which blocks on the
 * current user's profile and then on a groups query for the typed name. publishResults then swaps
 * in the result, refreshes the list and tells the delegate. Dagger injection in the constructor
 * supplies both refreshables before any filtering can run. Tapping a row flips its group's
 * isChecked flag and reports the change to the delegate.
 */
package com.belneno.android.ui.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class InviteGroupsListAdapter extends BaseAdapter implements Filterable {

    /**
     * Filled by the Dagger members injector during construction and null before that; findGroups
     * dereferences both fields.
     */
    @Inject GroupsCachedRefreshable mGroupsCachedRefreshable;
    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;

    private InviteGroupsDelegate mDelegate;

    /**
     * publishResults replaces this reference with the filter's result list, so the instance can
     * change on each filter pass.
     */
    private List<Groups.Group> mItems = new ArrayList<>();

    /**
     * The context must be a DaggerActivity or the cast throws ClassCastException. Injection fills
     * the two refreshables that findGroups reads.
     */
    public InviteGroupsListAdapter(Context context) {
        mItems = new ArrayList<>();
        ((DaggerActivity) context).inject(InviteGroupsListAdapter.this);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Groups.Group getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the group's id as the row id and falls back to the position when the slot holds
        // null; the holder shows such a row as blank.
        return mItems.get(position) != null ? mItems.get(position).id : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder as its tag. A new row is inflated without
        // attaching to parent, because the ListView adds it itself, and then stores its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_list_checked_item, parent, false);
            convertView.setTag(new GroupViewHolder(convertView));
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

        final Groups.Group group = getItem(position);

        holder.setGroup(group);

        return convertView;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // With a null constraint, values stays null and count stays 0, so publishResults
                // clears the list.
                if (constraint != null) {
                    List<Groups.Group> groups = findGroups(constraint.toString());
                    filterResults.values = groups;
                    // findGroups returns null when the response has no group list, and that counts
                    // as zero results.
                    filterResults.count = groups == null ? 0 : groups.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Any zero count, including an empty search result, empties the current list in
                // place instead of assigning the result.
                if (results != null && results.count > 0) {
                    mItems = (List<Groups.Group>) results.values;
                } else {
                    mItems.clear();
                }
                notifyDataSetChanged();
                if (mDelegate != null) {
                    // The delegate hears about every publish, including empty and cleared results.
                    mDelegate.onGroupsListLoaded();
                }
            }
        };
    }

    /**
     * Blocks the calling thread: toBlocking().first() waits for the first profile and then the
     * first Groups emission, and throws if the stream completes with neither. It runs on the
     * filter's worker thread.
     */
    private List<Groups.Group> findGroups(final String name) {
        Observable<Groups> groupsObservable =
                mCurrentUserRefreshable.getObservable()
                        .flatMap(new Func1<V3UserProfile, Observable<Groups>>() {
                            @Override
                            public Observable<Groups> call(V3UserProfile self) {
                                // The query is scoped to the current user's id. Non-admin users
                                // only see invitable groups, and the searched name is always set.
                                Groups.Parameter param = new Groups.Parameter(1, 100, self.id, self.id);
                                if (!self.isAdmin()) {
                                    param.setInvitable(true);
                                }
                                param.setName(name);
                                return mGroupsCachedRefreshable.getGroups(param);
                            }
                        }, new Func2<V3UserProfile, Groups, Groups>() {
                            @Override
                            public Groups call(V3UserProfile userProfile, Groups groups) {
                                groups.setCurrentUserId(userProfile.id);
                                return groups;
                            }
                        });
        Groups groups = groupsObservable.toBlocking().first();
        // start with every group unchecked
        if (groups.groups != null) {
            for (Groups.Group group : groups.groups) {
                group.isChecked = false;
            }
        }
        return groups.groups;
    }

    public void setDelegate(InviteGroupsDelegate callback) {
        mDelegate = callback;
    }

    /**
     * onGroupCheckedChanged fires after each tap toggles a group; onGroupsListLoaded fires after
     * every filter publish.
     */
    public interface InviteGroupsDelegate {
        public void onGroupCheckedChanged(Groups.Group group, boolean isChecked);

        public void onGroupsListLoaded();
    }

    /**
     * A non-static inner class, so its click listener can read the adapter's current mDelegate.
     */
    class GroupViewHolder {
        @InjectView(R.id.group_list_item_checkbox) ImageView checkBox;
        @InjectView(R.id.group_list_item_name) TextView nameTextView;
        @InjectView(R.id.group_list_item_container) View container;

        public GroupViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

        public void setGroup(final Groups.Group group) {
            if (group != null) {
                nameTextView.setText(group.name);
                checkBox.setSelected(group.isChecked);
            }
            // A null group hides the name and check mark but keeps the row's height. The old text
            // stays in the hidden view.
            final int visibility = group == null ? View.INVISIBLE : View.VISIBLE;
            nameTextView.setVisibility(visibility);
            checkBox.setVisibility(visibility);

            // Each bind replaces the previous listener, so a recycled row toggles only the group
            // it shows now. Taps do nothing without a group or a delegate.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (group != null && mDelegate != null) {
                        group.isChecked = !group.isChecked;
                        checkBox.setSelected(group.isChecked);
                        mDelegate.onGroupCheckedChanged(group, group.isChecked);
                    }
                }
            });
        }
    }

}
