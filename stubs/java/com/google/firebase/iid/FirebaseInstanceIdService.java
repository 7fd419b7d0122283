// Stand-in for Firebase's FirebaseInstanceIdService, not the real library; written from the app's calls
// (FCMService): a Service base class with the overridable onTokenRefresh. Nothing calls it here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
