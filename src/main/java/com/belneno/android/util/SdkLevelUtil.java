/*
 * Reports whether the device's API level is at least the given value.
 */
package com.belneno.android.util;

import android.os.Build;

public class SdkLevelUtil{

    public static boolean isAtLeast(int minApiVersion) {
        return Build.VERSION.SDK_INT >= minApiVersion;
    }
}
