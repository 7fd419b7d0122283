/*
 * Keeps the session's authorization and user, loading each from DataUtil storage on first read and
 * saving again on every change. newSession clears the old state, saves a fresh User, and stamps
 * the new authorization with its creation time and a 20-day lifetime. isLoggedIn only checks
 * whether an access token can be found. Profile updates are saved and also passed to Crashlytics
 * and Intercom.
 */
package com.belneno.android.auth;

import com.crashlytics.android.Crashlytics;
import com.belneno.android.BuildConfig;
import com.belneno.android.model.Authorization;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.util.DataUtil;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class UserManager {
    /**
     * Lifetime written into each authorization: 20 days, or 1,728,000,000 ms.
     */
    private final int EXPIRES_IN_DAYS = 20;

    private static final String SP_USER_KEY = "belnenoUser";
    private static final String SP_AUTH_KEY = "belnenoAccessToken";

    private User mUser;
    private Authorization mAuthorization;

    /**
     * reset() runs first, so the previous user, token and Intercom identity are cleared before the
     * new session is saved.
     */
    public void newSession(final Authorization authorization) {
        reset();
        setUser(new User());
        setAuthorization(authorization);
    }

    public boolean isLoggedIn() {
        return getAccessToken() != null;
    }

    public String getAccessToken() {
        String token = null;
        final Authorization authorization = getAuthorization();
        if (authorization != null) {
            token = authorization.accessToken;
        }
        return token;
    }

    /**
     * getUser never returns null because it builds a new User on a miss, so this also works before
     * any saved user exists. The setUser call saves the changed profile again, stamped with the
     * current version code.
     */
    public void updateUserProfile(V3UserProfile profile) {
        getUser().setUserProfile(profile);
        setUser(mUser);
        identifyUser(mUser);
    }

    private void identifyUser(User user) {
        if (user.getUserProfile() != null) {
            V3UserProfile userProfile = user.getUserProfile();

            // set user details in crashlytics
            Crashlytics.setUserName(userProfile.name);
            Crashlytics.setUserEmail(userProfile.email);

            // set user details in intercom
            Intercom.client().reset();
            Registration registration = Registration.create();
            registration.withUserId(String.valueOf(userProfile.id));
            registration.withEmail(userProfile.email);
            Intercom.client().registerIdentifiedUser(registration);
        }
    }

    /**
     * Returns null rather than an empty Observable when there is no token or no profile is loaded
     * yet.
     */
    public Observable<V3UserProfile> getInMemoryUserProfileObservable() {
        User user = getUser();
        return (user == null || getAccessToken() == null || getUser().getUserProfile() == null)
                ? null : Observable.just(getUser().getUserProfile());
    }

    public void reset() {
        setUser(null);
        setAuthorization(null);
        Intercom.client().reset();
    }

    public User getUser() {
        if (mUser == null) {
            final User user = DataUtil.load(SP_USER_KEY, User.class);
            // A stored user saved under another build, such as code 2071 while 2072 runs, is
            // replaced by a new empty User that is saved at once.
            if (user == null || user.getVersionCode() != BuildConfig.VERSION_CODE) {
                setUser(new User());
            } else {
                mUser = user;
            }
        }
        return mUser;
    }

    /**
     * The version code is stamped before saving so that getUser accepts the record later. A null
     * user is removed from storage, and then save is still called with null.
     */
    private void setUser(final User user) {
        mUser = user;
        if (user == null) {
            DataUtil.remove(SP_USER_KEY);
        } else {
            user.setVersionCode(BuildConfig.VERSION_CODE);
        }
        DataUtil.save(SP_USER_KEY, user);
    }

    public Authorization getAuthorization() {
        if (mAuthorization == null) {
            mAuthorization = DataUtil.load(SP_AUTH_KEY, Authorization.class);
        }
        return mAuthorization;
    }    
    
    /**
     * createdAt and expiresIn are overwritten here, so values from elsewhere are replaced. A null
     * authorization is kept in memory and saved as it is.
     */
    public void setAuthorization(final Authorization authorization) {
        if (authorization != null) {
            authorization.createdAt = System.currentTimeMillis();
            authorization.expiresIn = TimeUnit.DAYS.toMillis(EXPIRES_IN_DAYS);
        }
        mAuthorization = authorization;
        DataUtil.save(SP_AUTH_KEY, mAuthorization);
    }
}
