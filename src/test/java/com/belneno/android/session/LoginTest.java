/*
 * Robolectric tests of the app start and the sign-in form. Each test builds LoginActivity directly
 * and waits until a fragment is in its container. What the activity shows depends on a version
 * check against the server: the update screen, the login form, or, with a kept session, a jump to
 * the main screen. Tests that change the server's announced version put the previous one back in a
 * finally block so later tests see it. The last test drives the hidden endpoint switch through its
 * dialogs and checks what is stored in the sp_belneno preferences.
 */
package com.belneno.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.AppUpdateFragment;
import com.belneno.android.ui.fragment.LoginFragment;
import com.belneno.android.ui.widget.event.EventStateButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Getting in: the version check on start and the login form. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void install() {
        Harness.install();
    }

    /** A newer Android version on the server shows the update screen, whose button opens the store. */
    @Test
    public void newerVersionOnTheServerShowsTheUpdateScreen() {
        Harness.install();
        // The returned value is the version announced before this change, restored in the finally
        // block.
        String announced = Server.announceAndroidVersion("2.4.0");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Harness.waitFor(() -> container(login) != null);
            assertTrue(container(login) instanceof AppUpdateFragment);

            Screens.tap(login, R.id.update_app_button);
            Intent store = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store link names the app's package through the market scheme.
            assertEquals("market://details?id=com.belneno.android", store.getDataString());
        } finally {
            Server.announceAndroidVersion(announced);
        }
    }

    /** The same, an older or an unreadable version on the server lets the app go on to the form. */
    @Test
    public void otherVersionsOnTheServerLeadToTheLoginForm() {
        Harness.install();
        String announced = Server.announceAndroidVersion("2.3.3");
        try {
            // The versions are the same one the app reports, an older one, and one that does not
            // parse as a version; none of them may lead to the update screen.
            for (String version : new String[] {"2.3.3", "2.2.9", "beta"}) {
                Server.announceAndroidVersion(version);
                LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
                Harness.waitFor(() -> container(login) != null);
                // The version is the failure message, so a failing case names itself.
                assertTrue(version, container(login) instanceof LoginFragment);
            }
        } finally {
            Server.announceAndroidVersion(announced);
        }
    }

    /** The right email and password open the main screen on Goals, and the session is kept. */
    @Test
    public void logInOpensTheMainScreen() {
        MainActivity main = Harness.signIn("session.user@mail.example", "password40");
        assertEquals("Goals", main.getSupportActionBar().getTitle().toString());

        // a new start of the app skips the form
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The jump to the main screen happens after start-up work, so the test waits for a started
        // activity before reading it.
        Harness.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The activity finishes without attaching any fragment, so a kept session never shows the
        // form.
        assertNull(container(again));
    }

    /**
     * The button looks active only with both fields filled; a press checks email present, email
     * valid, password present, in that order, and a wrong password is told by a toast.
     */
    @Test
    public void formRulesAndWrongPassword() {
        Harness.install();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.waitFor(() -> container(login) != null);
        EditText email = (EditText) login.findViewById(R.id.email_edittext);
        EditText password = (EditText) login.findViewById(R.id.password_edittext);
        TextInputLayout emailInput = (TextInputLayout) login.findViewById(R.id.email_input);
        TextInputLayout passwordInput = (TextInputLayout) login.findViewById(R.id.password_input);
        EventStateButton button = (EventStateButton) login.findViewById(R.id.login_button_email);

        // The button state follows only whether both fields have text, not the format: it turns
        // true while the email still lacks an @.
        assertFalse(button.getState());
        email.setText("session.user");
        assertFalse(button.getState());
        password.setText("password40");
        assertTrue(button.getState());
        email.setText("");
        assertFalse(button.getState());

        // A press is handled even while the state is false; the checks then run, and the empty
        // email fails first.
        button.performClick();
        assertEquals("This field is required", String.valueOf(emailInput.getError()));

        email.setText("session.user");
        button.performClick();
        assertEquals("Please enter a valid email address", String.valueOf(emailInput.getError()));

        email.setText("session.user@mail.example");
        password.setText("");
        button.performClick();
        // Once the email passes, its error is cleared, so only the password error remains.
        assertNull(emailInput.getError());
        assertEquals("This field is required", String.valueOf(passwordInput.getError()));
        Harness.waitFor(() -> true);
        // No activity starts when any check fails.
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText("not the password");
        button.performClick();
        assertNull(passwordInput.getError());
        // While the request runs, the progress view is shown in place of the form.
        assertEquals(View.VISIBLE, login.findViewById(R.id.progress_view).getVisibility());
        Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.login_with_email_failed), ShadowToast.getTextOfLatestToast());
        // After the failure toast, the progress view is hidden and the scroll view holding the
        // form is visible again.
        assertEquals(View.GONE, login.findViewById(R.id.progress_view).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.scrollview).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * A long press on the logo shows the version; five taps ask for a PIN, and only 1234 opens
     * the endpoint list, where Mock Mode asks once more and another endpoint is stored and the
     * screen relaunched.
     */
    @Test
    public void hiddenEndpointSwitchAndVersion() {
        Harness.install();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.waitFor(() -> container(login) != null);
        View logo = login.findViewById(R.id.logo);
        TextView version = (TextView) login.findViewById(R.id.login_version_id);
        assertFalse(version.isShown());
        logo.performLongClick();
        assertTrue(version.isShown());
        // The version label is hidden until the long press; its text is the version name with two
        // further values in parentheses.
        assertEquals("2.3.3 (2072, 954e29f)", version.getText().toString());

        AlertDialog pin = tapLogoFiveTimes(login, logo);
        enterPin(pin, "4321");
        // No new dialog has opened, so a wrong PIN only closes the prompt.
        assertSame(pin, ShadowDialog.getLatestDialog());
        enterPin(tapLogoFiveTimes(login, logo), "");
        // An empty PIN also closes the prompt, and no endpoint is stored.
        assertNull(login.getSharedPreferences("sp_belneno", Context.MODE_PRIVATE).getString("pref_api_endpoint", null));

        enterPin(tapLogoFiveTimes(login, logo), "1234");
        AlertDialog endpoints = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = endpoints.getListView();
        assertEquals(4, list.getCount());
        assertEquals(Arrays.asList("Production", "Stage", "QA", "Mock Mode"), Arrays.asList(
                list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2), list.getItemAtPosition(3)));
        // With no endpoint stored, the first entry, Production, is the checked one.
        assertEquals(0, list.getCheckedItemPosition());

        // Mock Mode asks first; "no" keeps the endpoint
        list.performItemClick(list.getChildAt(3), 3, 3);
        Harness.waitFor(() -> true);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Harness.texts(confirm.getWindow().getDecorView()).contains("MOCK_MODE is not stable.\nDo you want to choose it?"));
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor(() -> true);
        // Declining closes the endpoint list as well, stores nothing and leaves the login screen
        // running.
        assertFalse(endpoints.isShowing());
        assertNull(login.getSharedPreferences("sp_belneno", Context.MODE_PRIVATE).getString("pref_api_endpoint", null));
        assertFalse(login.isFinishing());

        enterPin(tapLogoFiveTimes(login, logo), "1234");
        endpoints = (AlertDialog) ShadowDialog.getLatestDialog();
        list = endpoints.getListView();
        list.performItemClick(list.getChildAt(2), 2, 2);
        Harness.waitFor(() -> true);
        // The toast lists a fixed label, the endpoint name and its base URL, each on its own line.
        assertEquals("Api Endpoint: \nQA\nhttps://qa-api.health-app.example", ShadowToast.getTextOfLatestToast());
        assertEquals("QA", login.getSharedPreferences("sp_belneno", Context.MODE_PRIVATE).getString("pref_api_endpoint", null));
        // Choosing an endpoint stores its name, finishes this screen and starts a new
        // LoginActivity.
        assertTrue(login.isFinishing());
        Intent relaunch = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    /**
     * Clicks the logo five times and returns the PIN prompt, asserting it opens only on the fifth
     * click.
     */
    private static AlertDialog tapLogoFiveTimes(LoginActivity login, View logo) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Four clicks open nothing: the latest dialog must still be the one from before.
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        Harness.waitFor(() -> true);
        assertSame(before, ShadowDialog.getLatestDialog());
        logo.performClick();
        Harness.waitFor(() -> true);
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        assertTrue(Harness.texts(pin.getWindow().getDecorView()).contains("Enter password:"));
        return pin;
    }

    private static void enterPin(AlertDialog dialog, String pin) {
        // The predicate accepts any EditText, so the first one found in the dialog is used.
        EditText field = Screens.find(dialog.getWindow().getDecorView(), EditText.class, any -> true);
        field.setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> true);
        // Whatever the PIN, confirming closes the prompt.
        assertFalse(dialog.isShowing());
    }

    private static android.support.v4.app.Fragment container(LoginActivity login) {
        // The container is where the activity places its current screen, whether that is the
        // update screen or the form.
        return login.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
