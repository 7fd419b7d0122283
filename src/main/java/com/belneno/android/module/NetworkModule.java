package com.belneno.android.module;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.belneno.android.module.base.ForApplication;
import com.belneno.android.network.BelnenoLoginService;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger module providing the HTTP cache and the login service, also before login.
 */
@Module(
        library = true,
        complete = false
)
public class NetworkModule {

    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    @Provides
    @Singleton
    Cache provideCache(@ForApplication Context context) {
        return new Cache(new File(context.getCacheDir(), "http"), HTTP_CACHE_SIZE);
    }

    // The same login service that the token refresh uses.
    @Provides
    @Singleton
    BelnenoLoginService provideLoginService(@Named("refreshesAccessTokenService") BelnenoLoginService loginService) {
        return loginService;
    }
}
