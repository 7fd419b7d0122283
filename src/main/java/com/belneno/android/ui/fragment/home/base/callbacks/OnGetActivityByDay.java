/*
 * Callback interface whose one method receives a Goal.ActivityByDateResponse.
 */
package com.belneno.android.ui.fragment.home.base.callbacks;

import com.belneno.android.model.Goal;

public interface OnGetActivityByDay {
    void onGetActivityByDateResponse(Goal.ActivityByDateResponse response);
}
