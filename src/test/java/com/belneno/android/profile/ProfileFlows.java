package com.belneno.android.profile;

import android.app.Activity;

import com.belneno.android.Harness;

import org.robolectric.shadows.ShadowToast;

/** What the profile tests share: the user this area owns, and waiting for what the screens tell. */
final class ProfileFlows {

    /** Owned by this area: read by the settings tests; its reminders are set (on the device only). */
    static final String USER = "profile.user@mail.example";
    static final String PASSWORD = "password40";

    /** Waits until the screen shows the text; else fails with what it shows. */
    static void waitForText(Activity activity, String text) {
        try {
            Harness.waitFor(() -> Harness.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + Harness.texts(activity)
                    + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Waits until the text is the last toast shown; else fails with the last one. */
    static void waitForToast(String text) {
        try {
            Harness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("last toast: " + ShadowToast.getTextOfLatestToast() + ", expected: " + text);
        }
    }

    private ProfileFlows() {
    }
}
