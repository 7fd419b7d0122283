/*
 * Shows the details of one goal type: a title, a description, a header image, an animated start
 * button and two horizontal pagers, one of activities and one of facts, built from the same item
 * list. The goal type is read from the fragment arguments in onViewCreated, and the pagers are
 * linked so that touch events on either are also delivered to the other.
 */
package com.belneno.android.ui.fragment.startup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.hanks.htextview.HTextView;
import com.belneno.android.R;
import com.belneno.android.model.GoalItem;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.adapter.goal_start.GoalActivityPagerAdapter;
import com.belneno.android.ui.adapter.goal_start.GoalFactsPagerAdapter;
import com.belneno.android.ui.widget.goal.CustomViewPager;
import com.belneno.android.util.Logger;

import java.util.List;

public class LearnMoreGoalFragment extends StartNewGoalFragment {
    public static final String FRAGMENT_TAG = "LearnMoreGoalFragment";

    private static final Logger logger = Logger.getLogger(LearnMoreGoalFragment.class);

    private final int ACTIVITY_PAGE_PADDING = 6;
    private final int ACTIVITY_PAGE_MARGIN = -170;

    private final int FACTS_PAGE_PADDING = 10;
    private final int FACTS_PAGE_MARGIN = -40;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.top_image) ImageView titleImageVIew;
    @InjectView(R.id.learn_more_label_text_view) TextView titleLabel;
    @InjectView(R.id.learn_more_details_text_view) TextView detailsLabel;
    @InjectView(R.id.activity_view_pager) CustomViewPager activityViewPager;
    @InjectView(R.id.facts_view_pager) CustomViewPager factsViewPager;
    @InjectView(R.id.start_goal_button) HTextView startGoalButton;
    @InjectView(R.id.scroll_view) View scrollView;


    /**
     * The bundle is expected to hold a GoalType serializable under the key equal to GoalType's
     * simple class name, which onViewCreated reads back.
     */
    public static LearnMoreGoalFragment newInstance(Bundle bundle) {
        LearnMoreGoalFragment fragment = new LearnMoreGoalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the injected view fields are first used in onViewCreated, after
        // super.onViewCreated has run.
        View rootView = inflater.inflate(R.layout.fragment_goal_learn_more, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSupportActionBar(toolbar);
        showActionBarViews(true);

        mGoalType = (GoalType)getArguments().getSerializable(GoalType.class.getSimpleName());

        // When no goal type is found, the labels, button and pagers are left unset.
        if(mGoalType != null) {
            titleLabel.setText(mGoalType.getGoalSelectionTitleId());
            detailsLabel.setText(mGoalType.getGoalSelectionDetailsId());
            titleImageVIew.setBackgroundResource(mGoalType.getToolbarBackgroundId());
            startGoalButton.animateText(mGoalType.getStartGoalLabelId());
            startGoalButton.setOnClickListener(startGoalClickListener);
            setupViewPagers();
        }

    }

    private void setupViewPagers() {
        // Both adapters get the same list, so position n in the activity pager matches position n
        // in the facts pager.
        List<GoalItem> items = GoalItem.getItems(mGoalType);
        GoalActivityPagerAdapter activityPagingAdapter = new GoalActivityPagerAdapter(items);
        GoalFactsPagerAdapter goalFactsPagerAdapter = new GoalFactsPagerAdapter(items);

        activityViewPager.setupPageMargin(ACTIVITY_PAGE_MARGIN);
        factsViewPager.setupPageMargin(FACTS_PAGE_MARGIN);

        // Using the item count as the offscreen limit keeps every page of each pager created, e.g.
        // five items keep all five pages alive rather than only the neighbours of the current one.
        activityViewPager.setOffscreenPageLimit(items.size());
        factsViewPager.setOffscreenPageLimit(items.size());

        activityViewPager.setAdapter(activityPagingAdapter);
        factsViewPager.setAdapter(goalFactsPagerAdapter);

        activityViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwarding the event and returning false lets both pagers receive it: the facts
                // pager follows the swipe while the activity pager still handles the event itself.
                factsViewPager.onTouchEvent(event);
                return false;
            }
        });

        factsViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirrors the activity pager's listener, so a swipe on the facts pager moves both.
                activityViewPager.onTouchEvent(event);
                return false;
            }
        });

    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Goal Learn More";
    }
}
