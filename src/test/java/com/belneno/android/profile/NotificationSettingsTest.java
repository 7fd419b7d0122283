/*
 * Tests the reminder setting on the notification settings screen. Switching the reminder on and
 * picking a time, then saving, schedules a daily alarm. The test fires that alarm and checks the
 * notification it posts. Reopening the screen must show the saved switch and time, and switching
 * off and saving removes the alarm. openNotifications waits for the main settings list before
 * tapping its row, so it also works right after a save.
 */
package com.belneno.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.SwitchCompat;
import android.widget.Button;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.fragment.settings.MainSettingsFragment;
import com.belneno.android.ui.fragment.settings.NotificationSettingsFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The remind-me-to-log setting, its time kept, and the daily alarm. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void reminderTimeIsKeptAndADailyAlarmIsSetThatNotifies() throws Exception {
        // The reminder is expected to start off for this shared profile account.
        SettingsActivity settings = Screens.openSettings(Harness.signIn(ProfileFlows.USER, ProfileFlows.PASSWORD));
        openNotifications(settings);
        SwitchCompat remind = (SwitchCompat) settings.findViewById(R.id.switch_compat_remind_me_to_log);
        assertFalse(remind.isChecked());
        assertFalse(settings.findViewById(R.id.time_for_reminder_layout).isShown());

        remind.performClick();
        // The time button is tapped after the switch is turned on. The picker's 20:05 is shown in
        // 12-hour form, and the wait covers the button updating after the dialog callback.
        settings.findViewById(R.id.time_for_reminder).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(20, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> "08:05 PM".equals(((Button) settings.findViewById(R.id.time_for_reminder)).getText().toString()));
        // Saving through the menu returns to the main settings list.
        shadowOf(settings).clickMenuItem(R.id.menu_action_save);
        Harness.waitFor(() -> Screens.content(settings) instanceof MainSettingsFragment);

        // A daily wake-up alarm at 20:05 today, whose broadcast shows the reminder
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The expected trigger is 20:05:00.000 today, in the device's time zone.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 20);
        at.set(Calendar.MINUTE, 5);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Sends the alarm's PendingIntent as if the alarm had fired. After a pass, exactly one
        // notification is posted, titled with the reminder text.
        alarm.operation.send();
        Harness.waitFor(() -> true);
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(settings.getString(R.string.remember_to_log_your_progress),
                reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Kept: the screen opened again shows the reminder on at the time chosen
        openNotifications(settings);
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_compat_remind_me_to_log)).isChecked());
        assertEquals("08:05 PM", ((Button) settings.findViewById(R.id.time_for_reminder)).getText().toString());
    }

    @Test
    public void reminderTurnedOffCancelsTheAlarm() {
        SettingsActivity settings = Screens.openSettings(Harness.signIn(ProfileFlows.USER, ProfileFlows.PASSWORD));
        openNotifications(settings);
        // Switching on and saving without changing the time is enough for exactly one alarm.
        settings.findViewById(R.id.switch_compat_remind_me_to_log).performClick();
        shadowOf(settings).clickMenuItem(R.id.menu_action_save);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());

        openNotifications(settings);
        settings.findViewById(R.id.switch_compat_remind_me_to_log).performClick();
        // Turning the switch off hides the time row.
        assertFalse(settings.findViewById(R.id.time_for_reminder_layout).isShown());
        shadowOf(settings).clickMenuItem(R.id.menu_action_save);

        // After this save, no alarm is left.
        assertNull(alarms.getNextScheduledAlarm());
        openNotifications(settings);
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_compat_remind_me_to_log)).isChecked());
    }

    /** The settings list's Notifications row. */
    private static void openNotifications(SettingsActivity settings) {
        Harness.waitFor(() -> Screens.content(settings) instanceof MainSettingsFragment);
        // Row 3 of the settings list is Notifications.
        Screens.tapSettingsRow(settings, 3);
        Harness.waitFor(() -> Screens.content(settings) instanceof NotificationSettingsFragment
                && settings.findViewById(R.id.switch_compat_remind_me_to_log) != null);
    }
}
