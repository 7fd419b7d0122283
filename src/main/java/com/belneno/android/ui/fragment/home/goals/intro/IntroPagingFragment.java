/*
 * Pager that walks the user through a goal's intro pages and ends with a confirm button.
 * newInstance stores the GoalType under KEY_GOAL_TYPE, and onCreate reads it back. onCreateView
 * then attaches a lazily built IntroPagingAdapter for that type and wires the page listener and
 * the button. The confirm action depends on the goal type and posts an event on the default
 * EventBus instead of navigating directly.
 */
package com.belneno.android.ui.fragment.home.goals.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.event.IntroEvent;
import com.belneno.android.event.WeightEvent;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.adapter.IntroPagingAdapter;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;

import org.greenrobot.eventbus.EventBus;

public class IntroPagingFragment extends BaseBelnenoFragment {

    private static final String TAG = IntroPagingFragment.class.getSimpleName();

    public static final String KEY_GOAL_TYPE = "GOAL_TYPE";

    @InjectView(R.id.confirm_button)
    AppCompatButton mConfirmButton;

    @InjectView(R.id.stress_view_pager)
    ViewPager mStressViewPager;

    private IntroPagingAdapter mAdapter;
    private GoalType mGoalType;

    public static IntroPagingFragment newInstance(GoalType goal) {
        IntroPagingFragment f = new IntroPagingFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable(KEY_GOAL_TYPE, goal);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The goal type is read here, before onCreateView, because getAdapter needs it to build
        // the pages.
        mGoalType = (GoalType) getArguments().getSerializable(KEY_GOAL_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reduce_stress_pager, container, false);
        ButterKnife.inject(this, view);

        // Uses the lazily built adapter, so the same instance is reused if the view is created
        // again for this fragment.
        mStressViewPager.setAdapter(getAdapter());
        mStressViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The confirm button shows only on the last page. With 3 pages it is visible at
            // position 2 and gone at 0 and 1. Until the first page change, its visibility comes
            // from the layout.
            @Override public void onPageSelected(int position) {
                if (position == getAdapter().getCount() - 1)
                    mConfirmButton.setVisibility(View.VISIBLE);
                else
                    mConfirmButton.setVisibility(View.GONE);
            }
        });

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            // A weight loss goal moves on to weight logging, and every other goal type closes the
            // intro pager. Both actions go out as events for whoever subscribes.
            @Override public void onClick(View v) {
                if (mGoalType == GoalType.WeightLossGoal)
                    EventBus.getDefault().post(new WeightEvent(WeightEvent.Weight.LOGGING));
                else
                    EventBus.getDefault().post(new IntroEvent(IntroEvent.IntroEventType.CLOSE_PAGING));
            }
        });

        return view;
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Intro Paging";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Intro";
    }

    /**
     * Creates the adapter on first use with the child fragment manager, so the page fragments
     * belong to this fragment. mGoalType must already be set by onCreate.
     */
    public PagerAdapter getAdapter() {
        if (mAdapter == null)
            mAdapter = new IntroPagingAdapter(getChildFragmentManager(), mGoalType);

        return mAdapter;
    }
}
