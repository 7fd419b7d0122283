/*
 * Drives each card of the stress user's dashboard through its logging flow, using clicks and touch
 * events as a user would. Each test opens the dashboard, finds its card with Dashboard.row, logs
 * through the card's own buttons and waits on the status text or the card's visibility. Each test
 * then reopens the main activity with Dashboard.reopen to check that the value came back from the
 * server. The status helper reads the logged-status line that the water, activity and sleep cards
 * share, and slide turns a level into a touch on the range slider.
 */
package com.belneno.android.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.home.goals.StressGoalFragment;
import com.belneno.android.ui.widget.RangeSliderView;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.goals.base.log.StressHeaderViewV3;
import com.belneno.android.ui.widget.goals.log.ActivityCardViewGoal;
import com.belneno.android.ui.widget.goals.log.SleepCardViewGoal;
import com.belneno.android.ui.widget.goals.log.WaterCardViewGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stress-reduction dashboard: stress header, water, activity and sleep cards. */
@RunWith(RobolectricTestRunner.class)
public class StressGoalTest {

    /**
     * The water, activity and sleep cards all use the same status id, so one helper serves every
     * card type.
     */
    private static String status(View card) {
        return Dashboard.text(card, R.id.logged_status_text_view);
    }

    /** Glasses of water logged twice today add up; confirm without a glass only shakes. */
    @Test
    public void logsWaterAndShowsTheDayTotal() {
        MainActivity activity = Dashboard.open("stress");
        // The later row lookups need the stress dashboard, so the fragment type is checked first.
        assertTrue(Dashboard.goalFragment(activity) instanceof StressGoalFragment);
        WaterCardViewGoal card = Dashboard.row(activity, WaterCardViewGoal.class);
        assertEquals("You haven’t logged anything yet.", status(card));

        card.findViewById(R.id.log_button).performClick();
        Harness.waitFor(() -> card.findViewById(R.id.logging_card_view).isShown());
        EventStateButton confirm = (EventStateButton) card.findViewById(R.id.cunfirm_button);
        // Confirm starts off; clicking it before a glass is picked must leave the logging panel
        // open instead of saving.
        assertFalse(confirm.getState());
        confirm.performClick();
        Harness.waitFor(() -> true);
        assertTrue(card.findViewById(R.id.logging_card_view).isShown());

        RecyclerView glasses = (RecyclerView) card.findViewById(R.id.logging_recycler_view);
        // Picking the third glass turns confirm on; after saving, the status shows the day's
        // total, 16 oz here.
        glasses.getChildAt(2).performClick();
        Harness.waitFor(() -> confirm.getState());
        confirm.performClick();
        Harness.waitFor(() -> status(card).equals("You logged you drank 16 oz of water."));
        Harness.waitFor(() -> !card.findViewById(R.id.logging_card_view).isShown());

        card.findViewById(R.id.log_button).performClick();
        Harness.waitFor(() -> card.findViewById(R.id.logging_card_view).isShown());
        // The second log adds to the first, taking the total from 16 to 20 oz, so the card shows
        // the day's sum, not the last entry.
        glasses.getChildAt(0).performClick();
        Harness.waitFor(() -> confirm.getState());
        confirm.performClick();
        Harness.waitFor(() -> status(card).equals("You logged you drank 20 oz of water."));

        // The reopened activity is built from the same intent, so the 20 oz total must come from
        // the server.
        WaterCardViewGoal reloaded = Dashboard.row(Dashboard.reopen(activity), WaterCardViewGoal.class);
        assertEquals("You logged you drank 20 oz of water.", status(reloaded));
    }

    /** An intensity picked from the list is logged; confirm without a pick only shakes. */
    @Test
    public void logsActivityIntensity() {
        MainActivity activity = Dashboard.open("stress");
        ActivityCardViewGoal card = Dashboard.row(activity, ActivityCardViewGoal.class);
        card.findViewById(R.id.log_button).performClick();
        Harness.waitFor(() -> card.findViewById(R.id.logging_card_view).isShown());
        EventStateButton confirm = (EventStateButton) card.findViewById(R.id.cunfirm_button);
        confirm.performClick();
        Harness.waitFor(() -> true);
        assertTrue(card.findViewById(R.id.logging_card_view).isShown());

        RecyclerView types = (RecyclerView) card.findViewById(R.id.logging_recycler_view);
        // The second row must read Moderate before it is clicked, so a reordered list fails here
        // instead of logging another level.
        assertEquals("Moderate", Dashboard.text(types.getChildAt(1), R.id.title));
        types.getChildAt(1).performClick();
        Harness.waitFor(() -> confirm.getState());
        confirm.performClick();
        Harness.waitFor(() -> status(card).equals("You logged your activity as moderate."));
        Harness.waitFor(() -> !card.findViewById(R.id.logging_card_view).isShown());

        ActivityCardViewGoal reloaded = Dashboard.row(Dashboard.reopen(activity), ActivityCardViewGoal.class);
        assertEquals("You logged your activity as moderate.", status(reloaded));
    }

