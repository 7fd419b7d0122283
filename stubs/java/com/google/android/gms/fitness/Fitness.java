// Stand-in for Google Fit's Fitness entry point, not the real library; written from the app's calls
// (FitManager). The device's step history is a small in-memory store that tests or start code fill with
// addStepDataPoint; HistoryApi.readData sums it per bucket and per source stream, as the device would.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Fitness {

    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = new Api<>("Fitness.HISTORY_API");

    public static final com.google.android.gms.fitness.HistoryApi HistoryApi = new StepHistory();

    /** The step points held by the stand-in, in the order they were added. */
    private static final List<StepPoint> sStepPoints = new ArrayList<>();

    private Fitness() {
    }

    /**
     * Adds steps counted by a source, ending at endTimeMillis. A stream identifier containing
     * "user_input" marks steps the user typed in by hand.
     */
    public static void addStepDataPoint(long endTimeMillis, int steps, String streamIdentifier) {
        synchronized (sStepPoints) {
            sStepPoints.add(new StepPoint(endTimeMillis, steps, streamIdentifier));
        }
    }

    public static void clearStepDataPoints() {
        synchronized (sStepPoints) {
            sStepPoints.clear();
        }
    }

    private static final class StepHistory implements com.google.android.gms.fitness.HistoryApi {

        @Override
        public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
            long start = request.getStartTime(TimeUnit.MILLISECONDS);
            long end = request.getEndTime(TimeUnit.MILLISECONDS);
            long length = request.getBucketDuration(TimeUnit.MILLISECONDS);
            if (length <= 0) {
                length = Math.max(1, end - start);
            }

            List<Bucket> buckets = new ArrayList<>();
            for (long bucketStart = start; bucketStart < end; bucketStart += length) {
                long bucketEnd = Math.min(bucketStart + length, end);
                List<DataSet> dataSets = new ArrayList<>();
                if (request.getAggregatedType() == DataType.TYPE_STEP_COUNT_DELTA) {
                    dataSets = stepDataSets(bucketStart, bucketEnd);
                }
                buckets.add(new Bucket(dataSets));
            }
            return new PendingResult<>(new DataReadResult(buckets));
        }

        /**
         * One data set per stream with steps in [from, to): a single point holding the stream's sum,
         * ending when its last step point ends.
         */
        private List<DataSet> stepDataSets(long from, long to) {
            Map<String, long[]> sums = new LinkedHashMap<>(); // stream -> {steps, last end time}
            synchronized (sStepPoints) {
                for (StepPoint point : sStepPoints) {
                    if (point.mEndTimeMillis >= from && point.mEndTimeMillis < to) {
                        long[] sum = sums.get(point.mStreamIdentifier);
                        if (sum == null) {
                            sum = new long[2];
                            sums.put(point.mStreamIdentifier, sum);
                        }
                        sum[0] += point.mSteps;
                        sum[1] = Math.max(sum[1], point.mEndTimeMillis);
                    }
                }
            }
            List<DataSet> dataSets = new ArrayList<>();
            for (Map.Entry<String, long[]> entry : sums.entrySet()) {
                DataPoint dataPoint = new DataPoint(new DataSource(entry.getKey()), entry.getValue()[1],
                        Field.FIELD_STEPS, new Value((int) entry.getValue()[0]));
                dataSets.add(new DataSet(Collections.singletonList(dataPoint)));
            }
            return dataSets;
        }
    }

    private static final class StepPoint {
        final long mEndTimeMillis;
        final int mSteps;
        final String mStreamIdentifier;

        StepPoint(long endTimeMillis, int steps, String streamIdentifier) {
            mEndTimeMillis = endTimeMillis;
            mSteps = steps;
            mStreamIdentifier = streamIdentifier;
        }
    }
}
