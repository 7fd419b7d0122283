/*
 * Drives a smooth progress bar from a shared progress indicator. Bound observable work calls
 * onSubscribe and doAfterTerminate, which ask the indicator to show or hide, and the indicator's
 * event stream then animates the bar through a helper. onStart creates the helper and subscribes
 * the event observer, tracking that subscription through addSubscription. Show and hide requests
 * are skipped when there is no bar, the activity is finishing, or the indicator already reports
 * the requested state.
 */
package com.belneno.android.ui.activity.base;

import android.support.annotation.CallSuper;
import android.util.Log;

import butterknife.InjectView;
import butterknife.Optional;

import com.belneno.android.R;
import com.belneno.android.event.ProgressBarEvent;
import com.belneno.android.rx.ProgressIndicator;
import com.belneno.android.ui.widget.actionbar.ProgressBarHelper;
import com.belneno.android.util.ActivityUtil;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import rx.Subscriber;

/**
 * Prototype for an activity that shows a {@link fr.castorflex.android.smoothprogressbar.SmoothProgressBar}
 * while bound observables are running.
 */
public abstract class SmoothProgressBarActivity extends LoggedInActivity {
    public static final String TAG = SmoothProgressBarActivity.class.getSimpleName();

    /**
     * Every instance of this class refers to the same INSTANCE object, so the showing state read
     * by isProgressBarShowing is not per activity.
     */
    private ProgressIndicator mProgressIndicator = ProgressIndicator.INSTANCE;
    private ProgressBarHelper mProgressBarHelper;

    @InjectView(R.id.smooth_progress_bar)
    @Optional
    public SmoothProgressBar mSmoothProgressBar;

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();

        // Rebuilt on each start with the animation speed read from resources.
        mProgressBarHelper = new ProgressBarHelper(
            getResources().getInteger(R.integer.progress_animation_speed));

        // Subscribed again on every start; justBindObservable skips the onSubscribe and
        // doAfterTerminate hooks, so these events never toggle the indicator themselves.
        addSubscription(justBindObservable(mProgressIndicator.getObservable(),
            mProgressBarEventObserver));
    }

    @Override
    public void onSubscribe() {
        showProgressIndicator();
    }

    protected void showProgressIndicator() {
        if (hasProgressIndicator() && !ActivityUtil.isFinishing(this) && !isProgressBarShowing()) {
            mProgressIndicator.show();
        }
    }

    @Override
    protected boolean hasProgressIndicator() {
        return mSmoothProgressBar != null;
    }

    public boolean isProgressBarShowing() {
        // Requires the bar to exist, then defers to the indicator's shared state rather than the
        // view's visibility.
        return mSmoothProgressBar != null && mProgressIndicator.isShowing();
    }

    @Override
    public void doAfterTerminate() {
        hideProgressBarIndicator();
    }

    protected void hideProgressBarIndicator() {
        // Mirrors showProgressIndicator: hiding is asked for only when the indicator currently
        // reports showing.
        if (hasProgressIndicator() && !ActivityUtil.isFinishing(this) && isProgressBarShowing()) {
            mProgressIndicator.hide();
        }
    }

    private Subscriber<ProgressBarEvent> mProgressBarEventObserver =
        new Subscriber<ProgressBarEvent>() {

            @Override
            public void onStart() {
                // Asks for one event at a time; onNext requests the next only after the current
                // one is handled.
                request(1);
            }

            @Override
            public void onCompleted() {
                // We don't do anything when this fires
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ProgressBarEvent progressBarEvent) {
                // With no helper the event is logged and dropped, but the next event is still
                // requested below.
                if (mProgressBarHelper != null) {
                    if (progressBarEvent.shouldShow()) {
                        mProgressBarHelper.show(mSmoothProgressBar);
                    } else {
                        mProgressBarHelper.hide(mSmoothProgressBar);
                    }
                } else {
                    Log.w(TAG, "ProgressBarHelper is null in onNext()");
                }

                // Without this request no further events would be delivered after the first.
                request(1);
            }
        };
}
