// Stand-in for Google Play services' ResultCallback, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
