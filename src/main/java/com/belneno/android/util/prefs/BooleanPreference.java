/*
 * Stores a Boolean under one preference key. Reading checks contains first, so an unset key can be
 * told apart from a stored false.
 */
package com.belneno.android.util.prefs;

import android.content.SharedPreferences;

public class BooleanPreference extends BasePreference<Boolean> {

    public BooleanPreference(SharedPreferences preferences, String preferenceName) {
        super(preferences, preferenceName);
    }

    public BooleanPreference(SharedPreferences preferences, String preferenceName, boolean defaultValue) {
        super(preferences, preferenceName, defaultValue);
    }

    /**
     * The false given to getBoolean is not used here, because contains has already found the key.
     */
    @Override
    protected Boolean retrieve(SharedPreferences prefs, String preferenceName, Boolean defaultValue) {
        // An unset value gives defaultValue, which is null for the two-argument constructor.
        return prefs.contains(preferenceName) ? prefs.getBoolean(preferenceName, false) : defaultValue;
    }

    /**
     * A null val would throw on unboxing before anything is written to the editor.
     */
    @Override
    protected void update(SharedPreferences.Editor prefs, String preferenceName, Boolean val) {
        // val must be non-null.
        prefs.putBoolean(preferenceName, val);
    }

}
