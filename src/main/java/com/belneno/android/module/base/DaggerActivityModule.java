/*
 * Exposes one activity to the graph built with it, both as a Context qualified @ForActivity and
 * through its support FragmentManager.
 */
package com.belneno.android.module.base;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for activity scoped objects
 */
@Module(
        library = true,
        complete = false
)
public class DaggerActivityModule {

    /**
     * Set once by the constructor and returned by both providers.
     */
    private final DaggerActivity mActivity;

    public DaggerActivityModule(DaggerActivity activity) {
        mActivity = activity;
    }

    @Provides @Singleton @ForActivity Context provideActivityContext() {
        return mActivity;
    }

    @Provides @Singleton FragmentManager provideFragmentManager() {
        // Called once per graph because of @Singleton, so everything injected from that graph
        // shares one manager.
        return mActivity.getSupportFragmentManager();
    }
}
