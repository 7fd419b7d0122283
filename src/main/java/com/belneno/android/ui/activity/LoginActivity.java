/*
 * Starts the logged-out flow by asking the backend for the current Android app version and then
 * choosing a screen. onCreate triggers the check once, and the asynchronous Retrofit callback
 * either shows AppUpdateFragment when this build is older or calls loadApp. loadApp opens the main
 * activity for a logged-in user or places LoginFragment in the container. Activity results are
 * forwarded to that LoginFragment, found by the tag loadApp gives it.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.belneno.android.R;
import com.belneno.android.BuildConfig;
import com.belneno.android.auth.UserManager;
import com.belneno.android.model.AppVersion;
import com.belneno.android.network.BelnenoLoginService;
import com.belneno.android.ui.activity.base.LoggedOutActivity;
import com.belneno.android.ui.fragment.AppUpdateFragment;
import com.belneno.android.ui.fragment.LoginFragment;
import com.belneno.android.util.ActivityUtil;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends LoggedOutActivity {

    // SINGLETONS ===========================================================

    @Inject
    UserManager mUserManager;

    @Inject
    FragmentManager mFragmentManager;

    @Inject
    BelnenoLoginService mLoginService;

    // LIFECYCLE METHODS ====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Runs the check only when isFirstStart reports true for the saved state.
        if (isFirstStart(savedInstanceState)) {
            checkAppVersion();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Depends on loadApp having added the fragment under the tag loginfragment, so the two
        // tags must stay identical.
        mFragmentManager
                .findFragmentByTag("loginfragment").onActivityResult(requestCode, resultCode, data);
    }

    // DATA METHODS =========================================================

    private void checkAppVersion() {
        mLoginService.getAppVersion(new Callback<AppVersion>() {
            @Override
            public void success(final AppVersion appVersion, Response response) {
                try {
                    // versions are compared by their digits only
                    final String currentAppVersionStr =
                            BuildConfig.VERSION_NAME.replaceAll("\\D+", "");
                    final String backendAppVersionStr =
                            appVersion.android.replaceAll("\\D+", "");
                    // Example: a build named 2.3.1 parses to 231 and a backend value of 2.4.0
                    // parses to 240, so 231 < 240 leads to the update screen; equal or higher
                    // numbers load the app.
                    final int currentAppVersion = Integer.parseInt(currentAppVersionStr);
                    final int backendAppVersion = Integer.parseInt(backendAppVersionStr);
                    if (currentAppVersion < backendAppVersion) {
                        showAppUpdateScreen();
                    }
                    else {
                        loadApp();
                    }
                } catch (Throwable throwable) {
                    // Any failure here, such as a missing backend value, a version with no digits
                    // (parseInt rejects the empty string) or a number too large for int, falls
                    // back to loadApp so parsing problems do not block startup.
                    throwable.printStackTrace();
                    loadApp();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or server error also proceeds with loadApp, so the version check is
                // skipped rather than blocking startup.
                loadApp();
            }
        });
    }

    private void loadApp() {
        // The callback can arrive after the activity began finishing, and in that case no screen
        // change is made.
        if (!isFinishing()) {
            if (mUserManager.isLoggedIn()) {
                ActivityUtil.startMainActivity(this);
                finish();
            }
            else {
                LoginFragment loginFragment = new LoginFragment();
                // commitAllowingStateLoss lets the transaction run even when the callback arrives
                // after the state was saved, where a plain commit would throw.
                mFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, loginFragment, "loginfragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    private void showAppUpdateScreen() {
        final AppUpdateFragment appUpdateFragment = new AppUpdateFragment();
        // Replaces the container just as loadApp does, so the update screen takes the place of any
        // fragment already shown there.
        mFragmentManager
                .beginTransaction()
                .replace(R.id.container, appUpdateFragment, AppUpdateFragment.FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    // OTHER METHODS ========================================================

    @Override
    protected String getTrackedActivityName() {
        return "Login";
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Authentication";
    }
}
