/*
 * Robolectric tests for accounts whose goal has ended. For them the Goals tab shows
 * SetGoalFragment and starts GoalFinishActivity, whose summary these tests check. Then either a
 * new goal is started through interests, the goal picker and its intro, or the summary is closed
 * and does not come back after a refresh. finishScreen is the shared entry step, and day formats
 * the dates that the period label is matched against. Results pass back through
 * Screens.returnResult, from StartUpActivity to GoalFinishActivity and then on to MainActivity.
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
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.GoalActivity;
import com.belneno.android.ui.activity.GoalFinishActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.StartUpActivity;
import com.belneno.android.ui.fragment.finish.FinishGoalFragment;
import com.belneno.android.ui.fragment.home.goals.StressGoalFragment;
import com.belneno.android.ui.fragment.startup.ChooseGoalFragment;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.fragment.startup.SetGoalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GoalFinishTest {

    /** The finished-goal screen that the Goals tab opens for an expired goal. */
    static GoalFinishActivity finishScreen(MainActivity main) {
        Onboarding.waitForGoalsChild(main, SetGoalFragment.class);
        GoalFinishActivity finish = Screens.started(main, GoalFinishActivity.class);
        Harness.waitFor(() -> content(finish) instanceof FinishGoalFragment
                && Harness.texts(finish).stream().anyMatch(t -> t.startsWith(string(R.string.goal_finish_best_week, 0).replace("0", ""))));
        return finish;
    }

    static String day(int daysAgo) {
        // Uses the full month name and a two-digit day in the default locale; for example, the 7th
        // of a month ends in "07".
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MMMM dd", Locale.getDefault()));
    }

    /**
     * A weight-loss goal that ended (begun 40 days ago, logged most in its second week): the
     * summary shows week 2, its dates, what was lost and the meal photo of that week; "start new
     * goal" leads through the interests to a new goal, which the Goals tab shows afterwards.
     */
    @Test
    public void summaryOfTheBestWeekThenANewGoal() {
        MainActivity main = Harness.signIn("onboarding.finished@mail.example", "password56");
        GoalFinishActivity finish = finishScreen(main);
        Harness.waitFor(() -> Harness.texts(finish).contains(string(R.string.goal_finish_lost, 5)));
        assertTrue(Harness.texts(finish).contains(string(R.string.goal_finish_best_week, 2)));
        String period = ((TextView) finish.findViewById(R.id.goal_finish_period_text_view)).getText().toString();
        // With the goal begun 40 days ago, week 1 runs from 40 to 34 days ago and week 2 from 33
        // to 27 days ago. Those are the bounds matched here, and the period text is passed as the
        // failure message.
        assertTrue(period, period.startsWith(day(33)) && period.contains(" - " + day(27)));
        assertTrue(Harness.texts(finish).contains(string(R.string.goal_finish_weight, 184, 179)));

        // The week's meal photo opens the meal.
        RecyclerView rows = (RecyclerView) finish.findViewById(R.id.goal_finish_recycler_view);
        // Scrolls to the last row before looking up the meals list. The list is then waited for
        // until it exists and has one child.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Harness.waitFor(() -> {
            RecyclerView meals = (RecyclerView) finish.findViewById(R.id.goal_finish_meals_recycler_view);
            return meals != null && meals.getChildCount() == 1;
        });
        ((RecyclerView) finish.findViewById(R.id.goal_finish_meals_recycler_view)).getChildAt(0).performClick();
        // getNextStartedActivity returns the intent that the photo's click started, without
        // running that activity.
        Intent meal = shadowOf(finish).getNextStartedActivity();
        assertEquals(GoalActivity.class.getName(), meal.getComponent().getClassName());
        assertEquals("MEAL_ITEM", meal.getStringExtra(GoalActivity.EXTRA_ACTION));

        Screens.tap(finish, R.id.start_new_goal_button);
        StartUpActivity startUp = Screens.started(finish, StartUpActivity.class);
        InterestsFragment interests = InterestsTest.loaded(startUp);
        TextView next = (TextView) startUp.findViewById(R.id.confirm_button);
        // Next stays disabled until an interest is picked.
        assertFalse(next.isEnabled());
        InterestsTest.toggle(interests, "Gym");
        Harness.waitFor(next::isEnabled);
        // Here the label is the next-step string, since this path goes on to the picker instead of
        // returning to the Goals tab.
        assertEquals(string(R.string.interest_next_step), next.getText().toString());
        next.performClick();

        Harness.waitFor(() -> content(startUp) instanceof ChooseGoalFragment && content(startUp).getView() != null);
        // One swipe from weight loss gives the stress goal, which is why the Goals tab ends on
        // StressGoalFragment.
        ChooseGoalTest.swipeToNextGoal(startUp);
        Screens.tap(startUp, R.id.start_goal_button);
        ChooseGoalTest.readIntro(startUp);
        assertTrue(startUp.isFinishing());

        // StartUpActivity's result is handed to the finish screen, which then finishes with
        // RESULT_OK. That result is in turn handed to main.
        Screens.returnResult(finish, startUp);
        assertTrue(finish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
        Screens.returnResult(main, finish);
        Onboarding.waitForGoalsChild(main, StressGoalFragment.class);
    }

    /**
     * The summary of a stress goal has the rows of that goal's logs; closing it (X) leaves it
     * closed: the Goals tab reloaded doesn't open it again.
     */
    @Test
    public void theSummaryShowsOnce() {
        MainActivity main = Harness.signIn("onboarding.closed@mail.example", "password57");
        GoalFinishActivity finish = finishScreen(main);
        assertTrue(Harness.texts(finish).contains(string(R.string.goal_finish_best_week, 1)));
        RecyclerView rows = (RecyclerView) finish.findViewById(R.id.goal_finish_recycler_view);
        // A stress goal's summary has five rows.
        Harness.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        Set<String> texts = new HashSet<>();
        // Each row is scrolled into view before the texts are read, and the texts from all five
        // passes are gathered into one set.
        for (int row = 0; row < 5; row++) {
            rows.scrollToPosition(row);
            Harness.waitFor(() -> true);
            texts.addAll(Harness.texts(finish));
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(string(R.string.water_label),
                string(R.string.activity_label), string(R.string.stress_label), string(R.string.sleep_label))));

        Screens.tap(finish, R.id.goal_finish_close_button);
        assertTrue(finish.isFinishing());
        // The refresh reloads the Goals tab. The check on peekNextStartedActivity then proves that
        // no activity was queued, so the summary did not open again.
        shadowOf(main).clickMenuItem(R.id.menu_action_refresh);
        Harness.waitFor(() -> true);
        Onboarding.waitForGoalsChild(main, SetGoalFragment.class);
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
