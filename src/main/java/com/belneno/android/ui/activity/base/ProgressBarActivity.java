/*
 * Toggles an optional progress bar around bound observable work: onSubscribe shows it and
 * doAfterTerminate hides it. Showing and hiding do nothing when the bar is absent, the activity is
 * finishing, or the bar is already in the requested state, so repeated calls are harmless. The
 * overloads that take a view swap that view's visibility against the bar's, hiding content while
 * loading and restoring it afterwards.
 */
package com.belneno.android.ui.activity.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.Optional;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.HasProgressBar;
import com.belneno.android.ui.fragment.home.base.OnObservableEvent;

/**
 * Prototype for an activity that shows a {@link android.widget.ProgressBar}
 * while bound observables are running. Implements the {@link com.belneno.android.ui.fragment.home.base.HasProgressBar}
 * interface.
 */
public abstract class ProgressBarActivity extends LoggedInActivity
    implements HasProgressBar, OnObservableEvent {

    /**
     * Null when the layout has no progress_bar view, which is why every method below checks it
     * first.
     */
    @InjectView(R.id.progress_bar)
    @Optional
    public ProgressBar mProgressBar;

    protected void showProgressBar() {
        if (mProgressBar != null && !isFinishing() && !isProgressBarShowing()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isProgressBarShowing() {
        return mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE;
    }

    protected void hideProgressBar() {
        if (mProgressBar != null && !isFinishing() && isProgressBarShowing()) {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    protected void showProgressBar(View viewToHide) {
        showProgressBar();
        // The given view is hidden even when the bar itself did not change, for example when the
        // layout has no bar.
        if (viewToHide != null) {
            viewToHide.setVisibility(View.GONE);
        }
    }

    protected void hideProgressBar(View viewToShow) {
        hideProgressBar();
        // The given view is shown even when there was no bar to hide.
        if (viewToShow != null) {
            viewToShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubscribe() {
        showProgressBar();
    }

    @Override
    public void doAfterTerminate() {
        hideProgressBar();
    }

}
