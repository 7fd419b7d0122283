/*
 * Callback interface whose one method receives a Goal.MealsByDateResponse.
 */
package com.belneno.android.ui.fragment.home.base.callbacks;

import com.belneno.android.model.Goal;

public interface OnGetMealsByDay {
    void onGetMealsByDateResponse(Goal.MealsByDateResponse response);
}
