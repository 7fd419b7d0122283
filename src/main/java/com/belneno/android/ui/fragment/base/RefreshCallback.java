/*
 * Declares one no-argument callback, onRefresh, for refresh notifications.
 */
package com.belneno.android.ui.fragment.base;

public interface RefreshCallback {
    void onRefresh();
}
