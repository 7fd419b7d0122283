package com.belneno.android.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public final class ToolbarUtil {

    private ToolbarUtil() {
    }

    /**
     * Adds the height of the status bar to the view's top padding, for content drawn under the
     * status bar.
     */
    public static void addStatusBarPadding(Activity activity, View view) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = (id > 0) ? res.getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
