/*
 * Callback interface whose one method receives a Goal.WaterByDateResponse.
 */
package com.belneno.android.ui.fragment.home.base.callbacks;

import com.belneno.android.model.Goal;

public interface OnGetWaterByDay {
    void onGetWaterByDateResponse(Goal.WaterByDateResponse response);
}
