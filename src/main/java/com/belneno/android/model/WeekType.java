/*
 * Pairs each week badge with a drawable icon. Every constant passes id 1, so only the constant and
 * its icon differ.
 */
package com.belneno.android.model;

import com.belneno.android.R;

public enum WeekType {
    Check_Week_On(1, R.drawable.icon_check_week),
    Week_1(1, R.drawable.icon_week_1),
    Week_2(1, R.drawable.icon_week_2),
    Week_3(1, R.drawable.icon_week_3),
    Week_4(1, R.drawable.icon_week_4);

    int id;
    int iconID;

    WeekType() {
    }

    WeekType(int id, int iconID) {
        this.id = id;
        this.iconID = iconID;
    }

    public int getIconID() {
        return iconID;
    }

    public int getId() {
        return id;
    }
}
