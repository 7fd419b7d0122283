package com.belneno.android.session;

import android.provider.Settings;

import com.belneno.android.util.DataUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Each test runs on a freshly installed app, as on a new phone. Robolectric builds a new
 * application and empty preferences for every test, but DataUtil keeps the preferences of the
 * first application it saw in a static field, so the stored session, user and settings of one
 * test would leak into the next. This rule drops that field before and after each test. It also
 * gives the phone the Android id every phone has (Robolectric's has none), under which the app
 * registers its push token.
 */
public class FreshInstall extends ExternalResource {

    @Override
    protected void before() {
        forget();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e55104f17ab0041");
    }

    @Override
    protected void after() {
        forget();
    }

    private static void forget() {
        try {
            Field tinyDB = DataUtil.class.getDeclaredField("tinyDB");
            tinyDB.setAccessible(true);
            tinyDB.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
