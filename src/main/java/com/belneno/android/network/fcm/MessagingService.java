/*
 * Receives FCM data messages and turns each non-empty data map into a PushMessage. It logs the
 * message, then builds an Intent whose target activity depends on the message category. The Intent
 * goes to BelnenoNotificationManager to be shown as a notification.
 */
package com.belneno.android.network.fcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belneno.android.managers.BelnenoNotificationManager;
import com.belneno.android.model.PushMessage;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.MainActivity;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> message = remoteMessage.getData();

        // Messages without a data payload are ignored, so they produce no notification.
        if (message != null && message.size() > 0) {
            PushMessage pushMessage = new PushMessage(message);
            Log.d("MessagingService", pushMessage.toString());
            sendNotification(pushMessage);
        }
    }

    /**
     * @param pushMessage FCM message body received.
     */
    private void sendNotification(PushMessage pushMessage) {
        // Categories not matched below keep this MainActivity intent.
        Intent intent = new Intent(this, MainActivity.class);

        switch (pushMessage.getCategory()) {
            case "inviteCategory":
            case "checkInCategory":
                intent = new Intent(this, EventDetailsActivity.class);
                // Event categories pass the message's data id as "eventId".
                intent.putExtra("eventId", pushMessage.getDataId());
                break;
            case "stepsChallengeComplete":
            case "stepsChallengeInvite":
            case "photoChallengeInvite":
            case "photoChallengeComplete":
                intent = new Intent(this, ChallengeActivity.class);
                // Challenge categories pass the same data id, but under "challengeId".
                intent.putExtra("challengeId", pushMessage.getDataId());
                break;
            default:
                break;
        }

        BelnenoNotificationManager.createNotification(intent, this, pushMessage);
    }
}
