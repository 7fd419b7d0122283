package com.belneno.android.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.activity.CameraActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The photo screen (CameraActivity, the camera and library pages, the crop view) as a photo
 * challenge opens it: a library photo, cropped, uploaded to the Cloudinary replacement and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    /** A call to the backend replacement, as another user's phone would make it. */
    private static JsonObject call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Harness.backend().getUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(text.next()).getAsJsonObject();
        }
    }

    /** The camera screen's library page shows the phone's photos; the first, cropped, is sent. */
    @Test
    public void sendsACroppedLibraryPhoto() throws Exception {
        String token = call("POST", "/oauth/token", null,
                "grant_type=password&username=goals.ems%40mail.example&password=password63").get("access_token").getAsString();
        Challenge challenge = new Challenge();
        challenge.id = call("POST", "/api/v3/photo-challenges", token,
                "name=Colourful+plates&startOn=2020-01-01&endOn=2099-12-31").get("id").getAsLong();

        MainActivity main = Dashboard.open("ems");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.PHOTO_CAPTURE_PERMISSIONS);
        File photo = new File(main.getCacheDir(), "DCIM/plate.jpg");
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(Photos.jpeg(120, 90));
        }
        GalleryProvider.sPhotos = new String[] {photo.getPath()};
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);

        ActivityUtil.openPhotoCapture(main, challenge);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                Dashboard.started(main, null, CameraActivity.class).intent).setup().get();
        assertFalse(camera.isFinishing());
        // the library page
        ((ViewPager) camera.findViewById(R.id.photo_view_pager)).setCurrentItem(1);
        Harness.waitFor(() -> camera.isPictureActive() && camera.cropImageView.getImageView().getDrawable() != null);

        shadowOf(camera).clickMenuItem(R.id.menu_action_save);
        Harness.waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        JsonObject photos = call("GET", "/api/v3/photo-challenges/" + challenge.id + "/photos", token, null);
        assertEquals(1, photos.getAsJsonArray("photos").size());
        assertTrue(photos.getAsJsonArray("photos").get(0).getAsJsonObject().get("photoUrl").getAsString()
                .startsWith(Harness.backend().getUrl() + "/res/"));
    }
}
