/*
 * Holds the user's profile and the app version code it was saved under. UserManager discards a
 * stored User whose code differs from the running build's.
 */
package com.belneno.android.auth;

import com.belneno.android.model.V3UserProfile;

public class User {

    /**
     * Set on a User that was never saved, so it cannot match this build's 2072.
     */
    public static final int NO_VERSION_CODE = -1;

    private int mVersionCode = NO_VERSION_CODE;
    private V3UserProfile mUserProfile;

    public V3UserProfile getUserProfile() {
        return mUserProfile;
    }

    void setUserProfile(V3UserProfile mUserProfile) {
        this.mUserProfile = mUserProfile;
    }

    public void setVersionCode(final int versionCode) {
        mVersionCode = versionCode;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public static User mock() {
        User user = new User();
        user.mUserProfile = V3UserProfile.mockCurrent();
        return user;
    }
}
