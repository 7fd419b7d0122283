/*
 * Schedules and runs periodic step syncing with Google Fit. startStepsSync arms a repeating
 * RTC_WAKEUP alarm whose PendingIntent targets this receiver with the GoogleFitSync ID.
 * cancelStepsSync cancels a matching PendingIntent, and startStepsSyncForced sends an immediate
 * action broadcast carrying the same ID. On delivery, onReceive starts a sync only when the ID
 * matches and then always calls release.
 */
package com.belneno.android.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belneno.android.managers.FitManager;
import com.belneno.android.model.GoogleFitSync;
import com.belneno.android.module.GoogleFitModule;
import com.belneno.android.module.base.DaggerBroadcastReceiver;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.Logger;

import javax.inject.Inject;

public class SyncReceiver extends DaggerBroadcastReceiver {
    private static final Logger logger = Logger.getLogger(SyncReceiver.class);

    @Inject
    FitManager mFitManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Base-class handling runs before mFitManager is read below.
        super.onReceive(context, intent);
        logger.i("SyncReceiver onReceive()");

        // Intents without the extra default to -1, which skips the sync but still reaches
        // release().
        int syncId = intent.getIntExtra("sync_steps_id", -1);

        if (syncId == GoogleFitSync.ID) {
            syncSteps();
        }

        release();
    }


    @Override
    protected Object[] getBroadcastModules() {
        return new Object[] {new GoogleFitModule()};
    }

    public static void startStepsSyncForced(final Context context) {
        // Implicit broadcast by action string, unlike the explicit component intent the alarm
        // uses. It reaches this receiver only if the receiver is registered for that action.
        Intent bintent = new Intent("com.belneno.android.SYNC_STEPS_ACTION");
        bintent.putExtra("sync_steps_id", GoogleFitSync.ID);
        context.sendBroadcast(bintent);
    }

    private void syncSteps() {
        // Null when injection did not happen, in which case the sync is silently skipped.
        if (mFitManager != null) {
            mFitManager.startSync();
        }
    }

    public static void startStepsSync(final Context context) {
        logger.i("SyncReceiver startStepsSync()");

        GoogleFitSync sync = GoogleFitSync.load();
        // Nothing is scheduled while sync is disabled, and any existing alarm is left in place.
        if (sync.isEnabled()) {
            long currentTime = System.currentTimeMillis();
            long lastSyncTime = sync.getLastSyncTime();

            // Positive only when lastSyncTime lies in the future. If it is 5000 ms ahead, the
            // first alarm fires at lastSyncTime. If it is 1000 ms in the past, the delta is -1000,
            // so ITERATION is used and the first alarm fires one interval from now.
            long deltaTime = lastSyncTime - currentTime;
            if (deltaTime <= 0) {
                deltaTime = sync.ITERATION;
            }

            long triggerAt = currentTime + deltaTime;

            Intent intent = new Intent(context, SyncReceiver.class);
            intent.putExtra("sync_steps_id", GoogleFitSync.ID);

            // The fixed request code and FLAG_UPDATE_CURRENT make repeated calls reuse one
            // PendingIntent, so setRepeating replaces the earlier alarm rather than adding a
            // second.
            PendingIntent operation = PendingIntent.getBroadcast(context, GoogleFitSync.ID,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, sync.ITERATION, operation);


            logger.i("currentTime:" + currentTime +
                    " lastSyncTime:" + lastSyncTime + " deltaTime:" + deltaTime + " ");
            logger.i("remainingTime: " + DateUtil.remainingTime(deltaTime));

        }
    }

    public static void cancelStepsSync(final Context context) {

        Intent intent = new Intent(context, SyncReceiver.class);

        // Built without the extra, but PendingIntent matching ignores extras. With the same
        // component and request code, it refers to the alarm's PendingIntent, so cancel removes
        // that alarm.
        PendingIntent operation = PendingIntent.getBroadcast(context, GoogleFitSync.ID,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(operation);

        logger.i("cancel GoogleFitSync");
    }
}
