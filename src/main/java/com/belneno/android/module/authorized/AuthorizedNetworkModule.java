/*
 * Builds the Retrofit services for the app's API and the OkHttp clients behind them, and switches
 * to mock services when the chosen endpoint is in mock mode. Authenticated calls use a client
 * whose interceptor checks the stored Authorization, refreshes an expired token through the login
 * service, and sets Content-Type. The login service uses a second client without that interceptor,
 * so a refresh request is not itself intercepted. Both clients share the injected Cache.
 */
package com.belneno.android.module.authorized;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.UserManager;
import com.belneno.android.model.Authorization;
import com.belneno.android.module.GsonModule;
import com.belneno.android.module.NetworkModule;
import com.belneno.android.module.annotations.AppPreferences;
import com.belneno.android.module.annotations.NamedPreference;
import com.belneno.android.module.base.ForApplication;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.network.NetworkErrorHandler;
import com.belneno.android.network.BelnenoLoginService;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.network.mock.MockBelnenoLoginService;
import com.belneno.android.network.mock.MockBelnenoService;
import com.belneno.android.rx.refreshables.BelnenoCachedRefreshable;
import com.belneno.android.rx.refreshables.BelnenoRefreshable;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.Logger;
import com.belneno.android.util.prefs.EnumPreference;

import dagger.Provides;

import java.io.IOException;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

@dagger.Module(includes = {NetworkModule.class, GsonModule.class}, injects = {BelnenoCachedRefreshable.class, BelnenoRefreshable.class}, complete = false, library = true)
public class AuthorizedNetworkModule {

    private static final Logger logger = Logger.getLogger(AuthorizedNetworkModule.class);
    // These are the @Named values; the adapter's binding keys spell out the same text, so changing
    // a value here means changing those keys as well.
    private static final String REFRESHES_ACCESS_TOKEN_SERVISE = "refreshesAccessTokenService";
    private static final String REFRESHES_ACCESS_TOKEN = "refreshesAccessToken";
    private static final String INTERCEPTOR = "refreshTokenInterceptor";
    private static final String IGNORES_REFRESH_TOKEN = "ignoresRefreshToken";

    @Provides @Singleton public BelnenoService provideBelnenoService(final UserManager userManager, final CacheManager cacheManager, @ForApplication final Context context, @AppPreferences final SharedPreferences sharedPreferences, @Named (REFRESHES_ACCESS_TOKEN) OkClient okClient, @Named ("LOWER_CASE_WITH_UNDERSCORES") Gson gson, @NamedPreference("pref_api_endpoint") EnumPreference<ApiEndpoint> apiEndpointPref) {
        final BelnenoService service;
        // The endpoint is read only here, once, when the singleton is built; changing the
        // preference later does not retarget an existing service.
        final ApiEndpoint endpoint = apiEndpointPref.get(ApiEndpoint.currentEndpoint());

        if (endpoint.isMockMode()) {
            service = new MockBelnenoService();
        } else {
            // The base URL is endpoint.url with "/api" appended, whereas provideLoginService uses
            // endpoint.url as it is; only this service installs NetworkErrorHandler.
            final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(endpoint.url + "/api").setClient(okClient).setConverter(new GsonConverter(gson)).setLogLevel(Constants.REST_ADAPTER_LOG_LEVEL).setErrorHandler(new NetworkErrorHandler()).setRequestInterceptor(new RequestInterceptor() {
                @Override public void intercept(RequestFacade request) {
                    // Runs before every call of the real service. Without a login it logs the
                    // error and calls ActivityUtil.logout, and the request then goes on without an
                    // Authorization header.
                    if (!userManager.isLoggedIn()) {
                        logger.e(new IllegalStateException("User session auth token must be set before intializing BelnenoService"));
                        ActivityUtil.logout(context, userManager, cacheManager, sharedPreferences);
                    }
                    else {
                        // The token is read on each request rather than once when the service is
                        // built.
                        String authToken = userManager.getAccessToken();
                        request.addHeader("Authorization", "Bearer " + authToken);
                        request.addHeader("Accept", "application/json");
                    }
                }
            }).build();

            service = restAdapter.create(BelnenoService.class);
        }

        return service;
    }

