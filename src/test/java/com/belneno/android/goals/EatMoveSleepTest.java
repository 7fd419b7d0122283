package com.belneno.android.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.GoalActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.home.goals.EMSGoalFragment;
import com.belneno.android.ui.fragment.home.goals.logging_meals.FullMealsFragment;
import com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3;
import com.belneno.android.ui.widget.goals.log.ActivityCardViewGoal;
import com.belneno.android.ui.widget.goals.log.SleepCardViewGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** The eat-move-sleep dashboard: its meals header, and the meals screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class EatMoveSleepTest {

    private static int strip(EMSHeaderViewV3 header) {
        return ((RecyclerView) header.findViewById(R.id.meals_recycler_view)).getAdapter().getItemCount();
    }

    private static RecyclerView meals(GoalActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.meals_recycler);
    }

    /** The gallery's answer: a picked photo, readable through the content resolver. */
    private static void pickFromGallery(GoalActivity activity, int width, int height) {
        ShadowActivity.IntentForResult pick = Screens.startedForResult(activity, Intent.ACTION_PICK, null);
        Uri photo = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(Gallery.picture("jpg", width, height, 0x8D6E63)));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * From the eat-move-sleep header: "log a meal" opens the meals screen with the image
     * source dialog; a photo picked in the gallery is uploaded and saved; back on the dashboard,
     * which reloads on the result, the header shows the meal.
     */
    @Test
    public void logsAMealPhotoPickedInTheGallery() {
        MainActivity activity = Dashboard.open("ems");
        assertTrue(Dashboard.goalFragment(activity) instanceof EMSGoalFragment);
        assertNotNull(Dashboard.row(activity, ActivityCardViewGoal.class));
        assertNotNull(Dashboard.row(activity, SleepCardViewGoal.class));
        EMSHeaderViewV3 header = Dashboard.row(activity, EMSHeaderViewV3.class);
        int before = strip(header);

        header.findViewById(R.id.log_meal_button).performClick();
        ShadowActivity.IntentForResult add = Screens.startedForResult(activity, null, GoalActivity.class);
        assertEquals(2, add.requestCode);
        GoalActivity screen = Robolectric.buildActivity(GoalActivity.class, add.intent).setup().get();
        Dashboard.pickImageSource("Gallery");
        pickFromGallery(screen, 80, 60);
        Harness.waitFor(() -> meals(screen).getAdapter().getItemCount() > 0 && shadowOf(screen).getResultCode() == Activity.RESULT_OK);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(add.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Harness.waitFor(() -> strip(Dashboard.row(activity, EMSHeaderViewV3.class)) == before + 1);
    }

    /**
     * The header's picture opens the meals list, by day; a meal added there with the button
     * joins today's section; tapped, it opens full screen, loaded from its uploaded URL.
     */
    @Test
    public void browsesMealsAndOpensAPhotoFullScreen() {
        MainActivity activity = Dashboard.open("ems");
        EMSHeaderViewV3 header = Dashboard.row(activity, EMSHeaderViewV3.class);
        header.findViewById(R.id.main_image_view).performClick();
        ShadowActivity.IntentForResult list = Screens.startedForResult(activity, null, GoalActivity.class);
        GoalActivity screen = Robolectric.buildActivity(GoalActivity.class, list.intent).setup().get();
        Harness.waitFor(() -> true);
        // the list opens without the image source dialog
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.meals_add_photo_fab).performClick();
        Dashboard.pickImageSource("Gallery");
        pickFromGallery(screen, 72, 54);
        Harness.waitFor(() -> meals(screen).getAdapter().getItemCount() >= 2 && shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        RecyclerView days = meals(screen);
        Harness.waitFor(() -> days.getChildCount() == days.getAdapter().getItemCount());
        assertEquals("Today", Dashboard.text(days.getChildAt(0), R.id.tvHeader));

        // the newest meal comes last in its day
        View newest = days.getChildAt(days.getChildCount() - 1);
        newest.performClick();
        Harness.waitFor(() -> Screens.content(screen) instanceof FullMealsFragment);
        Fragment full = Screens.content(screen);
        Harness.waitFor(() -> full.getView() != null);
        ImageView photo = (ImageView) full.getView().findViewById(R.id.imFullPhoto);
        Harness.waitFor(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 72);
        assertEquals(54, photo.getDrawable().getIntrinsicHeight());
    }
}
