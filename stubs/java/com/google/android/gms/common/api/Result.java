// Stand-in for Google Play services' Result, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.common.api;

public interface Result {
}
