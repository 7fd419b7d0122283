// Stand-in for Google Fit's Value, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.fitness.data;

public final class Value {

    private final int mValue;

    public Value(int value) {
        mValue = value;
    }

    public int asInt() {
        return mValue;
    }
}
