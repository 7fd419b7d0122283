/*
 * Pages through a list of GoalItem, inflating for each item a view with a background circle, its
 * icon text and a details line. The inflated view is added to the container and also serves as the
 * page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.belneno.android.ui.adapter.goal_start;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belneno.android.R;
import com.belneno.android.model.GoalItem;

import java.util.List;

/**
 * {@link PagerAdapter} implementation to show different activity details.
 */
public class GoalActivityPagerAdapter extends PagerAdapter {

    private List<GoalItem> mItems;

    /**
     * The list is kept by reference, so later changes to it show only after the pager is told that
     * the data changed.
     */
    public GoalActivityPagerAdapter(List<GoalItem> items) {
        mItems = items;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        final GoalItem goalItem = mItems.get(position);
        // Inflated without attaching so the container's layout params apply, then added explicitly
        // below.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(collection.getContext())
                .inflate(R.layout.view_goal_activity, collection, false);
        TextView circleTextView = (TextView) layout.findViewById(R.id.goal_item_circle);
        TextView circleDetailsTextView = (TextView) layout.findViewById(R.id.goal_item_circle_details);
        circleTextView.setBackgroundResource(goalItem.getCircleBackground());
        circleTextView.setText(goalItem.getCircleIcon());
        circleDetailsTextView.setText(goalItem.getCircleDetails());
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
