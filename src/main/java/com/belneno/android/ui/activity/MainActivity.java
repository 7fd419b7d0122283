/*
 * Hosts the home screen after login and ties its background work to the activity's lifetime. On
 * first start onCreate adds HomeGoalFragment. It then opens two RxJava streams, one watching the
 * active wearable and one refreshing the current user's profile, starts step syncing and posts the
 * FCM device token. All of these subscriptions sit in one CompositeSubscription, which onDestroy
 * cancels before resetting the inherited cache manager.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.managers.FitManager;
import com.belneno.android.model.DeviceTokenResponse;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.Wearables;
import com.belneno.android.network.fcm.FCMService;
import com.belneno.android.receivers.SyncReceiver;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.home.HomeGoalFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends BelnenoNavDrawerActivity {

    // CONSTS ===============================================================

    private static final Logger logger = Logger.getLogger(MainActivity.class);

    // SINGLETONS ===========================================================

    @Inject
    FitManager mFitManager;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    // VARIABLES ============================================================

    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    // LIFECYCLE METHODS ====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // Only the fragment and title depend on isFirstStart; the subscriptions, syncing and token
        // post run on every creation.
        if (isFirstStart(savedInstanceState)) {
            ActivityUtil.addFragment(this, HomeGoalFragment.newInstance(null), HomeGoalFragment.TAG);
            setTitle(NavDrawerItem.GOALS.getTextResourceId());
        }

        subscribe();

        SyncReceiver.startStepsSync(this);
        SyncReceiver.startStepsSyncForced(this);
        sendFCMToken();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one that first
        // launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancels the streams first, then resets the inherited cache manager, before the base
        // class does its own teardown.
        unsubscribe();
        mCacheManager.reset();
        super.onDestroy();
    }

    @Override
    protected String getTrackedActivityName() {
        return "Main";
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Main";
    }

    // OTHER METHODS ========================================================

    private void subscribe() {
        mSubscriptions.add(mFitManager.getActiveWearableSubscription(new Observer<Wearables.Entry>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Wearables.Entry entry) {
                // Each wearable entry emitted is passed to FitManager together with this activity.
                mFitManager.checkForGoogleFitActive(MainActivity.this, entry);
            }
        }));
        mSubscriptions.add(refreshUserSubscription());
    }

    private void unsubscribe() {
        if (mSubscriptions != null) {
            // A CompositeSubscription that has been unsubscribed cancels anything added to it
            // later, so a fresh one is created to keep later add calls working.
            mSubscriptions.unsubscribe();
            mSubscriptions = new CompositeSubscription();
        }
    }

    // DATA METHODS =========================================================

    private Subscription refreshUserSubscription() {
        // Passes null as the source argument and moves delivery to Constants.MAIN_UI_SCHEDULER, so
        // the error handler and profile update run on that scheduler.
        return mCurrentUserRefreshable.getSourceObservable(null)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .subscribe(new Observer<V3UserProfile>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorUtil.handleError(MainActivity.this, e, R.string.error_event_loading_profile);
                    }

                    @Override
                    public void onNext(V3UserProfile userProfile) {
                        // Writes the fetched profile back into the same refreshable that produced
                        // it.
                        mCurrentUserRefreshable.updateUserProfile(userProfile);
                    }
                });
    }

    public void sendFCMToken() {
        // Posts only when the FCMService flag allows it and a token exists; TextUtils treats a
        // null token the same as an empty one.
        if (FCMService.canSendToken()) {
            String token = FCMService.getToken();
            if (!TextUtils.isEmpty(token)) {
                // Added to mSubscriptions so the request is cancelled if the activity is destroyed
                // before it completes.
                mSubscriptions.add(mCurrentUserRefreshable.sendDeviceToken(token)
                 .observeOn(Constants.MAIN_UI_SCHEDULER)
                 .subscribe(new Observer<DeviceTokenResponse>() {
                     @Override
                     public void onCompleted() {}

                     @Override
                     public void onError(Throwable e) {
                         e.printStackTrace();
                         ErrorUtil.handleError(MainActivity.this, e, R.string.error_fcm_send);
                     }

                     @Override
                     public void onNext(DeviceTokenResponse deviceTokenResponse) {
                         logger.d("FCMService, token successfully posted");
                         // Clears the flag after a successful post so later calls skip sending
                         // again; on error the flag stays set and the next call retries.
                         FCMService.setCanSendToken(false);
                     }
                 }));
            }
        }
    }


}
