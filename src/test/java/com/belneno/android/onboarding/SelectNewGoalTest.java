/*
 * Tests the settings entry for choosing a new goal against the backend. With a running goal, a
 * dialog asks for confirmation. Declining changes nothing, while confirming cancels the goal on
 * the server and opens StartUpActivity's goal picker. Activity results are then handed back by
 * hand down the chain from the picker to settings to main. Without a goal, the picker opens at
 * once. cancelledOnServer reads the server's state with its own token, independent of what the app
 * shows.
 */
package com.belneno.android.onboarding;

import static com.belneno.android.Screens.content;
import static com.belneno.android.onboarding.Onboarding.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.activity.StartUpActivity;
import com.belneno.android.ui.fragment.home.goals.EMSGoalFragment;
import com.belneno.android.ui.fragment.home.goals.StressGoalFragment;
import com.belneno.android.ui.fragment.settings.MainSettingsFragment;
import com.belneno.android.ui.fragment.startup.ChooseGoalFragment;
import com.belneno.android.ui.fragment.startup.SelectNewGoalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectNewGoalTest {

    /**
     * This account has a running stress goal, which the first test depends on.
     */
    private static final String EMAIL = "onboarding.cancel@mail.example";
    private static final String PASSWORD = "password55";

    /**
     * Fetches a token for each call and reads goal.isCancelled from the latest goal, so it
     * reflects only what the server has stored.
     */
    static boolean cancelledOnServer() {
        return Backend.get("/api/v3/users/current/latest-goal", Backend.token(EMAIL, PASSWORD)).getAsJsonObject("goal").get("isCancelled").getAsBoolean();
    }

    /**
     * Each call taps the button again and takes the newest dialog. The first test uses it twice,
     * and each time it gets a fresh dialog whose message must be the cancel-goal text.
     */
    static AlertDialog confirmation(SettingsActivity settings) {
        Screens.tap(settings, R.id.create_challenge_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.goal_current_cancel_dialog),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * Settings → "Select new goal" shows the running goal (a stress goal begun 3 days ago);
     * confirming the dialog cancels it on the server and opens the goal picker, and the goal
     * picked there is what the Goals tab shows afterwards.
     */
    @Test
    public void cancellingTheGoalAndPickingANewOne() {
        MainActivity main = Harness.signIn(EMAIL, PASSWORD);
        Onboarding.waitForGoalsChild(main, StressGoalFragment.class);
        SettingsActivity settings = Screens.openSettings(main);
        Screens.tapSettingsRow(settings, Onboarding.SETTINGS_SELECT_NEW_GOAL);
        // The total-days text is filled only once the goal has loaded, so a non-empty value marks
        // the screen as ready.
        Harness.waitFor(() -> content(settings) instanceof SelectNewGoalFragment
                && ((TextView) settings.findViewById(R.id.goal_select_days_total_text_view)).length() > 0);
        assertEquals(string(R.string.goal_participating, string(R.string.reduce_stress_title)),
                ((TextView) settings.findViewById(R.id.goal_create_title)).getText().toString());
        // 28 days from 3 days ago: day 4, 27 days between the first and the last day.
        assertEquals(string(R.string.goal_select_current_day, 4),
                ((TextView) settings.findViewById(R.id.goal_select_days_remain_text_view)).getText().toString());
        assertEquals("27", ((TextView) settings.findViewById(R.id.goal_select_days_total_text_view)).getText().toString());

        // Negative button: the extra waitFor pass lets any pending work run. After it, no activity
        // has been started and the goal is still running on the server.
        confirmation(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor(() -> true);
        assertNull(shadowOf(settings).peekNextStartedActivity());
        assertFalse(cancelledOnServer());

        // Positive button: StartUpActivity is started, the server marks the goal cancelled, and
        // settings sets RESULT_OK.
        confirmation(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartUpActivity startUp = Screens.started(settings, StartUpActivity.class);
        assertTrue(cancelledOnServer());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        Harness.waitFor(() -> content(startUp) instanceof ChooseGoalFragment);
        // The goal two pages along from the first one is the one the Goals tab is later expected
        // to show as EMSGoalFragment.
        ChooseGoalTest.swipeToNextGoal(startUp);
        ChooseGoalTest.swipeToNextGoal(startUp);
        Screens.tap(startUp, R.id.start_goal_button);
        ChooseGoalTest.readIntro(startUp);
        assertTrue(startUp.isFinishing());

        // Results go back in order: the finished picker's result goes to settings, which then
        // finishes, and settings' result goes to main, which then shows the new goal.
        Screens.returnResult(settings, startUp);
        assertTrue(settings.isFinishing());
        Screens.returnResult(main, settings);
        Onboarding.waitForGoalsChild(main, EMSGoalFragment.class);
    }

    /**
     * Without a running goal, "Select new goal" opens the picker straight away; coming back from it
     * without a goal closes the screen.
     */
    @Test
    public void withoutAGoalThePickerOpensAtOnce() {
        // An account with no running goal, so the tapped row opens the picker directly.
        MainActivity main = Harness.signIn("onboarding.user@mail.example", "password51");
        SettingsActivity settings = Screens.openSettings(main);
        Screens.tapSettingsRow(settings, Onboarding.SETTINGS_SELECT_NEW_GOAL);
        StartUpActivity startUp = Screens.started(settings, StartUpActivity.class);
        Harness.waitFor(() -> content(startUp) instanceof ChooseGoalFragment);

        // Backing out of the picker without a goal finishes it. Settings, given its result, shows
        // its main list again and stays open.
        startUp.onBackPressed();
        assertTrue(startUp.isFinishing());
        Screens.returnResult(settings, startUp);
        Harness.waitFor(() -> content(settings) instanceof MainSettingsFragment);
        assertFalse(settings.isFinishing());
    }
}
