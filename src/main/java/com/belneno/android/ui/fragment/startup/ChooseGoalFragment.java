/*
 * Onboarding screen where the user picks a goal by swiping pages. onCreate injects dependencies
 * through the host activity. onViewCreated wires a pager adapter whose page index selects the
 * inherited mGoalType and animates the start button label to match. Learn-more and skip actions
 * post EventBus events. Back marks the activity result as cancelled before the inherited back
 * handling runs.
 */
package com.belneno.android.ui.fragment.startup;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hanks.htextview.HTextView;
import com.belneno.android.R;
import com.belneno.android.event.GoalLearnMoreEvent;
import com.belneno.android.event.IntroEvent;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.goal_start.GoalSelectionPagerAdapter;
import com.belneno.android.ui.widget.goal.CustomViewPager;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ToolbarUtil;

import org.greenrobot.eventbus.EventBus;

public class ChooseGoalFragment extends StartNewGoalFragment implements GoalSelectionPagerAdapter.GoalLearnMoreDelegate {

	public static final String FRAGMENT_TAG = "ChooseGoalFragment";

	private static final Logger logger = Logger.getLogger(ChooseGoalFragment.class);

	/**
	 * This value and PAGE_MARGIN are passed unchanged to CustomViewPager's setup methods in
	 * onViewCreated.
	 */
	private final int PAGE_PADDING = 6;
	private final int PAGE_MARGIN = -40;

	/**
	 * Views
	 */
	@InjectView(R.id.choose_goal_view_pager) CustomViewPager viewPager;
	@InjectView(R.id.start_goal_button) HTextView startGoalButton;
	@InjectView(R.id.scroll_view) View scrollView;
	@InjectView(R.id.skip_choosing_goal) AppCompatTextView mSkipChoosingGoal;

	/**
	 * Adapter
	 */
	private GoalSelectionPagerAdapter adapter = new GoalSelectionPagerAdapter();

	public static ChooseGoalFragment newInstance() {
		return new ChooseGoalFragment();
	}

	// - - - - - - - - - - Override Methods - - - - - - - - - - //

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BaseBelnenoActivity) getActivity()).inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_goal_choose, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// set adapter
		adapter.setDelegate(this);

		// setup viewPager
		viewPager.setupPagePadding(PAGE_PADDING);
		// The delegate is set before the adapter is attached, so learn-more taps on any page reach
		// onGoalLearnMore.
		viewPager.setupPageMargin(PAGE_MARGIN);
		viewPager.setAdapter(adapter);
		// The limit equals the number of goal types, so every page stays alive while swiping and
		// none is rebuilt.
		viewPager.setOffscreenPageLimit(GoalType.values().length);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// change goal type to the selected page
				mGoalType = GoalType.values()[position];
				startGoalButton.animateText(mGoalType.getStartGoalLabelId());
			}
		});

		// onPageSelected does not run for the initially shown page, so the label for the current
		// mGoalType is set here once.
		startGoalButton.animateText(mGoalType.getStartGoalLabelId());
		startGoalButton.setOnClickListener(startGoalClickListener);

		// Adds status bar padding to the scroll view so its content starts below the status bar.
		ToolbarUtil.addStatusBarPadding(getActivity(), scrollView);
	}

	@Override
	protected String getTrackedFragmentCategory() {
		return "Goal";
	}

	@Override
	public void onGoalLearnMore(GoalType goalType) {
		// Only posts the selected goal type; whatever subscribes to the event decides what to
		// show.
		EventBus.getDefault().post(new GoalLearnMoreEvent(goalType));
	}

	@OnClick(R.id.skip_choosing_goal)
	public void onSkipChoosingGoalClick() {
		// The skip action closes the intro paging through an event instead of handling it here.
		EventBus.getDefault().post(new IntroEvent(IntroEvent.IntroEventType.CLOSE_PAGING));
	}

	@Override
	protected void onBackPressed() {
		// The result is set before the inherited back handling, so it is in place if that handling
		// finishes the activity.
		getActivity().setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}
}
