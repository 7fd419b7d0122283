package com.belneno.android.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.GoalActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.widget.goals.log.MealsCardViewGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.Arrays;

/** Meals logged with a photo: taken or picked, uploaded to the Cloudinary replacement, saved by its URL. */
@RunWith(RobolectricTestRunner.class)
public class MealPhotoTest {

    private static RecyclerView grid(MealsCardViewGoal card) {
        return (RecyclerView) card.findViewById(R.id.meals_recycler_view);
    }

    /**
     * From the weight-loss dashboard: the camera asks for its permissions first; the photo
     * taken is uploaded and the meal saved with its URL; tapped, it opens full screen, loaded back
     * from that URL.
     */
    @Test
    public void logsAMealPhotoTakenWithTheCamera() throws Exception {
        MainActivity activity = Dashboard.open("weight");
        MealsCardViewGoal card = Dashboard.row(activity, MealsCardViewGoal.class);
        int before = grid(card).getAdapter().getItemCount();

        card.findViewById(R.id.log_button).performClick();
        Dashboard.pickImageSource("Camera");
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        Screens.answerPermissions(activity, true);
        Intent camera = Screens.startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE, null).intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(Gallery.picture("jpg", 64, 48, 0x8D6E63));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Harness.waitFor(() -> ShadowProgressDialog.getLatestDialog() != null);
        Harness.waitFor(() -> grid(card).getAdapter().getItemCount() == before + 1);

        grid(card).getChildAt(grid(card).getChildCount() - 1).performClick();
        Intent item = Screens.startedForResult(activity, null, GoalActivity.class).intent;
        GoalActivity full = Robolectric.buildActivity(GoalActivity.class, item).setup().get();
        ImageView photo = (ImageView) full.findViewById(R.id.imFullPhoto);
        // the placeholder first, then the photo as taken (64 x 48)
        Harness.waitFor(() -> photo.getDrawable().getIntrinsicWidth() == 64);
        assertEquals(48, photo.getDrawable().getIntrinsicHeight());
    }

    /**
     * The meal photo's refusals: a gallery photo that needs the storage permission is not read
     * while the user refuses it; allowed, it is read, but the gallery named a file that is not
     * there: nothing can be uploaded. No meal is saved either time.
     */
    @Test
    public void savesNoMealWithoutAReadablePhoto() {
        MainActivity activity = Dashboard.open("weight");
        MealsCardViewGoal card = Dashboard.row(activity, MealsCardViewGoal.class);
        int before = grid(card).getAdapter().getItemCount();
        // another app's gallery, whose photo is a file on shared storage, readable with the storage permission only
        Gallery.install("com.example.gallery");
        Gallery.add("/storage/emulated/0/DCIM/Camera/meal.jpg");
        Uri picked = Uri.parse("content://com.example.gallery/photos/7");

        card.findViewById(R.id.log_button).performClick();
        Dashboard.pickImageSource("Gallery");
        shadowOf(activity).receiveResult(Screens.startedForResult(activity, Intent.ACTION_PICK, null).intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Screens.answerPermissions(activity, false);
        assertEquals("The permissions needed for this were not granted.", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.log_button).performClick();
        Dashboard.pickImageSource("Gallery");
        shadowOf(activity).receiveResult(Screens.startedForResult(activity, Intent.ACTION_PICK, null).intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        Screens.answerPermissions(activity, true);
        Harness.waitFor(() -> "The image file was not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());

        MealsCardViewGoal reloaded = Dashboard.row(Dashboard.reopen(activity), MealsCardViewGoal.class);
        assertEquals(before, grid(reloaded).getAdapter().getItemCount());
    }
}
