/*
 * Shared base for the app's fragments. Once the view exists, ButterKnife binds its views; once the
 * activity is created, RxFragment starts its subscriptions and then a Segment screen event is
 * sent. The event uses a name (the simple class name by default), a category each subclass must
 * supply, and any extra properties. The class also keeps one progress dialog and one reused Toast,
 * and offers title, action bar and keyboard helpers. Most helpers first check that the host
 * activity is present and not finishing, and onDetach dismisses the dialog before RxFragment
 * clears its subscriptions.
 */
package com.belneno.android.ui.fragment.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.fragment.home.base.HasToasts;

import javax.inject.Inject;

public abstract class BaseBelnenoFragment extends RxFragment implements HasToasts {

    /**
     * Filled by the generated members injector; trackFragmentUsage does not read it and calls
     * Analytics.with(activity) instead.
     */
    @Inject public Analytics mAnalytics;

    /**
     * Text of the dialog on screen, compared by showProgressDialog so the same message is not
     * shown twice; hideProgressDialog sets it to null.
     */
    private String mProgressDialogText;
    private ProgressDialog mProgressDialog;
    private Toast mToast;

    @CallSuper
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, so RxFragment's subscriptions from createSubscriptions are already
        // added when the screen event is sent.
        trackFragmentUsage();
    }

    /**
     * The default name to be used for tracking this fragment.
     * <p/>
     * Override in sub-class if you want a different name.
     */
    protected String getTrackedFragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * Customize to add any custom properties for tracking this fragment.
     */
    protected void updateExtraTrackingProperties(Properties properties) {
    }

    /**
     * Subclass properties are gathered first; if no activity is attached, the event is dropped
     * without error.
     */
    protected void trackFragmentUsage() {
        Properties properties = new Properties();
        updateExtraTrackingProperties(properties);
        Activity activity = getActivity();
        if (activity != null) {
            Analytics.with(activity).screen(getTrackedFragmentName(), getTrackedFragmentCategory(), properties);
        }
    }

    protected abstract String getTrackedFragmentCategory();

    /**
     * Example: while a dialog shows the text for resId A, a second call with A returns early,
     * while a call with B dismisses it and opens a new dialog for B. The dialog is indeterminate
     * and cannot be cancelled. If the activity is finishing, the text is stored but no dialog is
     * created.
     */
    protected void showProgressDialog(int resId) {
        Activity activity;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (mProgressDialogText.equals(getString(resId))) {
                return;
            }
            hideProgressDialog();
        }
        mProgressDialogText = getString(resId);
        activity = getActivity();
        if (isNotFinishing(activity)) {
            mProgressDialog = ProgressDialog.show(activity, null, mProgressDialogText, true, false);
        }
    }

    protected boolean isNotFinishing(Activity activity) {
        return !isFinishing(activity);
    }

    /**
     * Activity.isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older versions check only
     * null, finishing and removal of this fragment.
     */
    protected boolean isFinishing(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || isRemoving()) {//better be safe than sorry
                return true;
            }
            return false;
        }
        //isDestroyed is not there for lower APIs
        if (activity == null || activity.isFinishing() || isRemoving()) {
            return true;
        }
        return false;
    }

    /**
     * The text is cleared even when no dialog is showing, so the next showProgressDialog call is
     * never skipped as a repeat.
     */
    protected void hideProgressDialog() {
        mProgressDialogText = null;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void setTitle(@Nullable String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    protected void setTitle(@StringRes int titleResource) {
        setTitle(getResources().getString(titleResource));
    }

    protected void setSubtitle(@Nullable String subtitle) {
        Activity activity = getActivity();
        // The host must be a BaseBelnenoActivity, or this cast throws.
        if (activity != null) {
            ((BaseBelnenoActivity) activity).setSubtitle(subtitle);
        }
    }

    protected void setSubtitle(int subtitleResource) {
        setSubtitle(getResources().getString(subtitleResource));
    }

    /**
     * Needs an attached host that is an AppCompatActivity, or the cast fails.
     */
    protected void setSupportActionBar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    /**
     * The title, the up arrow and the home button are switched together; nothing happens when the
     * host has no support action bar.
     */
    protected void showActionBarViews(boolean isAdded) {
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(isAdded);
            supportActionBar.setDisplayHomeAsUpEnabled(isAdded);
            supportActionBar.setHomeButtonEnabled(isAdded);
        }
    }

    protected void onBackPressed() {
        Activity activity = getActivity();
        if (isNotFinishing(activity)) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Dismissing first means no dialog outlives the attachment, and RxFragment.onDetach then
     * clears every subscription.
     */
    @Override public void onDetach() {
        hideProgressDialog();
        super.onDetach();
    }

    @Override public void hideToasts() {
        // Only the one reused Toast is cancelled; this fragment holds no other toast.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override public void toastShort(@StringRes int messageResId) {
        toast(messageResId, Toast.LENGTH_SHORT);
    }

    @Override public void toastShort(CharSequence message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    @Override public void toastLong(@StringRes int messageResId) {
        toast(messageResId, Toast.LENGTH_LONG);
    }

    @Override public void toastLong(CharSequence message) {
        toast(message, Toast.LENGTH_LONG);
    }

    private void toast(@StringRes int messageResId, int duration) {
        Context context = getActivity();
        // Toasts asked for while detached or finishing are dropped quietly.
        if (context == null || getActivity().isFinishing()) {
            return;
        }
        // One Toast is reused, so a new message replaces the current text instead of stacking
        // another toast. The duration is applied again on every call.
        if (mToast == null) {
            mToast = Toast.makeText(context, messageResId, duration);
        }
        mToast.setDuration(duration);
        mToast.setText(messageResId);
        mToast.show();
    }

    /**
     * Same reuse of one Toast as the resource version, but the given text is set directly.
     */
    private void toast(CharSequence message, int duration) {
        Context context = getActivity();
        if (context == null || getActivity().isFinishing()) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, message, duration);
        }
        mToast.setDuration(duration);
        mToast.setText(message);
        mToast.show();
    }

    /**
     * The soft keyboard is closed through the window token of the focused view; with no focused
     * view, or a finishing activity, nothing happens.
     */
    public void hideKeyBoard() {
        Activity activity = getActivity();
        if (isNotFinishing(activity)) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
