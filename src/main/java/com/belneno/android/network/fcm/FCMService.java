/*
 * Tracks whether the app's FCM registration token should be sent, and lets the app force a fresh
 * token. The flag is a boolean stored through DataUtil.getTinyDB() under one key. Firebase's
 * refresh callback sets it to true, and callers read or clear it through canSendToken and
 * setCanSendToken. reset() deletes the instance ID on the background scheduler. Back on the main
 * UI scheduler, it sets the flag and calls getToken() so a new token is requested.
 */
package com.belneno.android.network.fcm;

import android.support.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DataUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class FCMService extends FirebaseInstanceIdService {

    private static final Logger logger = Logger.getLogger(FCMService.class);
    private static final String REFRESH_TOKEN = "refreshedToken";

    @Override
    public void onTokenRefresh() {
        // A refreshed token means the server copy is stale, so the flag is raised for callers to
        // resend.
        setCanSendToken(true);
        logger.d("onTokenRefresh()");
    }

    public static boolean canSendToken() {
        return DataUtil.getTinyDB().getBoolean(REFRESH_TOKEN);
    }

    public static void setCanSendToken(boolean canSendToken) {
        DataUtil.getTinyDB().putBoolean(REFRESH_TOKEN, canSendToken);
    }

    /**
     * Deletes the Firebase Instance ID in the background, then requests a new token.
     */
    public static void reset() {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Skips the deletion when the subscriber has already unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        // deleteInstanceId() blocks on network I/O, which is why this work is
                        // subscribed on the background scheduler.
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                        // Void stream, so null is the only value that can be emitted; it just
                        // marks success.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                logger.d("deleteToken()");
                // The flag is raised before getToken() so the token produced after deletion is
                // treated as unsent.
                setCanSendToken(true);
                getToken();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Deletion failures go to ErrorUtil with the FCM delete error string; the flag and
                // token are left untouched.
                ErrorUtil.handleError(BelnenoApp.getContext(), throwable, R.string.error_fcm_delete);
            }
        });
    }

    @Nullable
    public static String getToken() {
        // Returns null while Firebase has not yet generated a token, hence the @Nullable.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        logger.d("getToken(): " + refreshedToken);
        return refreshedToken;
    }
}
