/*
 * Holds whether a logging reminder is wanted and the Calendar moment for it. The values can only
 * be set through the two-argument constructor and are read through getters.
 */
package com.belneno.android.model;

import java.util.Calendar;

public class RemindMeToLog {
    private boolean mIsNeed;

    private Calendar mCalendar;

    /**
     * Leaves mIsNeed false and mCalendar null, so callers must handle a null Calendar.
     */
    public RemindMeToLog() {
    }

    public RemindMeToLog(final boolean needed,
                         final Calendar calendar) {

        mIsNeed = needed;
        mCalendar = calendar;
    }

    public boolean isNeed() {
        return mIsNeed;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }
}
