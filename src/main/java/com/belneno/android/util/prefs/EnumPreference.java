/*
 * Stores an enum preference under its constant's name and maps the stored string back to a
 * constant when read.
 */
package com.belneno.android.util.prefs;

import android.content.SharedPreferences;

public class EnumPreference<T extends Enum<T>> extends BasePreference<T> {

	public EnumPreference(SharedPreferences preferences, String preferenceName) {
		super(preferences, preferenceName);
	}

	@Override
	protected T retrieve(SharedPreferences prefs, String preferenceName,
			T defaultValue) {
		// defaultValue must not be null: its name is the fallback string, and its declaring class
		// supplies the constants to search.
		String e = prefs.getString(preferenceName, defaultValue.name());
		T[] enums = defaultValue.getDeclaringClass().getEnumConstants();
		for (T enu : enums) {
			if (enu.name().equals(e)) {
				return enu;
			}
		}
		// A stored string that matches no constant name also falls back to defaultValue.
		return defaultValue;
	}

	@Override
	protected void update(SharedPreferences.Editor prefs,
			String preferenceName, T val) {
		prefs.putString(preferenceName, val.name());
	}

}
