/*
 * Turns a broadcast carrying a parcelled sleep-log response into an EventBus event. onReceive
 * unwraps the extra and posts it on the default bus for subscribers elsewhere to handle.
 */
package com.belneno.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belneno.android.model.responses.LogSleepResponse;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * {@code BroadcastReceiver} that receives the sleep refresh intent notifications.
 */

public class RefreshSleepBroadcastReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            // A missing extra leaves the response null, and then nothing is posted.
            LogSleepResponse logSleepResponse = Parcels.unwrap(intent.getParcelableExtra("sync_sleep_data"));

            if (logSleepResponse != null) {
                EventBus.getDefault().post(logSleepResponse);
            }
        }
    }
}
