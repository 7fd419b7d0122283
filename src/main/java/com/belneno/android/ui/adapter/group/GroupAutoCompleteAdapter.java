/*
 * Backs an auto-complete list of groups. The Filter calls findGroups, which blocks on the cached
 * refreshable's name search, and publishResults swaps the result into mItems. getView then draws
 * each entry as a group row, or as a centred "no results" row when the entry is null. Picasso and
 * the refreshable come by injection from the DaggerActivity passed to the constructor.
 */
package com.belneno.android.ui.adapter.group;

import android.content.Context;
import android.view.Gravity;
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

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupAutoCompleteAdapter extends BaseAdapter implements Filterable {

    @Inject
    Picasso mPicasso;

    @Inject
    GroupsCachedRefreshable mGroupsCachedRefreshable;

    /**
     * May hold a null entry, which findGroups puts there to mark no matches; getItemId and getView
     * both check for it.
     */
    List<Groups.Group> mItems = new ArrayList<>();

    /**
     * The context must be a DaggerActivity because the cast fails otherwise. Injection fills
     * mPicasso and mGroupsCachedRefreshable.
     */
    public GroupAutoCompleteAdapter(Context context) {
        super();
        // The field has no initializer and injection has not run yet, so mPicasso is null here and
        // this branch is taken on each construction.
        if (mPicasso == null) {
            ((DaggerActivity) context).inject(this);
        }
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
        // The null placeholder has no id, so its position is used instead; a real group returns
        // its own id.
        return mItems.get(position) != null ? mItems.get(position).id : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Groups.Group group = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_list_item, parent, false);
            // The holder is stored as the view's tag so that recycled convertViews skip the view
            // lookup.
            convertView.setTag(new GroupViewHolder(convertView));
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        // Both render methods set the visibility and text they depend on, because a recycled row
        // may last have shown the other kind.
        if (group != null) {
            holder.renderGroup(group);
        } else {
            holder.renderEmptyView();
        }
        return convertView;
    }

    /**
     * Adds to the items already held; a later filter result replaces the whole list.
     */
    public void setGroups(List<Groups.Group> list) {
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        Filter filter;
        filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    List<Groups.Group> groups = findGroups(constraint.toString());
                    filterResults.values = groups;
                    filterResults.count = groups.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A non-null constraint yields at least one entry, since findGroups returns the
                // null placeholder when nothing matches. The invalidate branch is therefore
                // reached for a null constraint, where count stays 0 and mItems is left as it was.
                if (results != null && results.count > 0) {
                    // The filter's list replaces mItems outright, so items added earlier by
                    // setGroups are dropped.
                    mItems = (List<Groups.Group>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }

    // A single null entry stands for the "no results" row
    private List<Groups.Group> findGroups(String name) {
        // toBlocking().first() waits for the first emission and throws if the stream completes
        // without one.
        Groups groups = mGroupsCachedRefreshable.getGroupsByName(name)
                .toBlocking()
                .first();
        // A name that matches two groups returns those two; a name that matches none returns a
        // list of size 1 whose only element is null.
        return groups.groups.size() > 0 ? groups.groups : new ArrayList<Groups.Group>() {{ add(null); }};
    }

    class GroupViewHolder {

        @InjectView(R.id.group_item_image)
        ImageView mGroupItemImage;

        @InjectView(R.id.group_item_name)
        TextView nameView;

        @InjectView(R.id.group_member_count)
        TextView countView;

        public GroupViewHolder(View v) {
            super();
            ButterKnife.inject(this, v);
        }

        public void renderGroup(Groups.Group group) {
            mGroupItemImage.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            nameView.setText(group.name);
            nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // getQuantityString picks the plural form that suits memberCount, and format puts the
            // count into it; e.g. 5 selects the form for that quantity and fills in 5.
            countView.setText(String.format(
                    countView.getContext().getResources().getQuantityString(R.plurals.people, group.memberCount),
                    group.memberCount)
            );
        }

        public void renderEmptyView() {
            // Centring the text and hiding the image and count let the message take the whole row.
            nameView.setText(R.string.find_group_no_results);
            nameView.setGravity(Gravity.CENTER);
            mGroupItemImage.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }
    }
}
