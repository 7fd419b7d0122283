/*
 * Holds one progress-bar count and reports shouldShow when the count is above zero. equals and
 * hashCode use only that show/hide state, so events with counts 1 and 3 are equal while 0 differs.
 */
package com.belneno.android.event;

import com.belneno.android.util.Logger;

import java.util.Random;

public class ProgressBarEvent {

    private static final Logger logger = Logger.getLogger(ProgressBarEvent.class);

    private final int mCounter;
    private final int id;


    public ProgressBarEvent(final int eventCount) {
        mCounter = eventCount;
        // A random id from 0 to 99999. It takes no part in equals or hashCode.
        id = new Random().nextInt(100000);
    }

    public boolean shouldShow() {
        return mCounter > 0;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                ProgressBarEvent that = (ProgressBarEvent) o;
                logger.d("equal: " + (shouldShow() == that.shouldShow()));
                result = shouldShow() == that.shouldShow();
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Returns 1 for shown and 0 for hidden, consistent with equals, which compares only
        // shouldShow.
        return shouldShow() ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ProgressBarEvent{" +
                "mCounter=" + mCounter +
                '}';
    }
}
