/*
 * Checks two things that happen around a sign-in against the backend replacement, for the
 * background area's user from Backstage. One test calls the push token refresh on FCMService
 * directly, then signs in and waits for the pending-token flag to clear. The other compares
 * Intercom's registration object before and after sign-in, then logs out through the drawer and
 * checks that the registration is cleared and that the login screen is started.
 */
package com.belneno.android.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.belneno.android.Harness;
import com.belneno.android.Screens;
import com.belneno.android.network.fcm.FCMService;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push token refresh, and the identity given to Intercom. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Before
    public void install() {
        // JUnit runs this before each test, so every test starts from its own install.
        Harness.install();
    }

    @Test
    public void refreshedPushTokenIsSentOnTheNextStart() {
        // Every phone has an Android id; the token is registered under it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The service is created the way the system would create it, and its refresh callback is
        // called directly; the assertion then proves that the refresh marked the token as waiting
        // to be sent.
        Robolectric.buildService(FCMService.class).create().get().onTokenRefresh();
        assertTrue(FCMService.canSendToken());

        // The main screen posts the token; the server's answer clears the flag.
        Harness.signIn(Backstage.EMAIL, Backstage.PASSWORD);
        Harness.waitFor(() -> !FCMService.canSendToken());
    }

    @Test
    public void signingInIdentifiesTheUserWithIntercomAndLoggingOutForgetsThem() {
        // The registration is captured before sign-in, and the wait compares references with !=,
        // so a registration left over from earlier cannot satisfy it; only a new object can.
        Registration before = Intercom.client().mRegistration;
        MainActivity main = Harness.signIn(Backstage.EMAIL, Backstage.PASSWORD);
        Harness.waitFor(() -> Intercom.client().mRegistration != null && Intercom.client().mRegistration != before);
        // The numeric user id is registered as its decimal string, so 11 becomes "11".
        assertEquals(String.valueOf(Backstage.USER_ID), Intercom.client().mRegistration.getUserId());
        assertEquals(Backstage.EMAIL, Intercom.client().mRegistration.getEmail());

        Screens.tapDrawerItem(main, NavDrawerItem.LOGOUT);
        Harness.waitFor(() -> Intercom.client().mRegistration == null);
        // getNextStartedActivity takes the oldest start still in the queue, so the login screen
        // must be the first activity started that no earlier step has taken.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
