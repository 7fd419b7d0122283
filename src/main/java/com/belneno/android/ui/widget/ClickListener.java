/*
 * Single-method callback that receives the clicked view.
 */
package com.belneno.android.ui.widget;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
