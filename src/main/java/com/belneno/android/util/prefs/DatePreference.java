/*
 * Stores a Joda DateTime preference as epoch milliseconds in a long and rebuilds it when read.
 */
package com.belneno.android.util.prefs;

import android.content.SharedPreferences;

import org.joda.time.DateTime;

public class DatePreference extends BasePreference<DateTime> {

    public DatePreference(SharedPreferences preferences, String preferenceName) {
        super(preferences, preferenceName);
    }

    @Override
    protected DateTime retrieve(SharedPreferences prefs, String preferenceName,
                                DateTime defaultValue) {
        long l = prefs.getLong(preferenceName, 0);
        // A stored 0 counts as unset, so a time exactly at the epoch reads back as defaultValue.
        return (l != 0) ? new DateTime(l) : defaultValue;
    }

    @Override
    protected void update(SharedPreferences.Editor prefs, String preferenceName, DateTime val) {
        // Only the instant is kept; the read side builds the DateTime in the default time zone.
        prefs.putLong(preferenceName, val.getMillis());
    }

}
