/*
 * Pages through a list of GoalItem as fact pages, each with an image and a title and detail text
 * taken from the item's fact fields. Each page's root view is added to the container and returned
 * as its own key, so isViewFromObject is an identity check and destroyItem removes that same view.
 */
package com.belneno.android.ui.adapter.goal_start;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belneno.android.R;
import com.belneno.android.model.GoalItem;

import java.util.List;

/**
 * {@link PagerAdapter} implementation to show different facts to the user.
 */
public class GoalFactsPagerAdapter extends PagerAdapter {

    private List<GoalItem> mItems;

    public GoalFactsPagerAdapter(List<GoalItem> items) {
        // Held by reference, so getCount reports the list's current size.
        mItems = items;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        GoalItem goalItem = mItems.get(position);
        // Inflated with attachToRoot false so the layout params come from the container, and added
        // by addView below.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(collection.getContext())
                .inflate(R.layout.view_goal_fact, collection, false);
        ImageView logoImageView = (ImageView) layout.findViewById(R.id.goal_fact_image_view);
        TextView title = (TextView) layout.findViewById(R.id.goal_fact_title_label);
        TextView details = (TextView) layout.findViewById(R.id.goal_fact_detail_label);
        logoImageView.setImageResource(goalItem.getFactIcon());
        title.setText(goalItem.getFactTitle());
        details.setText(goalItem.getFactDetails());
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
