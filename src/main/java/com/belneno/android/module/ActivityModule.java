package com.belneno.android.module;

import com.belneno.android.module.base.DaggerActivityModule;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.base.ResetPasswordActivity;
import com.belneno.android.ui.fragment.AppUpdateFragment;
import com.belneno.android.ui.fragment.LoginFragment;

import dagger.Module;

/**
 * Dagger module for the LoginActivity.
 */
@Module(
        library = true,
        complete = true,
        addsTo = BelnenoAppModule.class,
        includes = {
                DaggerActivityModule.class,
                NetworkModule.class,
                AnalyticsModule.class,
        },
        injects = {
                LoginActivity.class,
                LoginFragment.class,
                AppUpdateFragment.class,
                ResetPasswordActivity.class,
        }
)
public class ActivityModule {

}
