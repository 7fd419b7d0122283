/*
 * Checks a text value and shows or clears an error on its TextInputLayout. Both methods return
 * true when the input is invalid, not when it is valid.
 */
package com.belneno.android.util;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Patterns;

import com.belneno.android.R;

public class Validate {

    /**
     * An empty or null text sets the required message and returns true; otherwise the error
     * display is disabled and the method returns false.
     */
    public static boolean checkInputForRequired(TextInputLayout inputLayout, String text) {
        boolean error = TextUtils.isEmpty(text);
        inputLayout.setErrorEnabled(error);
        if (error)
            inputLayout.setError(inputLayout.getResources().getString(R.string.validation_required));
        return error;
    }

    public static boolean checkInputForValidEmail(TextInputLayout inputLayout, String text) {
        boolean error = TextUtils.isEmpty(text);
        // Input counts as an error when it is empty or when it fails the platform EMAIL_ADDRESS
        // pattern; either case shows the email message.
        boolean match = !Patterns.EMAIL_ADDRESS.matcher(text).matches();
        error = error || match;
        inputLayout.setErrorEnabled(error);
        if (error)
            inputLayout.setError(inputLayout.getResources().getString(R.string.validation_email_fail));
        return error;
    }
}
