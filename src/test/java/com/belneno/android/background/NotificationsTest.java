/*
 * Tests the daily reminder and push messages by reading what the shadow NotificationManager
 * records. The reminder test turns the switch on in settings, finds the alarm by its action, fires
 * it, and checks the single notification that results. The push tests hand RemoteMessage objects
 * straight to MessagingService. They check the title, text, colour and sound of each notification,
 * and which activity its content intent starts, along with the ids that the message's custom_data
 * JSON passes on as int extras.
 */
package com.belneno.android.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.network.fcm.MessagingService;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** The daily reminder to log and push messages: each becomes a notification opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test, so the application and the shadow are looked
     * up again in every test.
     */
    private final ShadowNotificationManager mNotifications =
            shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void install() {
        Harness.install();
    }

    @Test
    public void dailyReminderOpensTheMainScreen() {
        // Settings → Notifications: "remind me to log" on, saved.
        MainActivity main = Harness.signIn(Backstage.EMAIL, Backstage.PASSWORD);
        SettingsActivity settings = Screens.openSettings(main);
        // Position 3 of the settings list is tapped; the switch lives on the screen that this tap
        // opens, so the next step waits for it to exist.
        Screens.tapSettingsRow(settings, 3);
        Harness.waitFor(() -> settings.findViewById(R.id.switch_compat_remind_me_to_log) != null);
        settings.findViewById(R.id.switch_compat_remind_me_to_log).performClick();
        // The save menu item is clicked through the shadow, in the same way as the toolbar action,
        // so the switch setting is saved and the alarm is set.
        shadowOf(settings).clickMenuItem(R.id.menu_action_save);

        // The day's alarm goes off.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        ScheduledAlarm daily = null;
        // Every scheduled alarm is scanned and the last one whose intent has the reminder action
        // is kept.
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("com.belneno.android.REMIND_ME_TO_LOG_PROGRESS_ACTION".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                daily = alarm;
            }
        }
        assertNotNull("no reminder alarm", daily);
        // The alarm must repeat exactly once a day, AlarmManager.INTERVAL_DAY being 86,400,000 ms.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        alarms.fireAlarm(daily);
        // The wait ends only when there is exactly one notification, so a reminder posted twice
        // would keep the test waiting.
        Harness.waitFor(() -> mNotifications.size() == 1);

        Notification reminder = mNotifications.getAllNotifications().get(0);
        assertEquals(mApp.getString(R.string.remember_to_log_your_progress), reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), opened(reminder).getComponent().getClassName());
    }

    @Test
    public void eventInviteOpensTheEvent() {
        // custom_data is a JSON string, and its eventId of 42 has to reach the opened intent as an
        // int extra.
        receive(new RemoteMessage.Builder("device").addData("title", "You're invited")
                .addData("body", "Lunch walk on Friday").addData("category", "inviteCategory")
                .addData("custom_data", "{\"eventId\":42}").build());

        Notification notification = mNotifications.getAllNotifications().get(0);
        assertEquals("You're invited", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lunch walk on Friday", notification.extras.getString(Notification.EXTRA_TEXT));
        // The colour is resolved from the app's resources, and the sound must be the system's
        // default notification sound.
        assertEquals(mApp.getColor(R.color.belneno_coral), notification.color);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
        Intent opened = opened(notification);
        assertEquals(EventDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing eventId fail the assertion instead of passing by
        // accident.
        assertEquals(42, opened.getIntExtra("eventId", -1));
    }

    @Test
    public void theCategoryChoosesTheScreenAndEmptyMessagesAreDropped() {
        // A message with no data fields at all must post nothing.
        receive(new RemoteMessage.Builder("device").build());
        assertEquals(0, mNotifications.size());

        // Three messages follow: two challenge categories that carry a challengeId, and a news
        // message that carries none.
        receive(new RemoteMessage.Builder("device").addData("title", "New steps challenge")
                .addData("category", "stepsChallengeInvite").addData("custom_data", "{\"challengeId\":7}").build());
        receive(new RemoteMessage.Builder("device").addData("title", "Winners are out")
                .addData("category", "photoChallengeComplete").addData("custom_data", "{\"challengeId\":8}").build());
        receive(new RemoteMessage.Builder("device").addData("title", "Hello").addData("body", "From your coach")
                .addData("category", "news").build());
        List<Notification> all = mNotifications.getAllNotifications();
        // Exactly three notifications: the three that carry data, with the empty message still
        // dropped.
        assertEquals(3, all.size());

        Intent challenge = opened(find(all, "New steps challenge"));
        assertEquals(ChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals(7, challenge.getIntExtra("challengeId", -1));
        // For the photo challenge, only the challengeId of 8 is checked, not the activity it
        // opens.
        assertEquals(8, opened(find(all, "Winners are out")).getIntExtra("challengeId", -1));
        // A category with no screen of its own, such as news, opens the main screen.
        assertEquals(MainActivity.class.getName(), opened(find(all, "From your coach")).getComponent().getClassName());
        // With no body, the title becomes the text under the app's name.
        assertEquals(mApp.getString(R.string.app_name), find(all, "Winners are out").extras.getString(Notification.EXTRA_TITLE));
    }

    /** Firebase delivers the message to the app's messaging service; then time passes. */
    private static void receive(RemoteMessage message) {
        // Each message gets a freshly created service, and onMessageReceived is called directly,
        // as Firebase would call it; the wait that follows lets the app finish posting.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(message);
        Harness.waitFor(() -> true);
    }

    private static Intent opened(Notification notification) {
        // The content intent must be one that starts an activity, not a broadcast or a service,
        // before its saved intent is read.
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Matches on the notification's text, not its title, and returns the first match; if none
     * matches, the AssertionError names the text that was missing.
     */
    private static Notification find(List<Notification> notifications, String text) {
        for (Notification notification : notifications) {
            if (text.equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                return notification;
            }
        }
        throw new AssertionError("no notification saying " + text);
    }
}
