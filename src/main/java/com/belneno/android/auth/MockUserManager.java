/*
 * A UserManager variant that holds its user only in a field, with no loading or saving.
 * updateUserProfile does nothing until setUser has supplied a user, and reset clears only that
 * field.
 */
package com.belneno.android.auth;

import android.support.annotation.Nullable;

import com.belneno.android.model.V3UserProfile;

public class MockUserManager extends UserManager {

    @Nullable private User mUser = null;

    @Nullable public User getUser() { return mUser; }
    public void setUser(User user) { this.mUser = user; }
    public void reset() { this.mUser = null; }
    public void updateUserProfile(V3UserProfile profile) { if (mUser!= null) mUser.setUserProfile(profile); }
    private User getUserFromCache() { return mUser; }
}
