/*
 * Base fragment for a goal list. onCreateView reads an optional GoalType from the arguments, and
 * onViewCreated passes it to setupGoalType and to a GoalsAdapter shown in a vertical RecyclerView.
 * The fragment registers itself as the listener for each per-day data callback of
 * DownloadGoalsFragment. The callback handlers here are empty defaults for subclasses to override.
 * Action clicks open the goal-logging activity for a result.
 */
package com.belneno.android.ui.fragment.home.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.goal.GoalsAdapter;
import com.belneno.android.ui.adapter.goal.OnActionClickListener;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetActivityByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetMealsByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetSleepByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetStressByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetWaterByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetWeightsByDate;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.Logger;

public abstract class BaseGoalFragment extends DownloadGoalsFragment implements
        OnGetMealsByDay,
        OnGetWaterByDay,
        OnGetActivityByDay,
        OnGetStressByDay,
        OnGetWeightsByDate,
        OnGetSleepByDay,
        OnActionClickListener
{
    private static final Logger logger = Logger.getLogger(BaseGoalFragment.class);

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static final String KEY_GOAL_TYPE = "type";
    /**
     * Null unless the arguments carry KEY_GOAL_TYPE. Both setupGoalType and the adapter receive
     * this value.
     */
    protected GoalType mCurrentGoalType = null;
    private GoalsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Read here, before onViewCreated, so the type is set before setupGoalType and getAdapter
        // use it.
        if (getArguments().containsKey(KEY_GOAL_TYPE)) {
            mCurrentGoalType = (GoalType) getArguments().get(KEY_GOAL_TYPE);
        }

        return inflater.inflate(R.layout.fragment_goals_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.setupGoalType(mCurrentGoalType);

        Activity activity = getActivity();

        // When isFinishing reports the activity is going away, list setup is skipped, but the
        // callbacks below are still registered.
        if (!isFinishing(activity)) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(getAdapter());

            // Nested scrolling is enabled only on Lollipop (API 21) and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mRecyclerView.setNestedScrollingEnabled(true);
            }
            getAdapter().setOnItemClickListener(this);
            getAdapter().setOnActionClickListener(this);
        }
        // Callback registration does not depend on the activity check above.
        super.setOnGetWeightsByDate(this);
        super.setOnGetMealsByDay(this);
        super.setOnGetWaterByDay(this);
        super.setOnGetActivityByDay(this);
        super.setOnGetStressByDay(this);
        super.setOnGetSleepByDay(this);
    }

    /**
     * Creates the adapter on first call with the current activity and goal type, then returns the
     * same instance. It returns null if no activity is attached and none was created yet. Later
     * changes to mCurrentGoalType do not reach an adapter that already exists.
     */
    public GoalsAdapter getAdapter() {
        Activity activity = getActivity();
        return adapter == null && activity != null? adapter = new GoalsAdapter(activity, mCurrentGoalType) : adapter;
    }

    /**
     * Handlers from here to the seven-argument group below are empty defaults, so subclasses
     * override only the ones they need.
     */
    @Override
    public void onGetMealsByDateResponse(Goal.MealsByDateResponse response) {

    }

    @Override
    public void onGetWaterByDateResponse(Goal.WaterByDateResponse response) {

    }

    @Override
    public void onGetActivityByDateResponse(Goal.ActivityByDateResponse response) {

    }

    @Override
    public void onGetStressByDateResponse(Goal.StressesByDateResponse response) {

    }

    @Override
    public void onGetWeightsByDateResponse(Goal.WeightsByDateResponse response) {

    }

    @Override
    public void onGetSleepByDateResponse(Goal.SleepsByDateResponse response) {

    }

    @Override
    public void onGetWeightsByDateResponse(Goal.WeightsByDateResponse response, Goal.BaseGoal currentGoal) {

    }

    private MainActivity activity() {
        return (MainActivity) getActivity();
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Goals";
    }

    /**
     * Requests the goal data again for the current goal type.
     */
    public void refreshData() {
        getByDayFromServerByGoalType();
    }

    @Override
    public void onActionClick(@Action String action) {
        // The RELOAD_GOALS_LIST request code tells the host to reload the list when the logging
        // activity returns.
        ActivityUtil.openLogGoalActivityForResult(getActivity(), action, Constants.ActivityResultRequest.RELOAD_GOALS_LIST);
    }
}
