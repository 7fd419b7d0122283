package com.belneno.android.ui.activity.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.belneno.android.R;
import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.User;
import com.belneno.android.auth.UserManager;
import com.belneno.android.event.ProgressBarEvent;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.annotations.AppPreferences;
import com.belneno.android.rx.ProgressIndicator;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.widget.actionbar.ProgressBarHelper;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.SdkLevelUtil;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Base Belneno activity. Handles the progress indicator, progress dialogs and analytics tracking.
 */
public abstract class BaseBelnenoActivity extends BaseToolbarActivity {
	private static final Logger logger = Logger.getLogger(BaseBelnenoActivity.class);

	@Inject protected UserManager mUserManager;
	@Inject protected CacheManager mCacheManager;
	@Inject protected Analytics mAnalytics;
	@AppPreferences @Inject protected SharedPreferences mSharedPreferences;
	private boolean mHasIdentified;

	private Subscriber<ProgressBarEvent> mProgressBarEventObserver;
	private Subscription mProgressSubscription;
	private ProgressIndicator mProgressIndicator;
	private ProgressBarHelper mProgressBarHelper;

	@Optional @InjectView(R.id.smooth_progress_bar) public SmoothProgressBar mProgressView;

	private ProgressDialog mProgressDialog;
	private String mProgressDialogText;

	/**
	 * Every instance shares the ProgressIndicator singleton. Each new instance may identify the
	 * user once.
	 */
	public BaseBelnenoActivity() {
		mProgressIndicator = ProgressIndicator.INSTANCE;
		mHasIdentified = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Identifies only on a fresh start and never from LoginActivity.
		if (isFirstStart(savedInstanceState)) {
			if (!(this instanceof LoginActivity)) {
				identifyUserWithAnalytics(mUserManager);
			}
		}
	}

	/**
	 * Utility method to determine if this is the first time the activity is started. Subclasses can
	 * override this to disable certain functionality.
	 *
	 * @param savedInstanceState The saved instance state, for determining the first start.
	 */
	protected boolean isFirstStart(Bundle savedInstanceState) {
		// A restored activity gets a non-null bundle, so it does not count as a first start.
		return savedInstanceState == null;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Rebinding here ensures mProgressView is set before progress events arrive.
		if (hasProgressIndicator()) {
			// Bind butterknife to this class
			ButterKnife.inject(this);
			// Instantiate our progress bar helper
			mProgressBarHelper = new ProgressBarHelper(getResources()
					.getInteger(R.integer.progress_animation_speed));
			// Subscribe to the progress indicator
			subscribeToObservables();
		}

		// Runs on every onStart, so returning to this screen records another screen view.
		trackActivityUsage();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the subscription made in onStart.
		unsubscribeFromObservables();
	}

