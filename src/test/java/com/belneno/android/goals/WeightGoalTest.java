/*
 * Drives the weight-goal dashboard in Robolectric. It opens the dashboard for the weight goal and
 * checks which cards it shows. It then taps the confirm button twice: once to reveal the ruler and
 * once to log what the ruler reads. Reopening the dashboard afterwards shows whether the logged
 * value was kept as the current weight.
 */
package com.belneno.android.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.home.goals.WeightGoalFragment;
import com.belneno.android.ui.widget.goals.base.log.LogWeightView;
import com.belneno.android.ui.widget.goals.log.ActivityCardViewGoal;
import com.belneno.android.ui.widget.goals.log.MealsCardViewGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightGoalTest {

    /**
     * The weight-loss dashboard (weight header, meals and activity cards); the ruler's
     * 0 is not sent; a weight picked on the ruler is logged and is the current weight from then on.
     */
    @Test
    public void logsTodaysWeightOnTheDashboard() {
        MainActivity activity = Dashboard.open("weight");
        assertTrue(Dashboard.goalFragment(activity) instanceof WeightGoalFragment);
        assertNotNull(Dashboard.row(activity, MealsCardViewGoal.class));
        assertNotNull(Dashboard.row(activity, ActivityCardViewGoal.class));
        LogWeightView ruler = Dashboard.row(activity, LogWeightView.class);
        Button confirm = (Button) activity.findViewById(R.id.confirm_weight_button);
        // The ruler stays hidden until the confirm button is first tapped, and the button's label
        // tells which of its two roles it is in.
        assertFalse(ruler.isShown());
        assertEquals("Log weight", confirm.getText().toString());

        confirm.performClick();
        Harness.waitFor(() -> true);
        assertTrue(ruler.isShown());
        assertEquals("Select weight", confirm.getText().toString());
        assertEquals("0 lbs", Dashboard.text(ruler, R.id.number_title));
        // nothing is logged at 0
        confirm.performClick();
        Harness.waitFor(() -> true);
        assertTrue(ruler.isShown());
        // With 0 selected the ruler stays open and its progress bar never shows, so no request was
        // started.
        assertFalse(ruler.findViewById(R.id.progress_bar).isShown());

        RecyclerView list = (RecyclerView) ruler.findViewById(R.id.ruler_list);
        while (!Dashboard.text(ruler, R.id.number_title).equals("182 lbs")) {
            // Each step scrolls by the width of the second visible ruler child, moving one mark at
            // a time until the title reads 182 lbs.
            list.scrollBy(list.getChildAt(1).getWidth(), 0);
            Harness.waitFor(() -> true);
        }
        confirm.performClick();
        // Hiding the ruler marks the log as done, so the wait is on that rather than on a fixed
        // delay.
        Harness.waitFor(() -> !ruler.isShown());
        assertEquals("Log weight", confirm.getText().toString());

        // A fresh dashboard shows whether 182 lbs was kept.
        MainActivity again = Dashboard.reopen(activity);
        LogWeightView reloaded = Dashboard.row(again, LogWeightView.class);
        assertEquals("182 lbs", Dashboard.text(reloaded, R.id.number_title));
    }
}
