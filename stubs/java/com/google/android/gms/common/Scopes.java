// Stand-in for Google Play services' Scopes, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.common;

public final class Scopes {

    public static final String FITNESS_ACTIVITY_READ_WRITE = "https://www.googleapis.com/auth/fitness.activity.write";

    private Scopes() {
    }
}