	/**
	 * The dialog cannot be cancelled and shows no determinate progress. If the same text is
	 * already showing, this does nothing. Different text replaces the dialog.
	 */
	protected void showProgressDialog(int textId) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			// mProgressDialogText is always set before a dialog is shown, so it is non-null here.
			if (mProgressDialogText.equals(getString(textId))) {
				return;
			}
			else {
				hideProgressDialog();
			}
		}

		mProgressDialogText = getString(textId);
		mProgressDialog = ProgressDialog.show(this, null, mProgressDialogText, true, false);
	}

	protected void hideProgressDialog() {
		// Clears the text even when no dialog is showing.
		mProgressDialogText = null;
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses and drops the dialog; onResume shows it again while its text is still set.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mProgressDialog == null && mProgressDialogText != null) {
			mProgressDialog = ProgressDialog.show(this, null, mProgressDialogText, true, false);
		}
	}

	/**
	 * Add the full screen layout to the current activity
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setFullscreenLayout() {
		// Below Lollipop the layout stays unchanged.
		if (SdkLevelUtil.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	/**
	 * Subscribe to the {@link ProgressIndicator} to control the visibility of the {@link
	 * ProgressBarHelper} if it is supported.
	 */
	protected synchronized void subscribeToObservables() {
		// A new observer is made per subscription, bound to the helper created in onStart.
		mProgressBarEventObserver = new ProgressBarEventObserver(mProgressBarHelper);
		mProgressSubscription = mProgressIndicator.getObservable()
				.subscribe(mProgressBarEventObserver);
	}

	/**
	 * Unsubscribe from the {@link ProgressIndicator} if it is supported.
	 */
	protected synchronized void unsubscribeFromObservables() {
		// The guard makes repeated calls, or a call before any subscription, do nothing.
		if (mProgressSubscription != null && !mProgressSubscription.isUnsubscribed()) {
			mProgressSubscription.unsubscribe();
			mProgressSubscription = null;
			mProgressBarEventObserver = null;
		}
	}

	/**
	 * Gets whether or not {@link BaseBelnenoActivity}s include the setup for a progress indicator.
	 * This is used to configure the activity to utilize a smooth progress bar. Override this method
	 * to disable the setup.
	 *
	 * @return Whether or not this activity will be given a progress indicator. Defaults to true.
	 */
	protected boolean hasProgressIndicator() {
		return true;
	}

	protected void identifyUserWithAnalytics(UserManager userManager) {
		// Sends at most once per instance, and only when a user with a profile exists.
		if (!mHasIdentified && userManager != null) {
			User user = userManager.getUser();
			if (user != null && user.getUserProfile() != null) {
				mHasIdentified = true;
				V3UserProfile userProfile = user.getUserProfile();

				Traits traits = new Traits();

				// The numeric id is sent as a string, e.g. 42 becomes "42".
				traits.put("id", Long.toString(userProfile.id));
				if (userProfile.name != null) {
					traits.put("name", userProfile.name);
				}
				if (userProfile.firstName != null) {
					traits.put("firstName", userProfile.firstName);
				}
				if (userProfile.lastName != null) {
					traits.put("lastName", userProfile.lastName);
				}
				if(userProfile.email != null) {
					// The email is sent under both "username" and "email".
					traits.put("username", userProfile.email);
				}
				if (userProfile.email != null) {
					traits.put("email", userProfile.email);
				}
				if (userProfile.avatarUrl != null) {
					traits.put("avatar", userProfile.avatarUrl);
				}

				Analytics.with(this).identify(Long.toString(userProfile.id), traits, null);
			}
		}
	}

	/**
	 * To be overridden in subclasses in order to add extra tracking properties that depend on
	 * each activity screen
	 *
	 * @param properties Property bag to add to
	 */
	protected void updateExtraTrackingProperties(Properties properties) {
	}

	protected abstract String getTrackedActivityName();

	protected abstract String getTrackedActivityCategory();

	/**
	 * Tracks what the user views on different screens. The category and activity name are required,
	 * all other properties are optional
	 */
	protected void trackActivityUsage() {
		Properties properties = new Properties();

		// Records the requested orientation constant, not the current rotation.
		properties.put("orientation", getRequestedOrientation());

		// Subclasses add their properties before sending and may overwrite "orientation".
		updateExtraTrackingProperties(properties);

		Analytics.with(this).screen(getTrackedActivityCategory(), getTrackedActivityName(), properties);
	}

	/**
	 * It requests one event at start and one after each onNext, so events arrive one at a time.
	 */
	private class ProgressBarEventObserver extends Subscriber<ProgressBarEvent> {
		private ProgressBarHelper mProgressBarHelper;

		ProgressBarEventObserver(ProgressBarHelper progressBarHelper) {
			mProgressBarHelper = progressBarHelper;
		}

		@Override
		public void onStart() {
			request(1);
		}

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			// Any stream error is reported with the generic unknown-error message.
			ErrorUtil.handleError(BaseBelnenoActivity.this, e, R.string.error_unknown);
		}

		@Override
		public void onNext(ProgressBarEvent progressBarEvent) {
			if (mProgressBarHelper != null) {
				if (progressBarEvent.shouldShow()) {
					// mProgressView may be null when the layout has no smooth progress bar.
					mProgressBarHelper.show(mProgressView);
				}
				else {
					mProgressBarHelper.hide(mProgressView);
				}
			}
			else {
				logger.w("ProgressBarHelper is null in onNext()");
			}
			// It requests the next event even when the helper is missing, so delivery never
			// stalls.
			request(1);
		}
	}
}
