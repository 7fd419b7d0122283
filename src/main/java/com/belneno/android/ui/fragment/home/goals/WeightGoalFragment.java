/*
 * Fragment for the weight loss goal. It turns the weight history into a progress header and
 * appends weights, meals and activity to the list. The two-argument weight callback rebuilds the
 * header from the days and the goal entry. The other callbacks add their responses as items after
 * the base class has handled them. Every value in the header is a whole number of pounds.
 */
package com.belneno.android.ui.fragment.home.goals;

import android.os.Bundle;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.WeightHeader;
import com.belneno.android.ui.fragment.home.base.BaseMealsLogFragment;
import com.belneno.android.util.comparators.BaseDayComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightGoalFragment extends BaseMealsLogFragment {

    /**
     * Stores GoalType.WeightLossGoal in the arguments under the key "type".
     */
    public static WeightGoalFragment newInstance() {
        WeightGoalFragment fragment = new WeightGoalFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", GoalType.WeightLossGoal);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This assumes that weights and goals are set.
     * @param weightsByDateResponse
     */
    private void updateHeader(Goal.WeightsByDateResponse weightsByDateResponse, Goal.BaseGoal baseGoal) {

        // get header and header stats

        WeightHeader header = new WeightHeader();
        List<WeightHeader.WeightHeaderStats> stats = new ArrayList<>();

        // get data
        List<Goal.WeightsByDateResponse.Day> days = weightsByDateResponse.getListDays();

        Goal.GoalEntry goal = baseGoal.getGoal();

        // The cast to int drops any fraction of the target weight, so every later calculation
        // works in whole pounds.
        int goalWeight = (int)goal.getTargetWeight();
        int startWeight = 0;
        // startWeight comes from the first day before sorting, so it follows the response's own
        // order. The in-place sort with BaseDayComparator then decides which day supplies
        // currentWeight. With no days, both stay 0.
        if (days.size() > 0) {
            startWeight = days.get(0).getPounds();

            Collections.sort(days, new BaseDayComparator());
        }

        int currentWeight = 0;
        if (days.size() > 0) {
            currentWeight = days.get(0).getPounds();
        }

        // how much to lose? .. if startWeight == goalWeight, make it 1. (percentage = 100 - (current_weight - goal_weight) / (start_weight - goal_weight) * 100)
        int weightToLose = startWeight - goalWeight == 0 ? 1 : startWeight - goalWeight;

        // how much is still left to lose?
        int diff = 0;
        if (currentWeight - goalWeight > 0) {
            diff = currentWeight - goalWeight;
        }

        // progress towards the goal, clamped to 0..100
        int percentage = 100 - (int)(((double)diff / weightToLose) * 100);
        // Example: start 200, goal 180, current 190 gives weightToLose 20, diff 10 and 100 - 50 =
        // 50. A current weight at or below 180 gives diff 0 and 100. If start equals goal,
        // weightToLose is 1, so current 185 gives 100 - 500 = -400, shown as 0.
        if (percentage < 0)
            percentage = 0;

        if (percentage > 100)
            percentage = 100;

        // The header value is diff, the pounds still above the goal, paired with the clamped
        // percentage as progress.
        header.setElapsedDays(goal.getElapsedDays());
        header.setValue(diff);
        header.setUnits(R.string.units_lbs);
        header.setProgress(percentage);
        header.setMessage(R.string.left_to_lose);

        // The stats are listed in this order: current, goal, start.
        stats.add(new WeightHeader.WeightHeaderStats(R.string.goal_weight_header_stat_current_weight, currentWeight, R.string.units_lbs));
        stats.add(new WeightHeader.WeightHeaderStats(R.string.goal_weight_header_stat_weight_loss_goal, goalWeight, R.string.units_lbs));
        stats.add(new WeightHeader.WeightHeaderStats(R.string.goal_weight_header_stat_start_weight, startWeight, R.string.units_lbs));

        header.setStatsList(stats);

        getAdapter().setGoal(mGoal).setHeader(header);
    }

    /**
     * Only this overload, which also receives the goal, rebuilds the header. The single-argument
     * overload below appends the weight days as list items instead.
     */
    @Override
    public void onGetWeightsByDateResponse(Goal.WeightsByDateResponse weightsByDateResponse, Goal.BaseGoal baseGoal) {
        super.onGetWeightsByDateResponse(weightsByDateResponse, baseGoal);
        updateHeader(weightsByDateResponse, baseGoal);
    }

    @Override
    public void onGetWeightsByDateResponse(Goal.WeightsByDateResponse weightsByDateResponse) {
        super.onGetWeightsByDateResponse(weightsByDateResponse);
        getAdapter().setGoal(mGoal).addItems(weightsByDateResponse);
    }

    @Override
    public void onGetMealsByDateResponse(Goal.MealsByDateResponse mealsByDateResponse) {
        super.onGetMealsByDateResponse(mealsByDateResponse);
        getAdapter().setGoal(mGoal).addItems(mealsByDateResponse);
    }

    @Override
    public void onGetActivityByDateResponse(Goal.ActivityByDateResponse activityByDateResponse) {
        super.onGetActivityByDateResponse(activityByDateResponse);
        getAdapter().setGoal(mGoal).addItems(activityByDateResponse);
    }
}
