package com.belneno.android.util;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.belneno.android.BelnenoApp;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Resolved with the application context, so theme attributes of an activity do not apply.
     */
    @ColorInt
    public static int getColor(@ColorRes int id) {
        return getColor(BelnenoApp.getContext(), id);
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
