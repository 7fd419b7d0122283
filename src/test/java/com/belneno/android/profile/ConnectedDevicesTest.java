/*
 * Tests the connected-devices settings for Google Fit and Fitbit against the backend, with step
 * data put into the Fitness class first. Google Fit is switched on through a consent dialog, which
 * schedules an hourly alarm; a manual sync then sends per-day step totals, and switching off
 * removes the wearable and the alarm. Fitbit is connected through a server page opened in
 * WebActivity. That page is fetched directly, because Robolectric's WebView loads nothing itself.
 * wearables and steps read the server's state into simple values that can be compared.
 */
package com.belneno.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.activity.WebActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment;
import com.belneno.android.ui.fragment.settings.MainSettingsFragment;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.wearable.WearableView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.DateUtil;
import com.google.android.gms.fitness.Fitness;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Google Fit connected and its steps synced (stand-in); Fitbit connected through its page and disconnected. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedDevicesTest {

    private static final String FIT_USER = "profile.devices@mail.example";
    private static final String FIT_PASSWORD = "password41";
    private static final String FITBIT_USER = "profile.fitbit@mail.example";
    private static final String FITBIT_PASSWORD = "password43";
    /**
     * Steps from this source are counted. The user_input source added below exists to show that
     * hand-typed steps are left out.
     */
    private static final String STEPS = "derived:com.google.step_count.delta:com.google.android.gms:estimated_steps";

    @Test
    public void googleFitConnectedSyncsTheWeeksStepsAndDisconnects() {
        // The phone's step history: today (and steps typed in by hand, which don't count), yesterday
        Fitness.clearStepDataPoints();
        long startOfToday = DateUtil.getStartOfTodayTime();
        // One minute ago, but never before midnight. For example, at 00:00:30 now − 60 s falls in
        // the previous day, and max puts it at today's start.
        long today = Math.max(startOfToday, System.currentTimeMillis() - 60_000);
        Fitness.addStepDataPoint(today, 3000, STEPS);
        Fitness.addStepDataPoint(today, 999, "raw:com.google.step_count.delta:com.google.android.apps.fitness:user_input");
        // Twelve hours before today's start is noon yesterday, so these 5000 steps belong to
        // yesterday.
        Fitness.addStepDataPoint(startOfToday - TimeUnit.HOURS.toMillis(12), 5000, STEPS);
        String token = Backend.token(FIT_USER, FIT_PASSWORD);
        // The user id builds the wearables and steps URLs.
        long userId = Backend.get("/api/v3/users/current", token).get("id").getAsLong();

        SettingsActivity settings = Screens.openSettings(Harness.signIn(FIT_USER, FIT_PASSWORD));
        openConnectedDevices(settings);
        SwitchCompat fit = switchOf(settings, R.id.google_fit_steps_view);
        EventStateButton sync = (EventStateButton) settings.findViewById(R.id.syn_steps_button);

        // Not connected: Sync steps does nothing
        sync.performClick();
        Harness.waitFor(() -> true);
        // Without a connection, the sync button shows no progress and the server holds no steps.
        assertTrue(sync.isProgressHidden());
        assertEquals(0, steps(token, userId).size());

        // Connected, after the user agrees to sync
        fit.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the switch and the server. The server must list exactly one wearable,
        // Google Fit, marked active.
        Harness.waitFor(() -> fit.isChecked() && wearables(token, userId).equals("googlefit:true"));
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm hourly = shadowOf(alarms).getNextScheduledAlarm();
        // Connecting schedules a repeating alarm whose interval is one hour.
        assertEquals(TimeUnit.HOURS.toMillis(1), hourly.interval);

        // Sync steps sends each day's steps to the server
        sync.performClick();
        // Checked right after the click, before any waiting, while the sync is still running.
        assertTrue(sync.isProgressShown());
        Harness.waitFor(() -> sync.isProgressHidden() && steps(token, userId).size() == 2);
        Map<LocalDate, Integer> expected = new HashMap<>();
        expected.put(LocalDate.now(), 3000);
        expected.put(LocalDate.now().minusDays(1), 5000);
        // Today is 3000 rather than 3999 because the hand-typed 999 steps are not sent.
        assertEquals(expected, steps(token, userId));

        // Disconnected (once the switch is enabled again): the server forgets it and the hourly sync stops
        Harness.waitFor(fit::isEnabled);
        fit.performClick();
        Harness.waitFor(() -> wearables(token, userId).isEmpty());
        assertFalse(fit.isChecked());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void googleFitDeclinedStaysOff() {
        String token = Backend.token(FIT_USER, FIT_PASSWORD);
        long userId = Backend.get("/api/v3/users/current", token).get("id").getAsLong();
        SettingsActivity settings = Screens.openSettings(Harness.signIn(FIT_USER, FIT_PASSWORD));
        openConnectedDevices(settings);
        SwitchCompat fit = switchOf(settings, R.id.google_fit_steps_view);

        fit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor(() -> true);

        assertFalse(fit.isChecked());
        assertTrue(fit.isEnabled());
        assertEquals("", wearables(token, userId));
    }

    @Test
    public void fitbitConnectsThroughItsPageAndDisconnects() {
        String token = Backend.token(FITBIT_USER, FITBIT_PASSWORD);
        long userId = Backend.get("/api/v3/users/current", token).get("id").getAsLong();
        MainActivity main = Harness.signIn(FITBIT_USER, FITBIT_PASSWORD);
        Screens.tapDrawerItem(main, NavDrawerItem.SETTINGS);
        // The test builds SettingsActivity itself from the intent that main started, so it can
        // pause, stop and restart it around the web screen.
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class, Screens.await(() -> shadowOf(main).getNextStartedActivity())).setup();
        SettingsActivity settings = controller.get();
        openConnectedDevices(settings);

        // Switched on, the Fitbit page of the server opens in the web screen
        switchOf(settings, R.id.fitbit_view).performClick();
        Harness.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent page = shadowOf(settings).getNextStartedActivity();
        // The expected page is the backend's base URL with /auth/fitbit and the user's id.
        String url = Harness.backend().getUrl() + "/auth/fitbit?userId=" + userId;
        assertEquals(url, page.getStringExtra(ActivityUtil.EXTRA_URL));
        // Settings goes to the background as if it were covered by the web screen.
        controller.pause().stop();
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, page).setup();
        WebView view = (WebView) web.get().findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // What the web view loads there (Robolectric's WebView loads nothing itself)
        assertTrue(new String(Backend.download(url).body(), StandardCharsets.UTF_8).contains("Fitbit connected"));
        web.get().onBackPressed();
        web.pause().stop().destroy();
        // The web screen is closed and settings comes back to the foreground.
        controller.restart().resume();

        // Shown connected when the screen is opened again; Google Fit stays off
        settings.onBackPressed();
        openConnectedDevices(settings);
        SwitchCompat fitbit = switchOf(settings, R.id.fitbit_view);
        Harness.waitFor(fitbit::isChecked);
        assertEquals("fitbit:true", wearables(token, userId));
        assertFalse(switchOf(settings, R.id.google_fit_steps_view).isChecked());

        // Switched off, the server forgets it
        fitbit.performClick();
        Harness.waitFor(() -> wearables(token, userId).isEmpty());
        Harness.waitFor(() -> !fitbit.isChecked());
    }

    /** The settings list's Connected devices row. */
    private static void openConnectedDevices(SettingsActivity settings) {
        Harness.waitFor(() -> Screens.content(settings) instanceof MainSettingsFragment);
        // Row 4 of the settings list is Connected devices.
        Screens.tapSettingsRow(settings, 4);
        Harness.waitFor(() -> Screens.content(settings) instanceof ConnectedDevicesFragment
                && settings.findViewById(R.id.fitbit_view) != null);
    }

    private static SwitchCompat switchOf(SettingsActivity settings, int wearableViewId) {
        SwitchCompat switcher = ((WearableView) settings.findViewById(wearableViewId)).getSwitcher();
        // Fails the test at once if the WearableView has no switch.
        assertNotNull(switcher);
        return switcher;
    }

    /** The user's wearables on the server, as "type:active" joined by commas. */
    private static String wearables(String token, long userId) {
        StringBuilder list = new StringBuilder();
        for (JsonElement w : Backend.get("/api/v3/users/" + userId + "/wearables", token).getAsJsonArray("wearables")) {
            // A comma goes only before the second and later entries, e.g.
            // "fitbit:true,googlefit:true"; an empty array gives "".
            list.append(list.length() > 0 ? "," : "").append(w.getAsJsonObject().get("wearableType").getAsString())
                    .append(':').append(w.getAsJsonObject().get("active").getAsBoolean());
        }
        return list.toString();
    }

    /** The user's steps of the last week on the server, by day (days with steps only). */
    private static Map<LocalDate, Integer> steps(String token, long userId) {
        LocalDate today = LocalDate.now();
        // Seven days, from six days ago up to and including today.
        JsonArray days = Backend.get("/api/v3/users/" + userId + "/steps/day?startDate=" + today.minusDays(6) + "&endDate=" + today, token)
                .getAsJsonArray("days");
        Map<LocalDate, Integer> steps = new HashMap<>();
        for (int i = 0; i < days.size(); i++) {
            int amount = days.get(i).getAsJsonObject().get("amount").getAsInt();
            if (amount > 0) {
                // Index i is read as the day today − (6 − i): i = 0 is six days ago and i = 6 is
                // today, one entry per day in order. Days with 0 steps are left out of the map.
                steps.put(today.minusDays(6 - i), amount);
            }
        }
        return steps;
    }
}
