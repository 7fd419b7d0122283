// Stand-in for Firebase's FirebaseMessagingService (com.google.firebase:firebase-messaging), not the real
// library; written from the app's calls (MessagingService): a Service base class with the overridable
// onMessageReceived. No message is delivered here; tests call onMessageReceived themselves.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
