/*
 * Builds one FitManager per object graph from the ForApplication Context and a
 * WearablesRefreshable. Both are bound elsewhere because the module is incomplete. It adds to
 * BelnenoAppModule's graph and lists SyncReceiver as an injection target.
 */
package com.belneno.android.module;

import android.content.Context;

import com.belneno.android.managers.FitManager;
import com.belneno.android.module.base.ForApplication;
import com.belneno.android.receivers.SyncReceiver;
import com.belneno.android.rx.refreshables.WearablesRefreshable;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for Google Fit Manager
 */
@Module(
        library = true,
        complete = false,
        addsTo = BelnenoAppModule.class,
        injects = { SyncReceiver.class }
)
public class GoogleFitModule {

    /*
    |--------------------------------------------------------------------------
    | Provides
    |--------------------------------------------------------------------------
    */

    @Singleton
    @Provides
    FitManager providesGoogleFit(
            @ForApplication Context context,
            WearablesRefreshable wearables) {
        // Because of @Singleton, this runs once per graph, and later requests receive the same
        // FitManager.
        return new FitManager(context, wearables);
    }

}
