/*
 * Fitbit row of the wearable list. Turning the switch on fetches the current user id off the main
 * thread, builds the Fitbit URL from the stored API endpoint (or the current one if none is
 * stored) and opens it in a web activity. Turning it off cancels any pending delete and asks
 * FitManager to delete the subscription for currentDevice. A successful delete posts
 * RefreshWearablesEvent on the default EventBus, and a failure shows the disconnect error.
 */
package com.belneno.android.ui.widget.wearable;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.event.RefreshWearablesEvent;
import com.belneno.android.model.Wearable;
import com.belneno.android.module.annotations.NamedPreference;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.prefs.EnumPreference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;

public class FitbitView extends WearableView {

    @NamedPreference("pref_api_endpoint")
    @Inject
    EnumPreference<ApiEndpoint> mApiEndpointPref;

    @Inject
    CurrentUserCachedRefreshable mUserCachedRefreshable;

    private Subscription mWearableSubscription;

    private Subscription mUserIdSubscription;

    /**
     * One shared observer serves every delete request. onNext is the success path and posts the
     * refresh event, and onError reports through ErrorUtil with the disconnect message.
     */
    private Observer<Void> mDeleteWearable = new Observer<Void>() {
        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(getContext(), e, R.string.error_wearable_disconnect);
        }

        @Override
        public void onNext(Void result) {
            EventBus.getDefault().post(
                    new RefreshWearablesEvent());
        }
    };

    public FitbitView(Context context) {
        super(context);
    }

    public FitbitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitbitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // This runs from the WearableView constructor, before this class's field initializers, so
        // only inherited state such as the bound views may be used here.
        detailsTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending delete request and user id lookup so their callbacks do not run after
        // the view has left the window.
        unSubScribe();
        if (mUserIdSubscription != null) {
            mUserIdSubscription.unsubscribe();
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // The lookup runs on BACKGROUND_SCHEDULER and delivers on MAIN_UI_SCHEDULER, where the
            // callback starts the activity. A lookup error reports the connect message instead.
            mUserIdSubscription = mUserCachedRefreshable.getUserId().
                    subscribeOn(Constants.BACKGROUND_SCHEDULER).
                    observeOn(Constants.MAIN_UI_SCHEDULER).
                    subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long userId) {
                            ApiEndpoint endpoint = mApiEndpointPref.get(ApiEndpoint.currentEndpoint());
                            // The cast requires the view's context to be an Activity; nothing is
                            // opened if that activity is finishing.
                            final Activity activity = (Activity) getContext();
                            if (!ActivityUtil.isFinishing(activity)) {
                                ActivityUtil.openWebActivity(activity,
                                    Wearable.FITBIT.getUrl(endpoint.url, userId));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            ErrorUtil.handleError(getContext(), e, R.string.error_wearable_connect);
                        }
                    });
        } else {
            disableDeviceConnection();
        }
    }

    @Override
    protected void disableDeviceConnection() {
        // Cancelling first means only the latest delete request reaches mDeleteWearable; with no
        // currentDevice, no request is sent.
        unSubScribe();
        if (currentDevice != null) {
            mWearableSubscription = fitManager.deleteWearableSubscription(currentDevice, mDeleteWearable);
        }
    }

    private void unSubScribe() {
        if ((mWearableSubscription != null) && (!mWearableSubscription.isUnsubscribed())) {
            mWearableSubscription.unsubscribe();
        }
    }
}
