/*
 * Shows the end-of-goal summary: a list of the best week's header and day entries, a close button
 * and a button to start a new goal. The goal type comes from the arguments and is applied in
 * onCreate. createSubscriptions starts the by-day download, and BaseFinishFragment routes that
 * download's header and responses into the single adapter. Tapping a meal opens its detail screen
 * and the new-goal button opens the interests screen. An OK result for the reload request closes
 * the host activity with OK as well.
 */
package com.belneno.android.ui.fragment.finish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.adapter.goal.GoalFinishRecyclerViewAdapter;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;

import java.util.Collections;
import java.util.List;

import rx.Subscription;

public class FinishGoalFragment extends BaseFinishFragment implements OnMealListItemClickListener {
    private static final String TAG = FinishGoalFragment.class.getSimpleName();

    /**
     * Key for the Serializable GoalType that newInstance stores and onCreate reads back.
     */
    public static final String ARG_GOAL_TYPE = "GOAL_TYPE";

    @InjectView(R.id.goal_finish_close_button)
    TypefaceTextView closeButton;

    @InjectView(R.id.goal_finish_recycler_view)
    RecyclerView recyclerView;

    @InjectView(R.id.start_new_goal_button)
    Button newGoalButton;

    /**
     * Created with the fragment instead of in onViewCreated, so getAdapter hands the base class
     * this same instance for both the header and the day responses.
     */
    private GoalFinishRecyclerViewAdapter mGoalFinishRecyclerViewAdapter = new GoalFinishRecyclerViewAdapter();

    private GoalType mGoalType;

    public static FinishGoalFragment newInstance(GoalType goalType) {
        FinishGoalFragment finishGoalFragment = new FinishGoalFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_GOAL_TYPE, goalType);
        finishGoalFragment.setArguments(arguments);
        return finishGoalFragment;
    }

    @Override
    GoalFinishRecyclerViewAdapter getAdapter() {
        return mGoalFinishRecyclerViewAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires creation through newInstance: without arguments, getArguments() returns
        // null and this line throws.
        mGoalType = (GoalType) getArguments().getSerializable(ARG_GOAL_TYPE);
        // Applies the argument's type at once. getParameterObservable later calls setupGoalType
        // again with the latest goal's type.
        setupGoalType(mGoalType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goal_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the host activity without setting a result, unlike the reload
                // path in onActivityResult.
                getActivity().finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The meal click listener is set before the adapter is attached, so the first rows shown
        // already report clicks.
        mGoalFinishRecyclerViewAdapter.setOnMealListItemClickListener(this);
        recyclerView.setAdapter(mGoalFinishRecyclerViewAdapter);
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        Subscription byDateResponseSubscription = getByDayFromServerByGoalType();
        // This screen has only one subscription, the by-day download, for the base class to
        // manage.
        return Collections.singletonList(byDateResponseSubscription);
    }

    @OnClick(R.id.start_new_goal_button)
    public void newGoalButtonClicked() {
        final Activity activity = getActivity();
        // Skips the navigation when isFinishing reports the host activity as gone or finishing.
        if (!isFinishing(activity)) {
            ActivityUtil.openInterests(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the interests screen opened for a new goal.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.ActivityResultRequest.RELOAD_CURRENT_GOAL) {
            Activity activity = getActivity();
            if (!isFinishing(activity)) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override
    protected String getTrackedFragmentCategory() {
        // Fixed category under which this screen is tracked.
        return "Finish Goal";
    }

    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal model) {
        final Activity activity = getActivity();
        if (!isFinishing(activity)) {
            // Opens the tapped meal's detail screen under the "MEAL_ITEM" key. The action value is
            // not used here.
            ActivityUtil.openMealItemActivity(activity, "MEAL_ITEM", model);
        }
    }

    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal model, int position) {
        // The position is ignored, so both click variants open the same meal screen.
        onItemClick(action, model);
    }

    @Override
    public void onLogMealClick(@Action String action) {

    }
}
