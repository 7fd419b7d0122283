/*
 * Builds and shows an alert dialog for changing a password, and checks the input before handing it
 * on. build inflates the layout, sets the title and buttons and wraps the builder. show then
 * displays the dialog and takes over the positive button, so that onSubmit decides whether the
 * dialog closes. onSubmit reports the first failed rule in the message view and calls the listener
 * only for valid input. show must come after build and only once, since it drops the builder.
 */
package com.belneno.android.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;

public class ChangePasswordDialog {

    private AlertDialog.Builder mBuilder;

    @InjectView(R.id.message)
    TextView mMessageTextView;

    @InjectView(R.id.original)
    EditText mOriginalField;
    @InjectView(R.id.password)
    EditText mPasswordField;
    @InjectView(R.id.confirm)
    EditText mConfirmField;

    /**
     * Smallest accepted length of the new password; with 6, a five-character password is refused.
     */
    private int mMinLength;

    public interface OnChangePassword {
        void onPasswordChangeReady(@NonNull String original, @NonNull String password, @NonNull String confirm);
    }

    private OnChangePassword mListener;

    public static ChangePasswordDialog build(@NonNull Context context, int minLength, @Nullable OnChangePassword changePasswordListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.edit_password_title);
        // The listener is null here because show installs the real click handler once the dialog
        // exists, which is the first point at which its buttons can be reached.
        builder.setPositiveButton(R.string.dialog_done, null);

        builder.setNegativeButton(R.string.dialog_cancel, null);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password_change, null);
        builder.setView(view);

        ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(builder, minLength, view);

        changePasswordDialog.setChangePasswordListener(changePasswordListener);
        return changePasswordDialog;
    }

    private ChangePasswordDialog(@NonNull AlertDialog.Builder builder, int minLength, @NonNull View view) {

        mBuilder = builder;
        mMinLength = minLength;

        // Fills the @InjectView fields from the inflated layout; the getters and onSubmit depend
        // on them.
        ButterKnife.inject(this, view);
    }

    public CharSequence getOriginalPasswordText() {
        return mOriginalField.getText();
    }

    public CharSequence getPasswordText() {
        return mPasswordField.getText();
    }

    public CharSequence getConfirmText() {
        return mConfirmField.getText();
    }

    public AlertDialog show() {
        final AlertDialog dialog = mBuilder.show();
        // Replace the default click handling so the dialog stays open while the input is invalid
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSubmit()) {
                    dialog.dismiss();
                }
            }
        });
        mBuilder = null;
        return dialog;
    }

    public void setChangePasswordListener(OnChangePassword changePasswordListener) {
        mListener = changePasswordListener;
    }

    /**
     * Checks run in a fixed order and the first failure sets its message: original empty, new
     * password empty, new password shorter than mMinLength, then new password different from
     * confirm. For example, with a minimum of 6, original "old" and password "abc12" give the
     * too-short message even if confirm also differs.
     */
    private boolean onSubmit() {
        String original = getOriginalPasswordText().toString();
        String password = getPasswordText().toString();
        String confirm = getConfirmText().toString();

        if(TextUtils.isEmpty(original)) {
            setMessage(R.string.edit_password_error_no_original);
        } else if(TextUtils.isEmpty(password)) {
            setMessage(R.string.edit_password_error_no_input);
        } else if(password.length() < mMinLength) {
            setMessage(R.string.edit_password_error_too_short);
        } else if(!password.equals(confirm)){
            setMessage(R.string.edit_password_error_mismatch);
        } else {
            if(mListener != null) {
                mListener.onPasswordChangeReady(original, password, confirm);
            }
            // True lets show dismiss the dialog; every failure branch falls through to false and
            // keeps the dialog open.
            return true;
        }
        return false;
    }

    private void setMessage(int messageStringResourceId) {
        // A resource id of 0 hides the message view and leaves its text alone; any other id shows
        // the view with that text.
        mMessageTextView.setVisibility(messageStringResourceId == 0 ? View.GONE : View.VISIBLE);

        if(messageStringResourceId != 0) {
            mMessageTextView.setText(messageStringResourceId);
        }
    }
}
