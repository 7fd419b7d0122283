/*
 * Implements the login service without network access. The OAuth, user and token-refresh calls
 * return Authorization.mock(), and the app-version call returns AppVersion.mock().
 */
package com.belneno.android.network.mock;

import com.belneno.android.model.AppVersion;
import com.belneno.android.model.Authorization;
import com.belneno.android.network.BelnenoLoginService;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;

import rx.Observable;

public class MockBelnenoLoginService extends MockService implements BelnenoLoginService {

    @Override
    public void getOauth(@Field("username") String username, @Field("password") String password, @Field("grant_type") Authorization.GrantType grantType, Callback<Authorization> cb) {
        // The callback runs synchronously on the caller's thread with a null Response, so callers
        // must not read the response.
        cb.success(Authorization.mock(), null);
    }

    @Override
    public Observable<Authorization> getOauthUser(@Body Authorization.UserRequest userRequest) {
        // Emits the mock authorization as soon as it is subscribed to, then completes.
        return Observable.just(Authorization.mock());
    }

    @Override
    public Authorization refreshToken(@Field("refresh_token") String refreshToken, @Field("grant_type") Authorization.GrantType grantType) {
        return Authorization.mock();
    }

    @Override
    public void getAppVersion(Callback<AppVersion> appVersionCallback) {
        appVersionCallback.success(AppVersion.mock(), null);
    }

    @Override
    public void resetPassword(@Field("email") String email, Callback<Void> passwordCallback) {

    }
}
