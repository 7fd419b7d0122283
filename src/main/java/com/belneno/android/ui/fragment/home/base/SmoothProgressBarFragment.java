/*
 * Keeps a fragment's SmoothProgressBar in step with the shared ProgressIndicator. onStart builds
 * the animation helper and subscribes to the indicator's event stream, and each event shows or
 * hides the bar through the helper. onSubscribe and doAfterTerminate ask the indicator to show or
 * hide. They do so only when the bar view exists, isNotFinishing(getActivity()) is true and the
 * indicator is not already in that state.
 */
package com.belneno.android.ui.fragment.home.base;

import android.support.annotation.CallSuper;
import android.util.Log;

import butterknife.InjectView;
import butterknife.Optional;

import com.belneno.android.R;
import com.belneno.android.event.ProgressBarEvent;
import com.belneno.android.rx.ProgressIndicator;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.widget.actionbar.ProgressBarHelper;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import rx.Subscriber;

public abstract class SmoothProgressBarFragment extends BaseBelnenoFragment
    implements HasProgressBar, OnObservableEvent {

  public static final String TAG = SmoothProgressBarFragment.class.getSimpleName();

  @InjectView(R.id.smooth_progress_bar) @Optional public SmoothProgressBar mSmoothProgressBar;

  private ProgressBarHelper mProgressBarHelper;
  /**
   * Every instance reads the same ProgressIndicator.INSTANCE, so its showing state is shared.
   */
  private ProgressIndicator mProgressIndicator = ProgressIndicator.INSTANCE;

  @Override
  @CallSuper public void onStart() {
    super.onStart();
    mProgressBarHelper = new ProgressBarHelper(
        getResources().getInteger(R.integer.progress_animation_speed));
    addSubscription(justBindObservable(mProgressIndicator.getObservable(), mProgressBarEventObserver));
  }

  private Subscriber<ProgressBarEvent> mProgressBarEventObserver =
      new Subscriber<ProgressBarEvent>() {
        @Override public void onStart() {
          // Events are pulled one at a time: one is requested at start and another after each one
          // is handled.
          request(1);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onNext(ProgressBarEvent event) {
          // Events that arrive before onStart has built the helper are only logged.
          if (mProgressBarHelper != null) {
            if (event.shouldShow()) {
              mProgressBarHelper.show(mSmoothProgressBar);
            } else {
              mProgressBarHelper.hide(mSmoothProgressBar);
            }
          } else {
            Log.w(TAG, "ProgressBarHelper is null in onNext()");
          }
          request(1);
        }
      };

  /* Progress Indicator */

  @Override
  public void onSubscribe() {
    showProgressIndicator();
  }

  protected void showProgressIndicator() {
    if (hasProgressIndicator() && isNotFinishing(getActivity()) && !isProgressBarShowing()) {
      mProgressIndicator.show();
    }
  }

  protected boolean hasProgressIndicator() {
    return mSmoothProgressBar != null;
  }

  @Override
  public boolean isProgressBarShowing() {
    // Reports false whenever the bar view is absent, whatever the indicator's state.
    return mSmoothProgressBar != null && mProgressIndicator.isShowing();
  }

  @Override
  public void doAfterTerminate() {
    hideProgressBarIndicator();
  }

  protected void hideProgressBarIndicator() {
    if (hasProgressIndicator() && isNotFinishing(getActivity()) && isProgressBarShowing()) {
      mProgressIndicator.hide();
    }
  }
}
