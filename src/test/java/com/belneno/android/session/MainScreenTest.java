package com.belneno.android.session;

import static com.belneno.android.Screens.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.GoogleFitSync;
import com.belneno.android.network.fcm.FCMService;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.ProfileActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.HomeChallengesFragment;
import com.belneno.android.ui.fragment.LoginFragment;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.fragment.home.HomeGoalFragment;
import com.belneno.android.ui.fragment.home.HomeGroupFragment;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The main screen after login: the drawer, the screens its items open, and logging out from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainScreenTest {

    @Before
    public void install() {
        Harness.install();
    }

    /**
     * The toolbar toggle opens the drawer, whose header shows the signed-in user; each item
     * replaces the screen once the drawer has closed, and the item already on top adds nothing.
     */
    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = Harness.signIn("session.user@mail.example", "password40");
        assertTrue(content(main) instanceof HomeGoalFragment);
        assertEquals("Goals", title(main));

        Screens.openDrawer(main);
        Harness.waitFor(() -> Harness.texts(main).contains("Sam Session"));
        List<String> texts = Harness.texts(main);
        assertTrue(texts.contains("session.user@mail.example"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("Goals", "Events", "Groups", "Challenges", "Settings", "Log out")));

        assertTrue(open(main, NavDrawerItem.EVENTS) instanceof HomeEventFragment);
        assertTrue(open(main, NavDrawerItem.GROUPS) instanceof HomeGroupFragment);
        assertTrue(open(main, NavDrawerItem.CHALLENGES) instanceof HomeChallengesFragment);
        assertTrue(open(main, NavDrawerItem.GOALS) instanceof HomeGoalFragment);
        assertEquals(4, main.getSupportFragmentManager().getBackStackEntryCount());

        // GOALS is on top already: the drawer closes and nothing is added
        Screens.tapDrawerItem(main, NavDrawerItem.GOALS);
        Harness.waitFor(() -> !Screens.drawer(main).isDrawerOpen(GravityCompat.START));
        Harness.waitFor(() -> true);
        assertEquals(4, main.getSupportFragmentManager().getBackStackEntryCount());

        // Back goes to the screen shown before
        main.onBackPressed();
        Harness.waitFor(() -> content(main) instanceof HomeChallengesFragment);
    }

    /** SETTINGS and the header's avatar start their activities for the results the drawer reads. */
    @Test
    public void settingsAndProfileOpenFromTheDrawer() {
        MainActivity main = Harness.signIn("session.user@mail.example", "password40");
        Screens.tapDrawerItem(main, NavDrawerItem.SETTINGS);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(4, settings.requestCode);
        SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class, settings.intent).setup().get();
        Harness.waitFor(() -> Harness.texts(settingsActivity).contains("Sam Session"));

        Screens.openDrawer(main);
        Screens.tap(main, R.id.nav_drawer_item_icon);
        ShadowActivity.IntentForResult profile = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(11, profile.requestCode);
    }

    /**
     * LOGOUT drops the session and the Google Fit sync state, asks for a new push token, and
     * starts the login screen as a new task, which shows the form; the next user's login sends
     * the new token.
     */
    @Test
    public void logoutFromTheDrawer() {
        Harness.install();
        GoogleFitSync.load().setEnabled(true);
        new FCMService().onTokenRefresh();
        MainActivity main = Harness.signIn("session.user@mail.example", "password40");
        Harness.waitFor(() -> !FCMService.canSendToken());
        String pushToken = FirebaseInstanceId.getInstance().getToken();

        Screens.tapDrawerItem(main, NavDrawerItem.LOGOUT);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Harness.waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(GoogleFitSync.load().isEnabled());
        Harness.waitFor(FCMService::canSendToken);
        String newPushToken = FirebaseInstanceId.getInstance().getToken();
        assertNotEquals(pushToken, newPushToken);

        Harness.signIn("session.fit@mail.example", "password41");
        Harness.waitFor(() -> !FCMService.canSendToken());
        assertTrue(Server.hasPushRegistration(newPushToken));
    }

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    /** Opens the drawer, taps the item and waits until its screen has replaced the content. */
    private static Fragment open(MainActivity main, NavDrawerItem item) {
        Fragment screen = Screens.openFromDrawer(main, item);
        assertFalse(Screens.drawer(main).isDrawerOpen(GravityCompat.START));
        assertEquals(main.getString(item.getTextResourceId()), title(main));
        return screen;
    }
}
