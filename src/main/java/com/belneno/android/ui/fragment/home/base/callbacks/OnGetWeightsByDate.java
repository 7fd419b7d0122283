/*
 * Callback interface with two overloads that receive a Goal.WeightsByDateResponse, the second also
 * taking a Goal.BaseGoal.
 */
package com.belneno.android.ui.fragment.home.base.callbacks;

import com.belneno.android.model.Goal;

public interface OnGetWeightsByDate {
    void onGetWeightsByDateResponse(Goal.WeightsByDateResponse response);

    void onGetWeightsByDateResponse(Goal.WeightsByDateResponse response, Goal.BaseGoal originRequest);
}
