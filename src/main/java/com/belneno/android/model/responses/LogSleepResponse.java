package com.belneno.android.model.responses;

import org.parceler.Parcel;

import java.io.Serializable;

/**
 * Answer to a sleep log; also broadcast when sleep data is synced.
 */
@Parcel
public class LogSleepResponse extends LogResponse implements Serializable {
    boolean wellRested;

    public LogSleepResponse() {
    }

    public boolean isWellRested() {
        return wellRested;
    }
}
