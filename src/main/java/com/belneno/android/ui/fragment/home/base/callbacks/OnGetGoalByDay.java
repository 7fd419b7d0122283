/*
 * Callback interface whose one method receives a list of Goal.BaseByDateResponse items.
 */
package com.belneno.android.ui.fragment.home.base.callbacks;

import com.belneno.android.model.Goal;

import java.util.List;

public interface OnGetGoalByDay {
    void onGetGoalByDateResponse(List<Goal.BaseByDateResponse> response);
}
