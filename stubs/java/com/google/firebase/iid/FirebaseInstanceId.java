// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase:firebase-iid), not the real library;
// written from the app's calls (FCMService). The token is generated on this device; nothing reaches Firebase.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

    private String mToken;

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    public synchronized String getToken() {
        if (mToken == null) {
            mToken = UUID.randomUUID().toString();
        }
        return mToken;
    }

    /** Drops the current token; the next getToken() generates a new one. */
    public synchronized void deleteInstanceId() throws IOException {
        mToken = null;
    }
}
