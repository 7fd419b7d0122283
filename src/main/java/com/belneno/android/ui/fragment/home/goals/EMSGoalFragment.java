/*
 * Fragment for the eat-move-sleep goal that builds its list from three responses. The meals
 * response becomes the list header, while the activity and sleep responses are appended as items.
 * Each handler first lets the base class process the response, then passes the current mGoal to
 * the adapter before changing it.
 */
package com.belneno.android.ui.fragment.home.goals;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.MealsHeader;
import com.belneno.android.ui.fragment.home.base.BaseMealsLogFragment;

public class EMSGoalFragment extends BaseMealsLogFragment {

    /**
     * Stores GoalType.EatMoveSleepGoal in the arguments under the key "type". Instances are meant
     * to be made here, not with the bare constructor.
     */
    public static EMSGoalFragment newInstance() {
        EMSGoalFragment fragment = new EMSGoalFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", GoalType.EatMoveSleepGoal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onGetMealsByDateResponse(Goal.MealsByDateResponse mealsByDateResponse) {
        super.onGetMealsByDateResponse(mealsByDateResponse);

        MealsHeader mealsHeader = new MealsHeader();
        mealsHeader.setMealsByDateResponse(mealsByDateResponse);
        getAdapter().setGoal(mGoal).setHeader(mealsHeader);
    }

    @Override
    public void onGetActivityByDateResponse(Goal.ActivityByDateResponse activityByDateResponse) {
        super.onGetActivityByDateResponse(activityByDateResponse);
        getAdapter().setGoal(mGoal).addItems(activityByDateResponse);
    }

    @Override
    public void onGetSleepByDateResponse(Goal.SleepsByDateResponse sleepsByDateResponse) {
        super.onGetSleepByDateResponse(sleepsByDateResponse);
        getAdapter().setGoal(mGoal).addItems(sleepsByDateResponse);
    }
}
