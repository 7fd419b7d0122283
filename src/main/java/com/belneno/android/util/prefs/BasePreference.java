package com.belneno.android.util.prefs;

import android.content.SharedPreferences;

/**
 * A preference that is responsible for reading and writing a single value
 * @param <T> Type of preference
 */
public abstract class  BasePreference<T> {

    private String mPrefenceName;
    private T mDefaultValue;
    private SharedPreferences mPreferences;
    private PreferenceListener<T> listener;
    /**
     * Construct a new preference
     * @param preferences  Interface to read and write from the shared preference file
     * @param preferenceName Unique preference name
     */
    public BasePreference(SharedPreferences preferences, String preferenceName) {
        mPreferences = preferences;
        mPrefenceName = preferenceName;
    }

    /**
     * Construct a new preference
     * @param preferences  Interface to read and write from the shared preference file
     * @param preferenceName Unique preference name
     * @param defaultValue Default value if a value is not already set
     */
    public BasePreference(SharedPreferences preferences, String preferenceName, T defaultValue) {
        // Only this constructor sets a default. With the two-argument one, get() returns null for
        // an unset value.
        mPreferences = preferences;
        mPrefenceName = preferenceName;
        mDefaultValue = defaultValue;
    }

    protected String getPreferenceName() {
        return mPrefenceName;
    }

    protected T getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * Set the value of the preference
     * @param value Value to set
     */
    public void set(T value) {
        // The subclass writes the value through update. apply() then commits it to memory at once
        // and to disk in the background.
        SharedPreferences.Editor prefs = mPreferences.edit();
        String name = getPreferenceName();
        update(prefs, name, value);
        prefs.apply();
        // The listener gets the value that was passed in, after apply() has been queued, in the
        // calling thread.
        if (listener != null) {
            listener.settingChanged(mPreferences, name, value);
        }
    }


    /**
     * Get the value of the preference (or its default if it hasn't been set)
     * @return Preference value of default value if it hasn't been set
     */
    public T get() {
        // Uses the constructor default, so it may be null.
        return get(getDefaultValue());
    }

    /**
     * Get the value of the preference (or its default if it hasn't been set)
     * @return Preference value of default value if it hasn't been set
     */
    public T get(T defaultValue) {
        String name = getPreferenceName();
        return retrieve(mPreferences, name, defaultValue);
    }

    /**
     * Update the shared preferences
     * @param prefs Write interface for shared preferences
     * @param preferenceName The name of the preference being updated
     * @param val New value for the preference
     */
    protected abstract void update(SharedPreferences.Editor prefs,
                                   String preferenceName, T val);

    /**
     * Read the value from the preferences
     * @param prefs Read interfaces for shared preferences
     * @param preferenceName The name of the preference being read
     * @param defaultValue Default value
     * @return Value read from preferences (or defaultValue if the preference hasn't been set)
     */
    protected abstract T retrieve(SharedPreferences prefs, String preferenceName,
                                  T defaultValue);

    /**
     * Only one listener is held. Setting another replaces it, and passing null stops
     * notifications.
     */
    public void setPreferenceListener(PreferenceListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Listener for changes in the shared preference
     * @param <T>
     */
    public interface PreferenceListener<T> {
        void settingChanged(SharedPreferences preferences, String preferenceName, T preferenceValue);
    }
}
