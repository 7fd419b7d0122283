/*
 * Shows a reminder notification whenever its broadcast arrives, ignoring the intent's contents.
 * onReceive hands off to createNotification, which pairs an intent for MainActivity with a titled,
 * categorised PushMessage and passes both to BelnenoNotificationManager.
 */
package com.belneno.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belneno.android.R;
import com.belneno.android.managers.BelnenoNotificationManager;
import com.belneno.android.model.PushMessage;
import com.belneno.android.ui.activity.MainActivity;

/**
 * Shows a notification reminding the user to log his/her progress.
 */
public class ReminderToLogProgressReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        createNotification(context);
    }


    private void createNotification(Context context) {
        // Explicit component intent for MainActivity, passed along with the message to the
        // notification manager.
        Intent activityIntent = new Intent(context, MainActivity.class);

        // Only the title and category are set; the title text comes from string resources, so it
        // follows the device locale.
        PushMessage message = PushMessage.builder()
                                         .title(context.getString(R.string.remember_to_log_your_progress))
                                         .category("remember_to_log_progress")
                                         .build();

        BelnenoNotificationManager.createNotification(activityIntent, context, message);
    }
}
