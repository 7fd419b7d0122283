/*
 * Checks the hourly Google Fit step sync end to end against the test server. The test seeds the
 * fake Fitness store with step points on several days and from two data sources, signs in, and
 * turns on the connected-device switch in Settings, which sends the week once. It then adds more
 * steps and fires the repeating alarm to confirm that the server replaces each day's total instead
 * of adding to it. The stepsOn helper reads the server's count for one day, and noon and
 * earlierToday build epoch-millisecond timestamps for the seeded points.
 */
package com.belneno.android.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.google.android.gms.fitness.Fitness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.TimeUnit;

/** The hourly Google Fit step sync. */
@RunWith(RobolectricTestRunner.class)
public class StepSyncTest {

    private static final String EMAIL = "background.fit@mail.example";
    private static final String PASSWORD = "password13";
    /**
     * Points from this source are counted: the first sync below expects today's total to equal the
     * 3000 steps seeded under it.
     */
    private static final String DEVICE = "derived:com.google.step_count.delta:com.google.android.gms:estimated_steps";
    /**
     * Points from this source are left out of the server total, since today is expected at 3000
     * even though 400 steps are seeded here too.
     */
    private static final String TYPED_IN = "raw:com.google.step_count.delta:com.google.android.apps.fitness:user_input";

    @Before
    public void install() {
        Harness.install();
    }

    @Test
    public void hourlySyncSendsTheWeeksStepsAndTheServerReplacesEachDay() {
        LocalDate today = LocalDate.now();
        LocalDate threeDaysAgo = today.minusDays(3);
        // The fake store keeps its points across tests, so it is emptied before seeding.
        Fitness.clearStepDataPoints();
        Fitness.addStepDataPoint(noon(threeDaysAgo), 5000, DEVICE);
        Fitness.addStepDataPoint(noon(today.minusDays(9)), 9999, DEVICE); // older than a week
        Fitness.addStepDataPoint(earlierToday(), 3000, DEVICE);
        Fitness.addStepDataPoint(earlierToday(), 400, TYPED_IN);
        // Captured before signing in, so the final check compares with whatever the server already
        // held for that day rather than with zero.
        int nineDaysAgoBefore = stepsOn(today.minusDays(9));

        // The user connects Google Fit in Settings and agrees to sync: that sends the week once.
        MainActivity main = Harness.signIn(EMAIL, PASSWORD);
        SettingsActivity settings = Screens.openSettings(main);
        Screens.tapSettingsRow(settings, 4);
        Harness.waitFor(() -> settings.findViewById(R.id.connected_device_switcher) != null);
        settings.findViewById(R.id.connected_device_switcher).performClick();
        Screens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 3000 rather than 3400 shows that the typed-in 400 are skipped, and 5000 three days ago
        // shows that the past days of the week go too.
        Harness.waitFor(() -> stepsOn(today) == 3000 && stepsOn(threeDaysAgo) == 5000);

        // An hour later the phone counted more; the hourly alarm sends today's new total.
        Fitness.addStepDataPoint(earlierToday(), 1500, DEVICE);
        // Robolectric's shadow of the system AlarmManager lets the test inspect and fire scheduled
        // alarms without waiting an hour.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        ScheduledAlarm hourly = Screens.syncAlarm(settings);
        assertEquals(AlarmManager.RTC_WAKEUP, hourly.getType());
        assertEquals(TimeUnit.HOURS.toMillis(1), hourly.getIntervalMs());
        // Firing runs the alarm's pending intent at once, which starts the same sync the real
        // hourly wake-up would.
        alarms.fireAlarm(hourly);
        // 4500 is the phone's new day total, 3000 + 1500, replacing the stored 3000. If the server
        // added the sent total to the old one, the result would be 7500 and the wait would time
        // out.
        Harness.waitFor(() -> stepsOn(today) == 4500);
        assertEquals(5000, stepsOn(threeDaysAgo));
        // The nine-day-old point lies outside the week that is sent, so neither sync changes that
        // day.
        assertEquals(nineDaysAgoBefore, stepsOn(today.minusDays(9)));
    }

    /** The server's step count of the user on a day, read from the endpoint the app reads. */
    private static int stepsOn(LocalDate day) {
        // The start and end dates are the same day, so the "days" array is read at index 0 only.
        return Backend.get("/api/v3/users/13/steps/day?startDate=" + day + "&endDate=" + day, Backend.token(EMAIL, PASSWORD))
                .getAsJsonArray("days").get(0).getAsJsonObject().get("amount").getAsInt();
    }

    private static long noon(LocalDate day) {
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A moment of today that has passed. */
    private static long earlierToday() {
        long startOfToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Midpoint between local midnight and now, so the moment always falls in today and in the
        // past; at 10:00 it gives 05:00.
        return (startOfToday + System.currentTimeMillis()) / 2;
    }
}
