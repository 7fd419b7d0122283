// Stand-in for Google Fit's DataSource, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.fitness.data;

public final class DataSource {

    private final String mStreamIdentifier;

    public DataSource(String streamIdentifier) {
        mStreamIdentifier = streamIdentifier;
    }

    public String getStreamIdentifier() {
        return mStreamIdentifier;
    }
}
