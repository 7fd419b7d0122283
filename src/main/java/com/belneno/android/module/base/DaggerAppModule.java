/*
 * Supplies the application Context to the graph through a static field that each constructor call
 * overwrites, so the last module created decides what provideApplicationContext returns.
 */
package com.belneno.android.module.base;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for application scoped objects
 */
@Module(
        library = true,
        complete = false
)
public class DaggerAppModule {
    static Context sApplicationContext;

    public DaggerAppModule(Context context) {
        sApplicationContext = context;
    }

    @Provides @Singleton @ForApplication Context provideApplicationContext() {
        return sApplicationContext;
    }
}
