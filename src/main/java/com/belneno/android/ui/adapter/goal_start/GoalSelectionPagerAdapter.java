/*
 * Shows one selection card per GoalType constant in declaration order, so a page's position
 * indexes GoalType.values() directly. Each card gets the goal's background, title and details, and
 * its details button reports that goal to an optional GoalLearnMoreDelegate. The pages are the
 * inflated views themselves, added to and removed from the container.
 */
package com.belneno.android.ui.adapter.goal_start;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.widget.goal.GoalSelectionCardView;

/**
 * {@link android.support.v4.view.PagerAdapter} implementation to select belneno goal.
 */
public class GoalSelectionPagerAdapter extends PagerAdapter {

    /**
     * Null until setDelegate is called, and clicks do nothing until then.
     */
    private GoalLearnMoreDelegate delegate;

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // Position runs from 0 to getCount minus 1, which is the number of constants, so the index
        // stays in bounds.
        final GoalType goalType = GoalType.values()[position];
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_goal_selection, collection, false);
        GoalSelectionCardView cardView = (GoalSelectionCardView) layout.findViewById(R.id.goal_selection_card_view);
        cardView.setBackground(goalType.getBackgroundId());
        cardView.setGoalTitle(goalType.getGoalSelectionTitleId());
        cardView.setGoalDetails(goalType.getGoalSelectionDetailsId());
        cardView.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate is read at click time, so a delegate set after the page was built
                // still receives the event.
                if (delegate != null) {
                    delegate.onGoalLearnMore(goalType);
                }
            }
        });
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return GoalType.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setDelegate(GoalLearnMoreDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Receives the GoalType whose details button was tapped.
     */
    public interface GoalLearnMoreDelegate {
        void onGoalLearnMore(GoalType goalType);
    }
}
