/*
 * Logs a healthy and then an unhealthy meal from the weight user's meals card, with no photo. It
 * checks the card's count after each pick, then that the count survives reopening the app.
 */
package com.belneno.android.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.widget.goals.log.MealsCardViewGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Meals logged from the weight-loss dashboard's meals card. */
@RunWith(RobolectricTestRunner.class)
public class MealsLogTest {

    /**
     * Counts the meals the card lists, read from its adapter; the test compares it with a count
     * taken before logging, not with a fixed number.
     */
    private static int meals(MealsCardViewGoal card) {
        return ((RecyclerView) card.findViewById(R.id.meals_recycler_view)).getAdapter().getItemCount();
    }

    /** A healthy, then an unhealthy meal without a photo; each joins today's meals. */
    @Test
    public void logsHealthyAndUnhealthyMeals() {
        MainActivity activity = Dashboard.open("weight");
        MealsCardViewGoal card = Dashboard.row(activity, MealsCardViewGoal.class);
        int before = meals(card);

        card.findViewById(R.id.log_button).performClick();
        // Picking a meal kind in the image source dialog logs the meal at once, with no photo
        // step.
        Dashboard.pickImageSource("Healthy");
        Harness.waitFor(() -> meals(card) == before + 1);
        // The dialog must close once the meal is saved, or the next log tap would find the old
        // dialog still showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("You logged a meal today.", Dashboard.text(card, R.id.logged_status_text_view));

        card.findViewById(R.id.log_button).performClick();
        Dashboard.pickImageSource("Unhealthy");
        // The second meal adds to today's meals rather than replacing the first, so the count is
        // before + 2.
        Harness.waitFor(() -> meals(card) == before + 2);

        // A new main activity loads from the server, so both meals must have been saved there, not
        // only shown on the old card.
        MealsCardViewGoal reloaded = Dashboard.row(Dashboard.reopen(activity), MealsCardViewGoal.class);
        assertEquals(before + 2, meals(reloaded));
    }
}
