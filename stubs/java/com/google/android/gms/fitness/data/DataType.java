// Stand-in for Google Fit's DataType, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.fitness.data;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType();
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;

    private DataType() {
    }
}
