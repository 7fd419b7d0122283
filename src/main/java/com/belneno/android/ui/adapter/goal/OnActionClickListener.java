/*
 * Callback carrying one action string, marked with the Action annotation.
 */
package com.belneno.android.ui.adapter.goal;

import com.belneno.android.ui.fragment.home.models.Action;

public interface OnActionClickListener {
    void onActionClick(@Action String action);
}
