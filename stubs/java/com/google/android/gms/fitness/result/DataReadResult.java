// Stand-in for Google Fit's DataReadResult, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;

import java.util.List;

public final class DataReadResult implements Result {

    private final List<Bucket> mBuckets;

    public DataReadResult(List<Bucket> buckets) {
        mBuckets = buckets;
    }

    /** The stand-in's device always answers, so every read succeeds. */
    public Status getStatus() {
        return new Status(0, null);
    }

    public List<Bucket> getBuckets() {
        return mBuckets;
    }
}