    /** Yes, then no, to "well rested": the day shows the last answer. */
    @Test
    public void logsSleep() {
        MainActivity activity = Dashboard.open("stress");
        SleepCardViewGoal card = Dashboard.row(activity, SleepCardViewGoal.class);
        card.findViewById(R.id.log_button).performClick();
        Harness.waitFor(() -> card.findViewById(R.id.logging_sleep_card_view).isShown());
        // The sleep card has no confirm step: each answer button saves at once.
        card.findViewById(R.id.yes_sleep_button).performClick();
        Harness.waitFor(() -> status(card).equals("Well rested"));
        Harness.waitFor(() -> !card.findViewById(R.id.logging_sleep_card_view).isShown());

        card.findViewById(R.id.log_button).performClick();
        Harness.waitFor(() -> card.findViewById(R.id.logging_sleep_card_view).isShown());
        // A second answer on the same day replaces the first, as the status and the reload show.
        card.findViewById(R.id.no_sleep_button).performClick();
        Harness.waitFor(() -> status(card).equals("Not well rested"));

        SleepCardViewGoal reloaded = Dashboard.row(Dashboard.reopen(activity), SleepCardViewGoal.class);
        assertEquals("Not well rested", status(reloaded));
    }

    /**
     * The first tap unlocks the slider, the second saves its level; a level without a
     * follow-up only changes the header, a high one offers its follow-up, whose button sends the
     * mail and marks the follow-up done.
     */
    @Test
    public void logsStressAndActsOnTheFollowUp() {
        MainActivity activity = Dashboard.open("stress");
        StressHeaderViewV3 header = Dashboard.row(activity, StressHeaderViewV3.class);
        TextView title = (TextView) header.findViewById(R.id.stress_header_title);
        // Before any level is picked, the title holds the seeded user's name; sliding replaces it
        // with the level's label.
        assertTrue(title.getText().toString().contains("Sam"));
        RangeSliderView slider = (RangeSliderView) header.findViewById(R.id.stress_seek_bar);
        EventStateButton log = (EventStateButton) header.findViewById(R.id.log_stress_button);
        // The slider stays locked until the first tap of the log button.
        assertFalse(slider.isEnabled());

        log.performClick();
        Harness.waitFor(() -> slider.isEnabled());
        slide(slider, 2);
        // The title follows the slider before anything is saved: level 2 already reads Relaxed.
        Harness.waitFor(() -> title.getText().toString().equals("Relaxed"));
        // The second tap saves the level and hides the slider; level 2 shows no follow-up button.
        log.performClick();
        Harness.waitFor(() -> !slider.isShown());
        assertEquals("Relaxed", title.getText().toString());
        assertFalse(header.findViewById(R.id.stress_header_followup_button).isShown());

        log.performClick();
        Harness.waitFor(() -> slider.isShown() && slider.isEnabled());
        // The third tap reopens the slider, enabled; level 4, once saved, brings up the follow-up
        // label and button.
        slide(slider, 4);
        log.performClick();
        View followUp = header.findViewById(R.id.stress_header_followup_button);
        Harness.waitFor(followUp::isShown);
        assertEquals("Stressed", title.getText().toString());
        assertEquals("Your stress is running high. Would you like some tips for unwinding?",
                Dashboard.text(header, R.id.stress_header_followup_label));
        assertEquals("Send me tips", ((TextView) followUp).getText().toString());

        followUp.performClick();
        Harness.waitFor(() -> !followUp.isShown());
        // The started intent wraps the mail intent in its EXTRA_INTENT extra, so the test unwraps
        // it before checking the action and address.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:wellness@mail.example?subject=Stress%20tips", mail.getDataString());

        StressHeaderViewV3 reloaded = Dashboard.row(Dashboard.reopen(activity), StressHeaderViewV3.class);
        // After the reload, the saved level 4 must still show its Stressed title, so the follow-up
        // did not change the saved level.
        Harness.waitFor(() -> Dashboard.text(reloaded, R.id.stress_header_title).equals("Stressed"));
    }

    /** Drags the slider's thumb to the given level, as a finger would. */
    private static void slide(RangeSliderView slider, int level) {
        // The thumb radius is 12 multiplied by the display density, which gives pixels.
        float radius = 12 * slider.getResources().getDisplayMetrics().density;
        // Levels 1 to 5 sit at equal steps across the width minus one radius at each end. For a
        // 400 px slider at density 1, level 2 gives x = 12 + 1 * 376 / 4 = 106, and level 5 gives
        // 388, which is width minus radius.
        float x = radius + (level - 1) * (slider.getWidth() - 2 * radius) / 4;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A down and an up at the same x, 50 ms apart, make a tap; only x decides the level here.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        Harness.waitFor(() -> true);
        // Fails here if the tap landed on a different level, before the test goes on to rely on
        // it.
        assertEquals(level, slider.getCurrentIndex());
    }
}
