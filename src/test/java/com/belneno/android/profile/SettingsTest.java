/*
 * Robolectric tests of the settings list: the summary line built from the server's record, the
 * help-center row and the version row. The first test seeds the server through Backend calls
 * before signing in, so the summary has data to show. The other tests tap rows by position and
 * check what the tap caused.
 */
package com.belneno.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;

import io.intercom.android.sdk.Intercom;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My summary, the help center and the app version row of the settings list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void summaryShowsPointsFromTheBankAndTodaysSteps() {
        // The server's record of the user: an event with 1,250 points checked in to, and today's steps
        String token = Backend.token(ProfileFlows.USER, ProfileFlows.PASSWORD);
        long userId = Backend.get("/api/v3/users/current", token).get("id").getAsLong();
        Instant now = Instant.now();
        // The event runs from an hour ago to an hour from now and is worth 1250 points. Checking
        // in as attended is what the summary is expected to count.
        long eventId = Backend.call("POST", "/api/v3/events", token, Backend.form("title", "Walk", "incentive", "1250",
                "startTime", now.minus(1, ChronoUnit.HOURS).toString(), "endTime", now.plus(1, ChronoUnit.HOURS).toString()))
                .getAsJsonObject().get("id").getAsLong();
        Backend.call("PATCH", "/api/v3/events/" + eventId + "/check-in", token, "attended=true");
        // The steps are dated now, so they fall on today for the summary.
        Backend.call("POST", "/api/v3/users/" + userId + "/steps", token,
                Backend.form("amount", "4321", "source", "fitbit", "occurredOn", now.toString()));

        MainActivity main = Harness.signIn(ProfileFlows.USER, ProfileFlows.PASSWORD);
        SettingsActivity settings = Screens.openSettings(main);

        // The summary groups thousands with a space, so 1250 is shown as 1 250 and 4321 as 4 321.
        ProfileFlows.waitForText(settings, "1 250 points | 4 321 steps");
        assertTrue(Harness.texts(settings).contains("Pat Profile"));
    }

    @Test
    public void helpCenterOpensTheConversationsOfTheIdentifiedUser() {
        MainActivity main = Harness.signIn(ProfileFlows.USER, ProfileFlows.PASSWORD);
        SettingsActivity settings = Screens.openSettings(main);
        // The count is read before the tap, so the check below sees exactly one more display,
        // caused by row 6.
        int shown = Intercom.client().mConversationsListDisplayCount;

        Screens.tapSettingsRow(settings, 6);

        assertEquals(shown + 1, Intercom.client().mConversationsListDisplayCount);
        assertEquals(ProfileFlows.USER, Intercom.client().mRegistration.getEmail());
    }

    @Test
    public void versionRowShowsTheEndpointAndVersionAndTapShowsTheRoleFlags() {
        MainActivity main = Harness.signIn("admin@mail.example", "password3");
        SettingsActivity settings = Screens.openSettings(main);

        Screens.tapSettingsRow(settings, 7);

        // The version row names the endpoint, then shows a three-part numeric version and more
        // text. All screen texts form the failure message.
        assertTrue(Harness.texts(settings).toString(), Harness.texts(settings).stream()
                .anyMatch(text -> text.matches("Production: \\d+\\.\\d+\\.\\d+ .*")));
        Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The account used here is an admin, so both role flags in the toast read true.
        assertEquals("isAdmin: true\nallowIncentives: true", ShadowToast.getTextOfLatestToast());
    }
}
