/*
 * Keeps Google Fit sync state (enabled flag, sleep duration, last sync time and weekly step
 * counts), persisted through DataUtil under the TAG key. Each setter writes the whole object back
 * straight away, so callers should get the instance from load(), which falls back to a new default
 * object when nothing is stored. A separate boolean login flag lives under its own key, so
 * reset(), which removes only the TAG entry, leaves that flag untouched.
 */
package com.belneno.android.model;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.util.DataUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFitSync {

    public final static int ID = 7;

    private static final String TAG = "GoogleFitSync";

    public static final String SYNC_STEPS_ID = "sync_steps_id";

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("sleepsDuration")
    private long sleepsDuration;

    /**
     * Stored under the JSON name lastSyncDate, although the field and getter speak of time.
     */
    @SerializedName("lastSyncDate")
    private long lastSyncTime;

    @SerializedName("weeklySteps")
    private List<Pair<Integer, Date>> weeklySteps;

    /**
     * One hour, or 3,600,000 ms; it is transient, so Gson and Java serialization skip it by
     * default.
     */
    public final transient long ITERATION = TimeUnit.HOURS.toMillis(1);

    private static final String IS_GOOGLE_FIT_LOGGED = "is_google_fit_logged";

    public GoogleFitSync() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Pair<Integer, Date>> getWeeklySteps() {
        return weeklySteps;
    }

    public long getSleepsDuration() {
        return sleepsDuration;
    }


    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public long getITERATION() {
        return ITERATION;
    }

    /**
     * Like every setter here, this saves at once, so four setters called in a row mean four saves.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        save();
    }

    public void setSleepsDuration(long sleepsDuration) {
        this.sleepsDuration = sleepsDuration;
        save();
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        save();
    }

    public void setWeeklySteps(@Nullable List<Pair<Integer, Date>> weeklySteps) {
        this.weeklySteps = weeklySteps;
        save();
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasSteps() {
        return weeklySteps != null && !weeklySteps.isEmpty();
    }

    public static GoogleFitSync load() {
        GoogleFitSync data = DataUtil.load(TAG, GoogleFitSync.class);
        if (data == null) {
            data = new GoogleFitSync();
        }
        return data;
    }

    public final GoogleFitSync save() {
        DataUtil.save(TAG, this);
        return this;
    }

    public static void reset() {
        DataUtil.getTinyDB().remove(TAG);
    }

    public static boolean isGoogleFitLogged() {
        return DataUtil.getTinyDB().getBoolean(IS_GOOGLE_FIT_LOGGED);
    }

    public static void setGoogleFitLogged(boolean loggedIn) {
        DataUtil.getTinyDB().putBoolean(IS_GOOGLE_FIT_LOGGED, loggedIn);
    }

}
