package com.belneno.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.Screens;
import com.belneno.android.model.GoogleFitSync;
import com.belneno.android.network.fcm.FCMService;
import com.belneno.android.receivers.SyncReceiver;
import com.google.android.gms.fitness.Fitness;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/**
 * What MainActivity does on start: refreshes the profile, checks the active wearable through
 * FitManager (Google Fit stand-in), starts the steps sync and uploads the push token.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpWorkTest {

    private static final String EMAIL = "session.fit@mail.example";
    private static final String PASSWORD = "password41";
    private static final long USER_ID = 41;

    private Application mApp;
    private String mToken;

    @Before
    public void setUp() {
        Harness.install();
        mApp = RuntimeEnvironment.getApplication();
        Fitness.clearStepDataPoints();
        mToken = Backend.token(EMAIL, PASSWORD);
    }

    /**
     * Google Fit active on the server but not synced here: the app asks, and "Sync" sends the
     * week's steps the device counted (not the ones typed in by hand), sets the hourly alarm, and
     * the refreshed push token goes to the server.
     */
    @Test
    public void syncAcceptedSendsStepsAndThePushTokenGoesUp() {
        connect("googlefit");
        long now = System.currentTimeMillis();
        Fitness.addStepDataPoint(now - TimeUnit.MINUTES.toMillis(1), 1234, "derived:com.google.step_count.delta:pedometer");
        Fitness.addStepDataPoint(now - TimeUnit.MINUTES.toMillis(1), 500, "raw:com.google.step_count.delta:user_input");
        Fitness.addStepDataPoint(now - TimeUnit.DAYS.toMillis(1), 2000, "derived:com.google.step_count.delta:pedometer");
        new FCMService().onTokenRefresh();

        Harness.signIn(EMAIL, PASSWORD);
        AlertDialog dialog = syncDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Harness.waitFor(() -> steps(LocalDate.now()) == 1234 && steps(LocalDate.now().minusDays(1)) == 2000);
        assertTrue(GoogleFitSync.load().isEnabled());
        assertEquals("googlefit", activeWearable().get("wearableType").getAsString());
        ShadowAlarmManager.ScheduledAlarm alarm = syncAlarm();
        assertNotNull(alarm);
        assertEquals(TimeUnit.HOURS.toMillis(1), alarm.getIntervalMs());
        assertTrue(shadowOf(mApp).getBroadcastIntents().stream().anyMatch(i ->
                "com.belneno.android.SYNC_STEPS_ACTION".equals(i.getAction()) && i.getIntExtra("sync_steps_id", -1) == 7));

        Harness.waitFor(() -> !FCMService.canSendToken());
        assertTrue(Server.hasPushRegistration(FirebaseInstanceId.getInstance().getToken()));
    }

    /** Declining the dialog removes the Google Fit wearable on the server; nothing is synced. */
    @Test
    public void syncDeclinedRemovesTheWearable() {
        int googleFit = connect("googlefit");
        Harness.signIn(EMAIL, PASSWORD);
        syncDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Harness.waitFor(() -> !activeWearable().get("active").getAsBoolean());
        for (JsonElement wearable : Backend.get("/api/v3/users/" + USER_ID + "/wearables", mToken)
                .getAsJsonArray("wearables")) {
            assertNotEquals(googleFit, wearable.getAsJsonObject().get("id").getAsInt());
        }
        assertFalse(GoogleFitSync.load().isEnabled());
        assertNull(syncAlarm());
    }

    /**
     * Without asking: a user who signed in to Google Fit before is synced at once, and when
     * another wearable is the active one, Google Fit sync and its alarm are turned off.
     */
    @Test
    public void checkWithoutAsking() {
        connect("googlefit");
        GoogleFitSync.setGoogleFitLogged(true);
        Fitness.addStepDataPoint(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1), 4321, "derived:com.google.step_count.delta:pedometer");
        Dialog before = ShadowDialog.getLatestDialog();
        Harness.signIn(EMAIL, PASSWORD);
        Harness.waitFor(() -> steps(LocalDate.now()) == 4321);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(GoogleFitSync.load().isEnabled());
        assertNotNull(syncAlarm());

        connect("fitbit");
        Screens.restart();
        Harness.waitFor(() -> !GoogleFitSync.load().isEnabled());
        assertNull(syncAlarm());
    }

    /**
     * A push token the server doesn't take (here a phone without an Android id) is told by a
     * toast with the server's message and kept for the next start.
     */
    @Test
    public void pushTokenRefusedIsKeptForTheNextStart() {
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        new FCMService().onTokenRefresh();
        Harness.signIn(EMAIL, PASSWORD);
        Harness.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error: deviceId - can't be blank", ShadowToast.getTextOfLatestToast());
        assertTrue(FCMService.canSendToken());
    }

    /** Makes a wearable of that type the user's active one on the server; returns its id. */
    private int connect(String type) {
        return Backend.call("POST", "/api/v3/users/" + USER_ID + "/wearables", mToken, "wearableType=" + type)
                .getAsJsonObject().get("id").getAsInt();
    }

    private JsonObject activeWearable() {
        return Backend.get("/api/v3/users/" + USER_ID + "/wearables/active", mToken);
    }

    /** The steps the server holds for the user on that day. */
    private int steps(LocalDate day) {
        return Backend.get("/api/v3/users/" + USER_ID + "/steps/day?startDate=" + day + "&endDate=" + day, mToken)
                .getAsJsonArray("days").get(0).getAsJsonObject().get("amount").getAsInt();
    }

    /** The "Sync with Google Fit" dialog, once shown. */
    private static AlertDialog syncDialog() {
        AlertDialog dialog = Screens.dialog();
        assertTrue(Harness.texts(dialog.getWindow().getDecorView()).contains("Google Fit"));
        assertTrue(Harness.texts(dialog.getWindow().getDecorView()).contains("Sync your steps from Google Fit with Belneno?"));
        return dialog;
    }

    /** The repeating alarm that starts SyncReceiver, if one is set. */
    private ShadowAlarmManager.ScheduledAlarm syncAlarm() {
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (SyncReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
