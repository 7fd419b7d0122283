// Stand-in for Intercom (io.intercom.android:intercom-sdk), not the real library; written from the app's
// calls (UserManager, MainSettingsFragment). It reaches no server and shows no screen: it records what it
// is told in plain public fields that tests can read or reset.
package io.intercom.android.sdk;

import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static final Intercom sClient = new Intercom();

    /** The user last registered; null after reset(). */
    public Registration mRegistration;
    public int mResetCount;
    public int mConversationsListDisplayCount;

    public static Intercom client() {
        return sClient;
    }

    public void reset() {
        mRegistration = null;
        mResetCount++;
    }

    public void registerIdentifiedUser(Registration registration) {
        mRegistration = registration;
    }

    public void displayConversationsList() {
        mConversationsListDisplayCount++;
        Log.i("Intercom", "displayConversationsList");
    }
}
