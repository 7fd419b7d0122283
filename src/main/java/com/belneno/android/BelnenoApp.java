package com.belneno.android;

import android.content.Context;

import com.belneno.android.module.BelnenoAppModule;
import com.belneno.android.module.base.DaggerAppModule;
import com.belneno.android.module.base.DaggerApplication;

/**
 * The application: builds the app graph and keeps the application context for static helpers.
 */
public class BelnenoApp extends DaggerApplication {

    private static Context sContext;

    public static BelnenoApp get(Context context) {
        return (BelnenoApp) context.getApplicationContext();
    }

    /**
     * Set in onCreate, before the graph is built, so static and enum initialisers can use it.
     */
    public static Context getContext() {
        return sContext;
    }

    // LIFECYCLE METHODS ====================================================

    @Override
    public void onCreate() {
        sContext = this;
        super.onCreate();
    }

    // OTHER METHODS ========================================================

    @Override
    protected Object[] getModules() {
        return new Object[] {
                new DaggerAppModule(this),
                new BelnenoAppModule()
        };
    }

    public String getVersionIdentifier() {
        return BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_BUILD + ", " + BuildConfig.GIT_SHA + ")";
    }
}
