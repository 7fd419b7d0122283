/*
 * Robolectric test of the password reset screen reached from the login form. The test builds the
 * reset activity from the intent the login screen recorded. It keeps the controller so it can
 * pause and resume the activity while a request runs, and it presses the action-bar Send item
 * through the shadow menu. Each request shows a progress dialog, so outcomes are awaited by
 * polling that dialog, the latest toast or whether the activity is finishing.
 */
package com.belneno.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.base.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password from the login form. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void install() {
        Harness.install();
    }

    /**
     * "Forgot password?" opens the reset screen; Send checks the email (present, then valid),
     * tells of an address the server doesn't know, and closes back to login once the server
     * takes the request.
     */
    @Test
    public void resetAForgottenPassword() {
        Harness.install();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link is part of the form, which appears only after start-up, so the
        // test waits for it to exist.
        Harness.waitFor(() -> login.findViewById(R.id.login_with_email_forgot_password) != null);
        Screens.tap(login, R.id.login_with_email_forgot_password);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ResetPasswordActivity> screen = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup();
        ResetPasswordActivity reset = screen.get();
        assertEquals("Reset password", reset.getSupportActionBar().getTitle().toString());
        Harness.waitFor(() -> true);
        assertTrue(Harness.texts(reset).contains("Send"));
        EditText email = (EditText) reset.findViewById(R.id.email_edittext);
        TextInputLayout emailInput = (TextInputLayout) reset.findViewById(R.id.email_input);

        send(reset);
        assertEquals("This field is required", String.valueOf(emailInput.getError()));
        email.setText("session.user");
        send(reset);
        assertEquals("Please enter a valid email address", String.valueOf(emailInput.getError()));
        // Neither validation failure reached the server: no progress dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());

        email.setText("nobody@mail.example");
        send(reset);
        assertNull(emailInput.getError());
        // An address in a valid format is sent, and a progress dialog stays up until the server
        // answers.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(Harness.texts(progress.getWindow().getDecorView()).contains("Please wait…"));
        Harness.waitFor(() -> !progress.isShowing());
        assertEquals("The password could not be reset.", ShadowToast.getTextOfLatestToast());
        // The server rejects an unknown address with a toast, and the screen stays open for
        // another try.
        assertFalse(reset.isFinishing());

        // A pause while the request runs (a call comes in, say) leaves no dialog up once it fails.
        send(reset);
        // Pausing and resuming while the request is out must leave no dialog showing once it
        // fails; the latest dialog is checked, whichever one that is after the resume.
        screen.pause().resume();
        Harness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        email.setText("session.user@mail.example");
        send(reset);
        // A known address is accepted; the screen finishes and no dialog is left showing.
        Harness.waitFor(reset::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps Send in the action bar. */
    private static void send(ResetPasswordActivity reset) {
        // Send is the action-bar item with id action_button, clicked through the shadow, not by
        // touching a view.
        shadowOf(reset).clickMenuItem(R.id.action_button);
    }
}
