/*
 * A User whose profile is set to the mock current profile when built.
 */
package com.belneno.android.auth;

import com.belneno.android.model.V3UserProfile;

public class MockUser extends User {

    public MockUser() {
        super();
        setUserProfile(V3UserProfile.mockCurrent());
    }
}
