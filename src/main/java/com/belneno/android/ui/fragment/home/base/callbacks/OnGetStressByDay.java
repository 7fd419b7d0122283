/*
 * Callback interface whose one method receives a Goal.StressesByDateResponse.
 */
package com.belneno.android.ui.fragment.home.base.callbacks;

import com.belneno.android.model.Goal;

public interface OnGetStressByDay {
    void onGetStressByDateResponse(Goal.StressesByDateResponse response);
}
