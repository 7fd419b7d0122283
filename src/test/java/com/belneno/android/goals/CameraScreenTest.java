/*
 * Sends a photo from the photo screen's library page to a photo challenge, as a signed-in user
 * would after opening that challenge. The test first creates the challenge on the test backend
 * with the user's token. It then signs in on the dashboard, grants the capture permissions and
 * puts one picture in the gallery. CameraActivity is built from the intent the main activity
 * started, and the test moves to the library page, saves, and reads the challenge's photos back
 * from the server.
 */
package com.belneno.android.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;

import com.belneno.android.Backend;
import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.activity.CameraActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The photo screen (CameraActivity, the camera and library pages, the crop view) as a photo
 * challenge opens it: a library photo, cropped, uploaded to the Cloudinary replacement and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    /** The camera screen's library page shows the phone's photos; the first, cropped, is sent. */
    @Test
    public void sendsACroppedLibraryPhoto() throws Exception {
        // The same user that Dashboard.open("ems") signs in: ems is index 2 in its user list, so
        // its password ends in 61 + 2 = 63.
        String token = Backend.token("goals.ems@mail.example", "password63");
        Challenge challenge = new Challenge();
        // The new challenge's id comes from the server's JSON reply, so the photos listed at the
        // end belong only to this run's challenge.
        challenge.id = Backend.call("POST", "/api/v3/photo-challenges", token,
                "name=Colourful+plates&startOn=2020-01-01&endOn=2099-12-31").getAsJsonObject().get("id").getAsLong();

        MainActivity main = Dashboard.open("ems");
        // Granted before the screen opens, so it goes straight to its pages instead of waiting on
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.PHOTO_CAPTURE_PERMISSIONS);
        Gallery.install(MediaStore.AUTHORITY);
        // Exactly one picture in the gallery, so the library page has one photo to pick and the
        // server should end with one.
        Gallery.take("plate.jpg", 0x8D6E63, 120, 90);

        ActivityUtil.openPhotoCapture(main, challenge);
        // The intent the main activity started for CameraActivity carries the challenge, so the
        // screen is built from it rather than from a new intent.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                Screens.startedForResult(main, null, CameraActivity.class).intent).setup().get();
        assertFalse(camera.isFinishing());
        // the library page
        ((ViewPager) camera.findViewById(R.id.photo_view_pager)).setCurrentItem(1);
        // Saving too early would send nothing; this waits until the library photo is both picked
        // and loaded in the crop view.
        Harness.waitFor(() -> camera.isPictureActive() && camera.cropImageView.getImageView().getDrawable() != null);

        shadowOf(camera).clickMenuItem(R.id.menu_action_save);
        Harness.waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        JsonObject photos = Backend.get("/api/v3/photo-challenges/" + challenge.id + "/photos", token);
        assertEquals(1, photos.getAsJsonArray("photos").size());
        // The stored URL must point under the test backend's /res/ path, so the upload went there
        // and not to another host.
        assertTrue(photos.getAsJsonArray("photos").get(0).getAsJsonObject().get("photoUrl").getAsString()
                .startsWith(Harness.backend().getUrl() + "/res/"));
    }
}
