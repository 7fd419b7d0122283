/*
 * Declares the Dagger 1 providers for the app's stored settings: one private SharedPreferences
 * file, plus typed wrappers (enum, boolean, date and Gson-backed object) that are each tied to one
 * key in that file. All the wrappers take the AppPreferences SharedPreferences, so the file name
 * chosen here decides where every setting lives. On its own the module is incomplete, because it
 * needs a ForApplication Context and a Gson named LOWER_CASE_WITH_UNDERSCORES from elsewhere in
 * the graph.
 */
package com.belneno.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belneno.android.model.RemindMeToLog;
import com.belneno.android.module.annotations.AppPreferences;
import com.belneno.android.module.annotations.IsMockMode;
import com.belneno.android.module.annotations.NamedPreference;
import com.belneno.android.module.annotations.OnboardingViewed;
import com.belneno.android.module.annotations.OnboardingViewedTime;
import com.belneno.android.module.base.ForApplication;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.util.prefs.BooleanPreference;
import com.belneno.android.util.prefs.DatePreference;
import com.belneno.android.util.prefs.EnumPreference;
import com.belneno.android.util.prefs.ObjectPreference;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(library = true, complete = false)
public class PreferenceModule {

    @Singleton @Provides @AppPreferences SharedPreferences providesSharedPreferences(
            @ForApplication Context context) {
        // MODE_PRIVATE limits the file to this app. Renaming sp_belneno would open a different
        // file and leave all existing values unread.
        return context
                .getSharedPreferences("sp_belneno", Context.MODE_PRIVATE);
    }

    /**
     * Used as both the qualifier value and the SharedPreferences key, so the adapter's key string
     * for this binding contains it literally.
     */
    public static final String PREF_API_ENDPOINT = "pref_api_endpoint";

    @Singleton @NamedPreference(PREF_API_ENDPOINT)
    @Provides
    EnumPreference<ApiEndpoint> providesTargetApiEndpoint(@AppPreferences SharedPreferences preferences) {
        return new EnumPreference<>(preferences, PREF_API_ENDPOINT);
    }

    @Singleton @IsMockMode
    @Provides
    boolean providesIsMockEnabled(@NamedPreference(PREF_API_ENDPOINT) EnumPreference<ApiEndpoint> apiEndpointPref) {
        // Passes ApiEndpoint.currentEndpoint() to get and reduces the returned endpoint to its
        // isMockMode flag.
        return apiEndpointPref.get(ApiEndpoint.currentEndpoint()).isMockMode();
    }

    /**
     * Changing either key string makes the wrapper read a different entry, so values saved under
     * the old key are no longer seen.
     */
    private static final String SP_KEY_ONBOARDING = "onboarding_viewed";
    private static final String SP_KEY_ONBOARDING_TIMESTAMP = "onboarding_timestamp";

    @Singleton @OnboardingViewed
    @Provides
    BooleanPreference providesOnboardingPreference(@AppPreferences SharedPreferences sharedPrefs) {
        return new BooleanPreference(sharedPrefs, SP_KEY_ONBOARDING);
    }

    @Singleton
    @OnboardingViewedTime
    @Provides
    DatePreference providesOnboardingViewedPreference(
            @AppPreferences SharedPreferences sharedPreferences) {
        return new DatePreference(sharedPreferences, SP_KEY_ONBOARDING_TIMESTAMP);
    }

    public static final String KEY_REMIND_ME_TO_LOG_PROGRESS = "remind_me_to_log_progress";

    @Provides
    @Named(KEY_REMIND_ME_TO_LOG_PROGRESS)
    ObjectPreference<RemindMeToLog> providesRemindMeToLog(@Named("LOWER_CASE_WITH_UNDERSCORES") Gson gson,
            @AppPreferences SharedPreferences sharedPrefs) {
        // The instance serves as the default value and also supplies the class, which here is
        // exactly RemindMeToLog, that ObjectPreference receives with the Gson.
        RemindMeToLog defaultValue = new RemindMeToLog();
        return new ObjectPreference<>(defaultValue.getClass(), gson, sharedPrefs,
                KEY_REMIND_ME_TO_LOG_PROGRESS, defaultValue);
    }

    public static final String KEY_WAS_GOAL_COMPLETE_SCREEN_SHOWN = "was_goal_complete_screen_shown";

    @Provides
    @Named(KEY_WAS_GOAL_COMPLETE_SCREEN_SHOWN)
    BooleanPreference providesWasFinishGoalScreenShown(@Named("LOWER_CASE_WITH_UNDERSCORES") Gson gson,
            @AppPreferences SharedPreferences sharedPrefs) {
        // Not a singleton, so each injection gets its own wrapper, but all of them read and write
        // the same key.
        return new BooleanPreference(sharedPrefs, KEY_WAS_GOAL_COMPLETE_SCREEN_SHOWN, false);
    }
}
