/*
 * Supplies one Analytics client per object graph, built from the ForActivity Context. The module
 * is a library and incomplete, so that Context is bound by another module and an unused binding
 * here is not an error.
 */
package com.belneno.android.module;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.belneno.android.module.base.ForActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module providing the Segment analytics client.
 */
@Module(
        library = true,
        complete = false
)
public class AnalyticsModule {

    /*
    |--------------------------------------------------------------------------
    | Provides
    |--------------------------------------------------------------------------
    */

    @Provides
    @Singleton
    Analytics providesAnalytics(@ForActivity Context context) {
        return Analytics.with(context);
    }

}