    // Changes the injected OkHttpClient in place: it sets the cache and appends the refresh
    // interceptor to its interceptors, then wraps the client for Retrofit.
    @Provides @Singleton @Named (REFRESHES_ACCESS_TOKEN) OkClient provideOkClient(final OkHttpClient okHttpClient, final Cache cache, @Named (INTERCEPTOR) final Interceptor interceptor) {
        okHttpClient.setCache(cache);
        okHttpClient.interceptors().add(interceptor);
        return new OkClient(okHttpClient);
    }

    @Provides @Singleton @Named(IGNORES_REFRESH_TOKEN) OkClient providesOkClientIgnoreRefreshToken(final Cache cache) {
        // A fresh OkHttpClient rather than the injected one, so it has no refresh interceptor but
        // shares the same Cache.
        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setCache(cache);
        return new OkClient(okHttpClient);
    }

    @Provides @Named(INTERCEPTOR) @Singleton Interceptor providesRefreshInterceptor(final UserManager userManager, @Named(REFRESHES_ACCESS_TOKEN_SERVISE) final BelnenoLoginService provideLoginService) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Any PATCH whose URL contains "events" anywhere is sent as JSON; every other
                // request is form-encoded.
                final boolean sentAsJson = request.method().equals("PATCH") && request.urlString().contains("events");

                // The lock is the OkHttpClient class object, so threads take turns and each
                // thread's expiry check, refresh and store happen as one step. On the non-expired
                // path chain.proceed also runs inside the lock.
                synchronized (OkHttpClient.class) {
                    final Authorization authorization = userManager.getAuthorization();

                    // A null authorization or a still-valid token skips the refresh; only
                    // Content-Type is set, and the Authorization header stays as it came in.
                    if (authorization == null || !authorization.isTokenExpaired()) {
                        // header() replaces any Content-Type already present.
                        if (sentAsJson) {
                            final Request updatedRequest = request.newBuilder().header("Content-Type", "application/json").method(request.method(), request.body()).build();
                            return chain.proceed(updatedRequest);
                        }
                        else {
                            final Request updatedRequest = request.newBuilder().header("Content-Type", "application/x-www-form-urlencoded").method(request.method(), request.body()).build();
                            return chain.proceed(updatedRequest);
                        }
                    }

                    try {
                        // Authorization is non-null here because the null case returned above. The
                        // login service's client lacks this interceptor, so the refresh call does
                        // not re-enter this method.
                        final Authorization refreshedToken = provideLoginService.refreshToken(authorization.refreshToken, Authorization.GrantType.refresh_token);
                        userManager.setAuthorization(refreshedToken);

                        // Keep the original URL, method and body; replace the expired token
                        final Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.header("Authorization", "Bearer " + refreshedToken.accessToken);
                        requestBuilder.header("Accept", "application/json");
                        requestBuilder.header("Content-Type", sentAsJson ? "application/json" : "application/x-www-form-urlencoded");
                        request = requestBuilder.build();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        // On any failure the stored authorization is cleared and the original
                        // request proceeds with its original headers.
                        userManager.setAuthorization(null);
                    }
                }

                // Reached only from the refresh path, after the lock is released.
                return chain.proceed(request);
            }
        };
    }

    @Provides @Named(REFRESHES_ACCESS_TOKEN_SERVISE) @Singleton public BelnenoLoginService provideLoginService(@Named(IGNORES_REFRESH_TOKEN) OkClient okClient, @Named ("LOWER_CASE_WITH_UNDERSCORES") Gson gson, @NamedPreference("pref_api_endpoint") EnumPreference<ApiEndpoint> apiEndpointPref) {
        BelnenoLoginService service;
        // Uses the same endpoint choice as provideBelnenoService, so both services are real or
        // both are mock for a given preference value.
        final ApiEndpoint endpoint = apiEndpointPref.get(ApiEndpoint.currentEndpoint());

        if (endpoint.isMockMode()) {
            service = new MockBelnenoLoginService();
        } else {
            // Built on the "ignoresRefreshToken" client with no error handler and no bearer
            // header.
            final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(endpoint.url).setClient(okClient).setConverter(new GsonConverter(gson)).setLogLevel(Constants.REST_ADAPTER_LOG_LEVEL).setRequestInterceptor(new RequestInterceptor() {
                @Override public void intercept(RequestFacade request) {
                    request.addHeader("Accept", "application/x-www-form-urlencoded");
                }
            }).build();

            service = restAdapter.create(BelnenoLoginService.class);
        }

        return service;
    }
}
