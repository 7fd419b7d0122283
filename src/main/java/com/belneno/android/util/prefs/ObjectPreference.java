/*
 * Keeps a value of type T in one string preference as JSON. update writes it with the Gson's
 * toJson, and retrieve reads it back into the given class with fromJson. When no string is stored,
 * retrieve returns the default value. getObject and setObject pass through to get and set.
 */
package com.belneno.android.util.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores an object as JSON written by the given Gson.
 */
public class ObjectPreference<T> extends BasePreference<T> {

    private final Class<? extends T> mClass;
    private final Gson mGson;

    public ObjectPreference(Class<? extends T> clazz, Gson gson, SharedPreferences preferences,
                            String preferenceName, T defaultValue) {
        super(preferences, preferenceName, defaultValue);
        mClass = clazz;
        mGson = gson;
    }

    public T getObject() {
        return get();
    }

    public void setObject(T value) {
        set(value);
    }

    @Override
    protected T retrieve(SharedPreferences prefs, String preferenceName, T defaultValue) {
        String json = prefs.getString(preferenceName, null);
        // A stored JSON null gives null from fromJson, not the default value.
        return (json != null) ? mGson.fromJson(json, mClass) : defaultValue;
    }

    @Override
    protected void update(SharedPreferences.Editor prefs, String preferenceName, T val) {
        prefs.putString(preferenceName, mGson.toJson(val));
    }

}
