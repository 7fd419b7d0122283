package com.belneno.android.goals;

import static org.junit.Assert.assertTrue;

import com.belneno.android.Harness;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.fragment.startup.SetGoalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the Goals screen shows when there is no goal to track yet. */
@RunWith(RobolectricTestRunner.class)
public class GoalDashboardTest {

    /** Without a goal the user is asked to set one, before any interest is asked for. */
    @Test
    public void withoutAGoalAsksToSetOne() {
        MainActivity activity = Dashboard.signIn("new");
        Harness.waitFor(() -> Screens.goalsChild(activity) != null);
        assertTrue(Screens.goalsChild(activity) instanceof SetGoalFragment);
    }

    /** With a goal but no interest picked, the interests come first. */
    @Test
    public void withAGoalButNoInterestsAsksForThem() {
        MainActivity activity = Dashboard.signIn("nointerests");
        Harness.waitFor(() -> Screens.goalsChild(activity) != null);
        assertTrue(Screens.goalsChild(activity) instanceof InterestsFragment);
    }
}
