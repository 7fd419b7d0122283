/*
 * Callback interface whose one method receives a Goal.SleepsByDateResponse.
 */
package com.belneno.android.ui.fragment.home.base.callbacks;

import com.belneno.android.model.Goal;

public interface OnGetSleepByDay {
    void onGetSleepByDateResponse(Goal.SleepsByDateResponse response);
}
