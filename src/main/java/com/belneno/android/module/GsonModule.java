/*
 * Supplies one Gson that maps camelCase Java fields to snake_case JSON names and reads and writes
 * dates as text with milliseconds.
 */
package com.belneno.android.module;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger module providing the Gson that the API services use.
 */
@Module(
        library = true,
        complete = false
)
public class GsonModule {

    @Provides
    @Singleton
    @Named("LOWER_CASE_WITH_UNDERSCORES")
    Gson provideGson() {
        // The Z is quoted in the pattern, so it is written and matched as a literal letter rather
        // than as a zone offset.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
    }
}
