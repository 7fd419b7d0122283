package com.belneno.android.util;

import com.belneno.android.BelnenoApp;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getDisplayWidth() {
        return BelnenoApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
