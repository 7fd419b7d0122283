/*
 * Collects an email address, validates it, and asks the login service to send a password reset,
 * returning to the previous screen on success. The send action in the options menu triggers
 * resetPassword, while the home button and a successful reply both go through onBackPressed, which
 * adds a slide-out-right transition. Views are bound in onCreate and the service arrives by field
 * injection.
 */
package com.belneno.android.ui.activity.base;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.network.BelnenoLoginService;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Validate;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.anim.AnimationFactory;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Activity for resetting a password
 */
public class ResetPasswordActivity extends LoggedOutActivity {
    public static final String TAG = "ResetPasswordActivity";

    @Inject
    BelnenoLoginService mLoginService;

    @InjectView(R.id.email_input)
    TextInputLayout emailInput;

    @InjectView(R.id.email_edittext)
    EditText emailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // Must follow setContentView, since binding looks up ids in the inflated layout and both
        // email views are required.
        ButterKnife.inject(this);

        showActionBarViews(true);
        setTitle(R.string.login_reset_password);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_view_menu, menu);
        // Reuses a generic menu's action button, relabelled as a text-only send action with no
        // icon.
        MenuItem item = menu.findItem(R.id.action_button);
        item.setTitle(R.string.send);
        item.setIcon(null);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.action_button:
                resetPassword();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so this exit animation replaces the default one for the
        // finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void resetPassword() {
        String email = emailEditText.getText().toString();

        // A true result from either check stops the request and shakes the field for 1000 ms; the
        // required check runs first, so an empty address never reaches the format check.
        if (Validate.checkInputForRequired(emailInput, email)) {
            AnimationFactory.shakeAnimation(emailEditText, 1000L);
        } else if (Validate.checkInputForValidEmail(emailInput, email)) {
            AnimationFactory.shakeAnimation(emailEditText, 1000L);
        } else {
            // The keyboard is hidden and a dialog shown before the asynchronous call; both
            // callbacks dismiss that dialog.
            ViewUtil.hideKeyboard(emailEditText);
            showProgressDialog(R.string.please_wait);
            mLoginService.resetPassword(email, new Callback<Void>() {
                @Override
                public void success(Void v, Response response) {
                    hideProgressDialog();

                    // The reply can arrive after the user has left, so going back is skipped when
                    // the activity is already finishing.
                    if (!ActivityUtil.isFinishing(ResetPasswordActivity.this)) {
                        onBackPressed();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    hideProgressDialog();

                    // On failure the user stays on this screen with the entered address still in
                    // place, so the request can be sent again.
                    ErrorUtil.handleError(BelnenoApp.getContext(), error, R.string.error_reset_password);
                }
            });
        }
    }

    /**
     * The name "Login" is shared, and the category "Reset Password" below tells this screen apart
     * in tracking.
     */
    @Override
    protected String getTrackedActivityName() {
        return "Login";
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Reset Password";
    }
}
