/*
 * Runs the weight-loss goal setup against the backend. A goal is picked and its intro read, then
 * today's weight is set on one ruler and a lower target on a second. The server's goal and weight
 * records are checked afterwards. shownWeight reads the value from the label text, and centred
 * reads it from the adapter position of the row nearest the ruler's centre. rulerAt waits until
 * the two agree, because the label can change before scrolling settles.
 */
package com.belneno.android.onboarding;

import static com.belneno.android.Screens.content;
import static com.belneno.android.onboarding.Onboarding.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.google.gson.JsonObject;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.StartUpActivity;
import com.belneno.android.ui.fragment.home.goals.WeightGoalFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLoggingFragment;
import com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLossGoalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class WeightLossSetupTest {

    private static final String EMAIL = "onboarding.weight@mail.example";
    private static final String PASSWORD = "password54";

    /** The weight the ruler shows ("180 lbs" → 180). */
    static int shownWeight(StartUpActivity startUp) {
        String text = ((TextView) startUp.findViewById(R.id.number_title)).getText().toString();
        // The unit is cut off by its length only, not by matching: the text must end with exactly
        // as many characters as the units_lbs string, and only digits may be left before them.
        return Integer.parseInt(text.substring(0, text.length() - string(R.string.units_lbs).length()));
    }

    /** The ruler's value under its centre line. */
    static int centred(RecyclerView ruler) {
        View nearest = null;
        for (int i = 0; i < ruler.getChildCount(); i++) {
            View child = ruler.getChildAt(i);
            // left + right − width is twice the distance between the child's centre and the
            // ruler's centre, so comparing it avoids halving. For example, with width 1000 a child
            // at 480–520 gives 0.
            if (nearest == null || Math.abs(child.getLeft() + child.getRight() - ruler.getWidth())
                    < Math.abs(nearest.getLeft() + nearest.getRight() - ruler.getWidth())) {
                nearest = child;
            }
        }
        // Gives −1 when the ruler has no children. Adapter positions equal weights here, which is
        // why rulerAt compares a position to a weight.
        return nearest == null ? -1 : ruler.getChildAdapterPosition(nearest);
    }

    /** Waits until the ruler of the shown screen stands at the given weight. */
    static RecyclerView rulerAt(StartUpActivity startUp, int weight) {
        RecyclerView ruler = (RecyclerView) startUp.findViewById(R.id.ruler_list);
        Harness.waitFor(() -> shownWeight(startUp) == weight && centred(ruler) == weight);
        Harness.waitFor(() -> true);
        return ruler;
    }

    /**
     * A weight-loss goal, its intro, then today's weight on the ruler (a ruler at 0 sends
     * nothing), then the target weight below it; the Goals tab then shows both, as kept by the
     * server.
     */
    @Test
    public void currentThenTargetWeight() {
        MainActivity main = Harness.signIn(EMAIL, PASSWORD);
        // Starting the picker's first goal leads, after its intro, to the weight logging screen.
        StartUpActivity startUp = ChooseGoalTest.openChooseGoal(main);
        Screens.tap(startUp, R.id.start_goal_button);
        ChooseGoalTest.readIntro(startUp);

        Harness.waitFor(() -> content(startUp) instanceof WeightLoggingFragment && content(startUp).getView() != null
                && startUp.findViewById(R.id.number_title).isShown());
        assertEquals(string(R.string.much_weight_question), ((TextView) startUp.findViewById(R.id.weight_label_textview)).getText().toString());
        // A new goal has no weight and a target of 0: the ruler starts at 0, and saving 0 does nothing.
        RecyclerView ruler = rulerAt(startUp, 0);
        // At 0 the confirm does not move on: after a pass the same logging screen is still shown.
        Screens.tap(startUp, R.id.confirm_button);
        Harness.waitFor(() -> true);
        assertTrue(content(startUp) instanceof WeightLoggingFragment);

        // A drag of −3600 pixels moves the ruler towards higher values. The resulting weight
        // depends on the row width, so it is read back and only bounded from below.
        Onboarding.drag(ruler, -3600);
        int current = shownWeight(startUp);
        assertEquals(current, centred(ruler));
        assertTrue(String.valueOf(current), current > 150);
        Screens.tap(startUp, R.id.confirm_button);

        Harness.waitFor(() -> content(startUp) instanceof WeightLossGoalFragment && content(startUp).getView() != null);
        assertEquals(string(R.string.target_weight_question), ((TextView) startUp.findViewById(R.id.weight_label_textview)).getText().toString());
        assertTrue(startUp.findViewById(R.id.number_title).isShown());
        // The target ruler opens at the weight just saved.
        RecyclerView targetRuler = rulerAt(startUp, current);
        assertFalse(startUp.findViewById(R.id.lose_count_text_view).isShown());
        // A positive drag moves the ruler towards lower values. The loss label then appears with
        // the difference; for example, a current weight of 200 and a target of 185 give 15.
        Onboarding.drag(targetRuler, 300);
        int target = shownWeight(startUp);
        assertEquals(target, centred(targetRuler));
        assertTrue(target < current);
        assertEquals(string(R.string.weight_target_log_lose_s_pounds, current - target),
                ((TextView) startUp.findViewById(R.id.lose_count_text_view)).getText().toString());
        Screens.tap(startUp, R.id.confirm_button);
        Harness.waitFor(startUp::isFinishing);

        Screens.returnResult(main, startUp);
        Onboarding.waitForGoalsChild(main, WeightGoalFragment.class);
        String token = Backend.token(EMAIL, PASSWORD);
        // The server keeps the target on the goal and today's weight as that day's pounds. The
        // query runs from today to tomorrow, so the first entry is today.
        JsonObject goal = Backend.get("/api/v3/users/current/latest-goal", token);
        assertEquals("WeightLossGoal", goal.get("type").getAsString());
        assertEquals(target, goal.getAsJsonObject("goal").get("targetWeight").getAsInt());
        JsonObject weights = Backend.get("/api/v3/users/54/weights/day?startDate="
                + LocalDate.now() + "&endDate=" + LocalDate.now().plusDays(1), token);
        assertEquals(current, weights.getAsJsonArray("days").get(0).getAsJsonObject().get("pounds").getAsInt());
    }
}
