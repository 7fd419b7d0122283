// Stand-in for Google Play services' ConnectionResult (com.google.android.gms:play-services-base), not the
// real library; written from the app's calls (FitManager). The stand-in client never fails to connect,
// so nothing creates one yet.
package com.google.android.gms.common;

public class ConnectionResult {

    private final String mErrorMessage;

    public ConnectionResult(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
