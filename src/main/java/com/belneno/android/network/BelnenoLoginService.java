/*
 * Declares the Retrofit calls for sign-in, token refresh, password reset and app version lookup.
 * Three methods post to the same token path in different forms: form fields with an async
 * callback, a JSON body as an Observable, and form fields answered synchronously.
 */
package com.belneno.android.network;

import com.belneno.android.model.AppVersion;
import com.belneno.android.model.Authorization;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

/**
 * Login service interface for Retrofit.
 */
public interface BelnenoLoginService {
    @FormUrlEncoded
    @POST("/oauth/token")
    public void getOauth(
            @Field("username") String username,
            @Field("password") String password,
            @Field("grant_type") Authorization.GrantType grantType,
            Callback<Authorization> callback);

    @POST("/oauth/token")
    Observable<Authorization> getOauthUser(@Body Authorization.UserRequest userRequest);

    /**
     * Because it returns Authorization directly, Retrofit runs this call on the calling thread and
     * blocks until it finishes.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    public Authorization refreshToken(
            @Field("refresh_token") String authorizationToken,
            @Field("grant_type") Authorization.GrantType grantType);

    @FormUrlEncoded
    @POST("/api/v3/password_reset")
    public void resetPassword(
            @Field("email") String email,
            Callback<Void> callback);

    @GET("/api/mobile/current-version")
    public void getAppVersion(Callback<AppVersion> callback);
}
