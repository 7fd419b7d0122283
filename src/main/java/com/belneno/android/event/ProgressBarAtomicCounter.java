package com.belneno.android.event;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.belneno.android.util.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The progress bar is shown or hidden based on if there are any progress bar events that are currently active.
 * Each start event increments the shared counter and each end event decrements it.
 */
public enum ProgressBarAtomicCounter {
    INSTANCE;

    private static final String TAG = "ProgressBarEvent";
    private static final Logger logger = Logger.getLogger(ProgressBarAtomicCounter.class);
    private static final AtomicInteger mEventCount = new AtomicInteger(0);

    public static ProgressBarEvent startEvent() {
        return event(true);
    }

    public static ProgressBarEvent endEvent() {
        return event(false);
    }

    /**
     * synchronized keeps the increment, the negative clamp and the final read together, so each
     * event reports a consistent count.
     */
    private synchronized static ProgressBarEvent event(final boolean start) {
        // always compute the current value before creating a new event & update the existing counter if it changes
        int eventCount = mEventCount.addAndGet(start ? 1 : -1);

        // if we end up with a negative counter, reset it to zero
        if (eventCount < 0) {
            Crashlytics.log(Log.WARN, TAG, "ProgressBarEvent counter cannot be set to a negative value");
            // An unmatched end is logged and clamped to 0. For example, count 0 followed by
            // endEvent gives -1, which becomes 0, so the event hides.
            mEventCount.set(0);
        }
        return new ProgressBarEvent(mEventCount.get());
    }

    @Override
    public String toString() {
        return "ProgressBarEvent[" + mEventCount.get() + "]";
    }
}
