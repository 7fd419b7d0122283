/*
 * Robolectric tests of goal set-up: from the Goals tab's SetGoalFragment into StartUpActivity's
 * goal picker, then a goal's details, skipping, and a started goal's intro. openChooseGoal opens
 * the picker; swipeToNextGoal, readIntro and learnMore drive it. GoalFinishTest, in the same
 * package, also calls swipeToNextGoal and readIntro. Each test checks which fragment
 * content(startUp) shows and reads the activity's result code and intent through Robolectric
 * shadows. Screens.returnResult then hands StartUpActivity's result back to MainActivity. Each
 * test signs in with its own account, so the goal state differs from test to test.
 */
package com.belneno.android.onboarding;

import static com.belneno.android.Screens.content;
import static com.belneno.android.onboarding.Onboarding.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.StartUpActivity;
import com.belneno.android.ui.fragment.home.goals.StressGoalFragment;
import com.belneno.android.ui.fragment.home.goals.intro.IntroPagingFragment;
import com.belneno.android.ui.fragment.home.goals.intro.StartIntroFragment;
import com.belneno.android.ui.fragment.startup.ChooseGoalFragment;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.fragment.startup.LearnMoreGoalFragment;
import com.belneno.android.ui.fragment.startup.SetGoalFragment;
import com.belneno.android.ui.widget.goal.GoalSelectionCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseGoalTest {

    /** GOALS → "Set a personal goal": the goal picker, as the Goals tab of a user without a goal opens it. */
    static StartUpActivity openChooseGoal(MainActivity main) {
        // Requires the Goals tab to show SetGoalFragment first, so this works only for an account
        // without a current goal.
        Onboarding.waitForGoalsChild(main, SetGoalFragment.class);
        Screens.tap(main, R.id.set_personal_goal);
        // Screens.started returns the StartUpActivity that the tap launched, so that the flow can
        // go on inside it.
        StartUpActivity startUp = Screens.started(main, StartUpActivity.class);
        Harness.waitFor(() -> content(startUp) instanceof ChooseGoalFragment);
        return startUp;
    }

    /** Swipes the goal pager one page on, as a finger would. */
    static void swipeToNextGoal(StartUpActivity startUp) {
        ViewPager pager = (ViewPager) startUp.findViewById(R.id.choose_goal_view_pager);
        // Waits for a laid-out pager. With a width of 0 the drag below would have a distance of 0,
        // and the page would never change.
        Harness.waitFor(() -> pager.isShown() && pager.getWidth() > 0 && pager.getChildCount() > 0);
        int page = pager.getCurrentItem();
        // Drags left by three quarters of the width in integer arithmetic; for example, a
        // 480-pixel pager gives -480 * 3 / 4 = -360.
        Onboarding.drag(pager, -pager.getWidth() * 3 / 4);
        // Expects exactly one page forward from where the swipe began, so calling this on the last
        // page never satisfies the wait.
        Harness.waitFor(() -> pager.getCurrentItem() == page + 1);
    }

    /**
     * The intro's confirm, then its pages swiped to the last, the only one that shows the
     * confirm button, which is tapped.
     */
    static void readIntro(StartUpActivity startUp) {
        Harness.waitFor(() -> content(startUp) instanceof StartIntroFragment && content(startUp).getView() != null);
        // StartIntroFragment's confirm button is what replaces it with IntroPagingFragment.
        Screens.tap(startUp, R.id.confirm_button);
        Harness.waitFor(() -> content(startUp) instanceof IntroPagingFragment && content(startUp).getView() != null);
        ViewPager pages = (ViewPager) startUp.findViewById(R.id.stress_view_pager);
        // Starting at 1 makes the loop swipe count - 1 times and end on the last page; for
        // example, 4 pages take 3 swipes.
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            // Checked before each swipe, so the confirm button is proven hidden on every page
            // except the last.
            assertFalse(startUp.findViewById(R.id.confirm_button).isShown());
            int from = pages.getCurrentItem();
            Onboarding.drag(pages, -pages.getWidth() * 3 / 4);
            Harness.waitFor(() -> pages.getCurrentItem() == from + 1);
        }
        // This tap happens on the last page, the one where the confirm button shows.
        Screens.tap(startUp, R.id.confirm_button);
    }

    /**
     * The button's label follows the current page, so the tests use it to tell which goal is
     * showing.
     */
    static String startLabel(Activity activity) {
        return ((TextView) activity.findViewById(R.id.start_goal_button)).getText().toString();
    }

    /** The "Learn more" button of a goal's card in the picker. */
    static TextView learnMore(StartUpActivity startUp, int titleId) {
        ViewPager pager = (ViewPager) startUp.findViewById(R.id.choose_goal_view_pager);
        // Only the pager's attached child pages are searched, so the card must be on a page the
        // pager currently holds.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GoalSelectionCardView card = (GoalSelectionCardView) pager.getChildAt(i).findViewById(R.id.goal_selection_card_view);
            // contentEquals compares the String with the label's CharSequence without needing
            // toString on the label.
            if (string(titleId).contentEquals(((TextView) card.findViewById(R.id.goal_selection_title_label)).getText())) {
                return card.detailsButton;
            }
        }
        throw new AssertionError("no card " + string(titleId));
    }

    /**
     * Browsing, and starting from a goal's details: the pager shows the three goals, "Learn more"
     * opens a goal's details (Back returns), and the details' start button starts that goal.
     */
    @Test
    public void browsingGoalsAndStartingOneFromItsDetails() {
        MainActivity main = Harness.signIn("onboarding.browse@mail.example", "password52");
        StartUpActivity startUp = openChooseGoal(main);
        // The picker opens on weight loss. Each swipe then moves on, to stress reduction and then
        // to eat-move-sleep.
        assertEquals(string(R.string.goal_start_loss_weight), startLabel(startUp));
        swipeToNextGoal(startUp);
        assertEquals(string(R.string.goal_start_stress_reduction), startLabel(startUp));
        swipeToNextGoal(startUp);
        assertEquals(string(R.string.goal_start_eat_move_sleep), startLabel(startUp));

        learnMore(startUp, R.string.goal_title_eat_move_sleep).performClick();
        Harness.waitFor(() -> content(startUp) instanceof LearnMoreGoalFragment && content(startUp).getView() != null);
        assertEquals(string(R.string.goal_title_eat_move_sleep),
                ((TextView) startUp.findViewById(R.id.learn_more_label_text_view)).getText().toString());
        assertEquals(string(R.string.goal_details_eat_move_sleep),
                ((TextView) startUp.findViewById(R.id.learn_more_details_text_view)).getText().toString());
        assertEquals(string(R.string.goal_start_eat_move_sleep), startLabel(startUp));
        // The details page has two pagers, and each holds three pages.
        assertEquals(3, ((ViewPager) startUp.findViewById(R.id.activity_view_pager)).getAdapter().getCount());
        assertEquals(3, ((ViewPager) startUp.findViewById(R.id.facts_view_pager)).getAdapter().getCount());

        // Back returns to the picker without finishing StartUpActivity.
        startUp.onBackPressed();
        Harness.waitFor(() -> content(startUp) instanceof ChooseGoalFragment && content(startUp).getView() != null);
        assertFalse(startUp.isFinishing());

        learnMore(startUp, R.string.goal_title_eat_move_sleep).performClick();
        Harness.waitFor(() -> content(startUp) instanceof LearnMoreGoalFragment && content(startUp).getView() != null);
        Screens.tap(startUp, R.id.start_goal_button);
        Harness.waitFor(() -> content(startUp) instanceof StartIntroFragment && content(startUp).getView() != null);
        assertTrue(Harness.texts(startUp).contains(string(R.string.be_more_active_title)));
        // The result intent carries the chosen goal wrapped by Parceler under KEY_CURRENT_GOAL; it
        // is unwrapped to check the goal's type.
        Goal.LatestGoal goal = Parcels.unwrap(shadowOf(startUp).getResultIntent().getParcelableExtra(StartUpActivity.KEY_CURRENT_GOAL));
        assertEquals(GoalType.EatMoveSleepGoal, goal.getType());
    }

    /** "Skip for now" leaves the picker without a goal. */
    @Test
    public void skippingTheGoal() {
        MainActivity main = Harness.signIn("onboarding.user@mail.example", "password51");
        StartUpActivity startUp = openChooseGoal(main);

        Screens.tap(startUp, R.id.skip_choosing_goal);
        // Skipping finishes StartUpActivity at once with RESULT_CANCELED.
        assertTrue(startUp.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(startUp).getResultCode());
        // After the cancelled result is passed back, the Goals tab still shows SetGoalFragment.
        Screens.returnResult(main, startUp);
        assertTrue(Screens.goalsChild(main) instanceof SetGoalFragment);

        // Started again, the app finds no goal on the server.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Onboarding.waitForGoalsChild(again, SetGoalFragment.class);
    }

    /**
     * The start button of the page swiped to creates that goal; its intro, then its
     * pages, the last of which closes the set-up; the Goals tab then asks for interests (none
     * picked yet) and, once one is picked, shows the new goal.
     */
    @Test
    public void startingAGoalAndReadingItsIntro() {
        MainActivity main = Harness.signIn("onboarding.start@mail.example", "password53");
        StartUpActivity startUp = openChooseGoal(main);
        // One swipe moves from weight loss to stress reduction, so the start button creates the
        // stress goal.
        swipeToNextGoal(startUp);
        Screens.tap(startUp, R.id.start_goal_button);

        Harness.waitFor(() -> content(startUp) instanceof StartIntroFragment && content(startUp).getView() != null);
        assertTrue(Harness.texts(startUp).contains(string(R.string.reduce_stress_title)));
        // The result is already RESULT_OK while the intro shows, before StartUpActivity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(startUp).getResultCode());
        Goal.LatestGoal goal = Parcels.unwrap(shadowOf(startUp).getResultIntent().getParcelableExtra(StartUpActivity.KEY_CURRENT_GOAL));
        assertEquals(GoalType.StressReductionGoal, goal.getType());

        readIntro(startUp);
        // The last intro page's title shows, and confirming on it finishes the set-up.
        assertTrue(Harness.texts(startUp).contains(string(R.string.reduce_stress_page4_title)));
        assertTrue(startUp.isFinishing());

        Screens.returnResult(main, startUp);
        InterestsFragment interests = Onboarding.waitForGoalsChild(main, InterestsFragment.class);
        // The wait also requires the progress bar to be gone, so the toggle below acts on a loaded
        // list.
        Harness.waitFor(() -> InterestsTest.card(main, "Walking") != null && !interests.isProgressBarShowing());
        TextView confirm = (TextView) main.findViewById(R.id.confirm_button);
        assertFalse(confirm.isEnabled());
        // With nothing picked, the button is disabled and shows its disabled label.
        assertEquals(string(R.string.interest_button_disable), confirm.getText().toString());
        InterestsTest.toggle(interests, "Walking");
        Harness.waitFor(confirm::isEnabled);
        // After a pick on the Goals tab, the label becomes the refresh string; in GoalFinishTest
        // the same button reads as the next step instead.
        assertEquals(string(R.string.menu_action_refresh), confirm.getText().toString());

        confirm.performClick();
        // Confirming replaces the interests with StressGoalFragment, the goal started above.
        Onboarding.waitForGoalsChild(main, StressGoalFragment.class);
    }
}
