/*
 * Schedules or cancels a daily wake-up broadcast with the remind-to-log-progress action. Both
 * paths build the same PendingIntent from the same action and a fixed request code, so reset
 * cancels exactly the alarm that was set, and setting it again replaces the previous schedule.
 */
package com.belneno.android.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belneno.android.util.Constants;

public class ReminderToLogProgressAlarmManager
{

    /**
     * The first broadcast fires at startTimeMills, in wall-clock milliseconds, and repeats every
     * day after that, waking the device.
     */
    public static void setRepeatingPushNotificationEveryDay(Context context, long startTimeMills)
    {
        long intervalMills = AlarmManager.INTERVAL_DAY;
        getAlarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, startTimeMills, intervalMills, getAlarmPendingIntent(context));
    }

    private static AlarmManager getAlarmManager(Context context)
    {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static void reset(Context context)
    {
        removeRepeatingPushNotification(context);
    }

    private static void removeRepeatingPushNotification(Context context)
    {
        getAlarmManager(context).cancel(getAlarmPendingIntent(context));
    }

    private static PendingIntent getAlarmPendingIntent(Context context)
    {
        Intent receiverIntent = new Intent("com.belneno.android.REMIND_ME_TO_LOG_PROGRESS_ACTION");
        final int requestCode = Constants.REQUEST_CODE_FOR_BROADCAST_REMIND_TO_LOG_PROGRESS;
        // FLAG_UPDATE_CURRENT reuses the matching PendingIntent, so scheduling and cancelling
        // refer to the same alarm.
        return PendingIntent.getBroadcast(context, requestCode, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
