// Stand-in for Google Fit's DataReadRequest, not the real library; written from the app's calls (FitManager).
// It keeps the aggregated type, the time range and the bucket length that the stand-in HistoryApi reads.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/**
 * Collects a step-count read request through its Builder and stores the times and bucket length in
 * milliseconds; Builder.aggregate keeps only inputType and ignores outputType in this stub, unlike
 * Google Fit, whose builder uses both.
 */
public final class DataReadRequest {

    private final DataType mAggregatedType;
    private final long mStartTimeMillis;
    private final long mEndTimeMillis;
    private final long mBucketMillis;

    private DataReadRequest(Builder builder) {
        mAggregatedType = builder.mAggregatedType;
        mStartTimeMillis = builder.mStartTimeMillis;
        mEndTimeMillis = builder.mEndTimeMillis;
        mBucketMillis = builder.mBucketMillis;
    }

    public DataType getAggregatedType() {
        return mAggregatedType;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(mStartTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mEndTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(mBucketMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {

        private DataType mAggregatedType;
        private long mStartTimeMillis;
        private long mEndTimeMillis;
        private long mBucketMillis;

        public Builder aggregate(DataType inputType, DataType outputType) {
            mAggregatedType = inputType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            mBucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            mStartTimeMillis = timeUnit.toMillis(start);
            mEndTimeMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
