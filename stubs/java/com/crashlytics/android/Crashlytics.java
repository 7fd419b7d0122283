// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), not the real library; written from
// the app's calls. Everything goes to android.util.Log; nothing is sent, nothing throws, null is accepted.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag != null ? tag : TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static void setUserName(String name) {
        Log.d(TAG, "user name: " + name);
    }

    public static void setUserEmail(String email) {
        Log.d(TAG, "user email: " + email);
    }
}
