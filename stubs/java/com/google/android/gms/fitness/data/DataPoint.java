// Stand-in for Google Fit's DataPoint, not the real library; written from the app's calls (FitManager):
// one value of one field, from one source, ending at a given time.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource mOriginalDataSource;
    private final long mEndTimeMillis;
    private final Field mField;
    private final Value mValue;

    public DataPoint(DataSource originalDataSource, long endTimeMillis, Field field, Value value) {
        mOriginalDataSource = originalDataSource;
        mEndTimeMillis = endTimeMillis;
        mField = field;
        mValue = value;
    }

    public DataSource getOriginalDataSource() {
        return mOriginalDataSource;
    }

    public Value getValue(Field field) {
        return field == mField ? mValue : null;
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mEndTimeMillis, TimeUnit.MILLISECONDS);
    }
}
