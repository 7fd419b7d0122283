/*
 * Verifies that a fresh install opens LoginActivity on the login form: after Harness.install, the
 * built activity must hold a LoginFragment in its container with the email, password and
 * email-login controls showing.
 */
package com.belneno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void freshInstallShowsTheLoginForm() {
        Harness.install();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits first, since the container's fragment may not be attached yet when setup returns.
        Harness.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_edittext).getVisibility());
        // isShown also needs every ancestor to be visible, unlike the check on the email field's
        // own visibility flag.
        assertTrue(activity.findViewById(R.id.password_edittext).isShown());
        assertTrue(activity.findViewById(R.id.login_button_email).isShown());
    }
}
