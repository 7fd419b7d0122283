package com.belneno.android.session;

import com.belneno.android.util.DataUtil;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Each test runs on a freshly installed app, as on a new phone. Robolectric builds a new
 * application and empty preferences for every test, but DataUtil keeps the preferences of the
 * first application it saw in a static field, so the stored session, user and settings of one
 * test would leak into the next. This rule drops that field before and after each test.
 */
public class FreshInstall extends ExternalResource {

    @Override
    protected void before() {
        forget();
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
