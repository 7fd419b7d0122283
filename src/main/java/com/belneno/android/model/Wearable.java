/*
 * Enumerates wearable data sources, each with a lookup key, a title and an icon resource, and for
 * FITBIT a URL format rule. retrieve maps incoming key strings to constants, and getUrl builds a
 * link from the rule.
 */
package com.belneno.android.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.belneno.android.R;

public enum Wearable {
    NONE("none"),
    HEALTH_KIT("healthkit", R.string.healthkit_title, R.drawable.ic_launcher),
    GOOGLE_FIT("googlefit", R.string.googlefit_title, R.drawable.google_fit),
    FITBIT("fitbit", R.string.fitbit_title, R.drawable.fitbit, "%1$s/auth/fitbit?userId=%2$s"),
    STAFF("staff", R.string.staff_title, R.drawable.ic_launcher);

    @StringRes
    private int titleRes;

    @DrawableRes
    private int iconRes;

    private String key;

    private String urlRule;

    /**
     * Used only by NONE, which therefore keeps 0 for both resource ids and a null URL rule.
     */
    Wearable(@NonNull String key) {
        this.key = key;
    }

    Wearable(@NonNull String key, @StringRes int titleRes, @DrawableRes int iconRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    Wearable(@NonNull String key, @StringRes int titleRes, @DrawableRes int iconRes, String urlRule) {
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.urlRule = urlRule;
    }

    /**
     * Compares each constant's key ignoring case, so "FitBit" yields FITBIT; a null, empty or
     * unmatched key gives NONE rather than null.
     */
    public static Wearable retrieve(String key) {
        Wearable temp = Wearable.NONE;
        if (!TextUtils.isEmpty(key)) {
            for (Wearable wearable : Wearable.values()) {
                if (wearable.key.equalsIgnoreCase(key)) {
                    temp = wearable;
                    break;
                }
            }
        }
        return temp;
    }

    public String getKey() {
        return key;
    }

    @StringRes public int getTitleRes() {
        return titleRes;
    }

    @DrawableRes public int getIconRes() {
        return iconRes;
    }

    /**
     * Fills the rule's two positional slots in order, so endpoint "E" and user 42 give
     * "E/auth/fitbit?userId=42"; only FITBIT sets a rule.
     */
    public String getUrl(@NonNull String endPoint, long userId) {
        return String.format(urlRule, endPoint, userId);
    }
}
