/*
 * Callback for meal list actions: an action on a meal, the same with an extra integer request
 * code, or a request to log a meal.
 */
package com.belneno.android.ui.adapter.goal;

import com.belneno.android.model.Goal;
import com.belneno.android.ui.fragment.home.models.Action;

public interface OnMealListItemClickListener {

    void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal);

    void onItemClick(@Action String  action, Goal.MealsByDateResponse.Day.Meal meal, int thumbRequestCode);

    void onLogMealClick(@Action String action);

}
