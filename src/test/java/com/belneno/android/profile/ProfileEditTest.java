/*
 * Robolectric tests that sign one account in, change its profile through the screens, and then
 * check the change on the backend through its REST calls and on screen after a reload. Each step
 * that leaves an activity reads the intent the shadow recorded. The test then builds the next
 * activity from that intent, or hands a result back with receiveResult, so the flow runs without a
 * real activity stack. Saves, loads and uploads finish asynchronously, so every check on them
 * polls with Harness.waitFor rather than asserting at once. All three tests use the same account,
 * and the last one reads the avatar before acting so it can show that nothing changed.
 */
package com.belneno.android.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.belneno.android.Backend;
import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.ProfileActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.fragment.ProfileFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Edit my profile (drawer avatar → ProfileActivity) and my avatar (settings → Edit profile). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * Shared by all three tests; the first test expects the form to load this account's stored
     * first name before it edits anything.
     */
    private static final String EDITOR = "profile.editor@mail.example";
    private static final String EDITOR_PASSWORD = "password42";

    @Test
    public void editedNameHeightAndBirthdayAreSavedAndShownInTheDrawer() {
        MainActivity main = Harness.signIn(EDITOR, EDITOR_PASSWORD);
        main.findViewById(R.id.nav_drawer_item_icon).performClick();
        // The drawer avatar starts the profile screen for a result. The recorded intent is used
        // here to build that activity, and again at the end to deliver its result back to the main
        // screen.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started.intent).setup().get();
        EditText firstName = (EditText) profile.findViewById(R.id.first_name_edit_text);
        // The wait for the loaded first name means the edits below are made on a filled form, not
        // on one still waiting for the server.
        Harness.waitFor(() -> "Eddie".equals(firstName.getText().toString()));

        firstName.setText("Edwina");
        ((EditText) profile.findViewById(R.id.last_name_edit_text)).setText("Writer");
        AutoCompleteTextView height = (AutoCompleteTextView) profile.findViewById(R.id.height_edit_text);
        tap(height);
        // Position 72 - 20 = 52 is picked. The assertions below expect that choice to be saved as
        // 72 and shown as 6ft 0in, since 72 = 6 × 12.
        height.setListSelection(72 - 20);
        height.performCompletion();
        Screens.pickDate(profile.findViewById(R.id.birthday_edit_text), LocalDate.of(1990, 5, 17));
        // The picked date is shown as month name, a comma, then day and year, so 1990-05-17 reads
        // "May, 17 1990".
        Harness.waitFor(() -> "May, 17 1990".equals(((TextView) profile.findViewById(R.id.birthday_edit_text)).getText().toString()));
        shadowOf(profile).clickMenuItem(R.id.menu_action_save);

        // Kept by the server
        String token = Backend.token(EDITOR, EDITOR_PASSWORD);
        // Saving is asynchronous, so the server is polled until the first name changes; the other
        // fields are then read from one fetched copy.
        Harness.waitFor(() -> "Edwina".equals(Backend.get("/api/v3/users/current", token).get("firstName").getAsString()));
        JsonObject user = Backend.get("/api/v3/users/current", token);
        assertEquals("Writer", user.get("lastName").getAsString());
        assertEquals(72, user.get("height").getAsInt());
        // The server returns an instant with a zone. Moving it to the device zone before taking
        // the date compares the same calendar day the picker set, whatever offset the server used.
        ZonedDateTime birth = ZonedDateTime.parse(user.get("birthDate").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
        assertEquals("1990-05-17", birth.toLocalDate().toString());

        // Reloaded from the server (⟳), the screen shows what was saved
        firstName.setText("");
        // The first name was just cleared, so the wait below passes only if the refresh filled it
        // in again from the server.
        shadowOf(profile).clickMenuItem(R.id.menu_action_refresh);
        Harness.waitFor(() -> "Edwina".equals(firstName.getText().toString()));
        assertEquals("6ft 0in", height.getText().toString());
        assertEquals("May, 17 1990", ((TextView) profile.findViewById(R.id.birthday_edit_text)).getText().toString());

        // Back in the main screen (request code 11), the drawer header shows the new name
        profile.onBackPressed();
        // Back closes the profile screen without setting a result, so the main screen receives
        // RESULT_CANCELED with no data; the header is still expected to show the saved name.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Harness.waitFor(() -> "Edwina Writer".equals(((TextView) main.findViewById(R.id.nav_drawer_item_name)).getText().toString()));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        MainActivity main = Harness.signIn(EDITOR, EDITOR_PASSWORD);
        SettingsActivity settings = Screens.openSettings(main);
        Screens.tapSettingsRow(settings, 1);
        // The settings row opens the profile fragment under the tag "ProfileFragment"; the email
        // wait after it means the form has loaded.
        Harness.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("ProfileFragment") instanceof ProfileFragment);
        Harness.waitFor(() -> ((EditText) settings.findViewById(R.id.email_edit_text)).getText().length() > 0);

        // The photo permissions are asked for (code 15) first; once granted, the gallery opens
        settings.findViewById(R.id.avatar_container).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        // Only the low 16 bits are compared, because a request made from a fragment can carry the
        // fragment's index packed above the code it asked with.
        assertEquals(15, request.requestCode & 0xffff);
        // Granting makes the screen start the picker for a result, which is read next.
        Screens.answerPermissions(settings, true);
        ShadowActivity.IntentForResult gallery = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // The picture chosen there
        File picture = new File(settings.getCacheDir(), "avatar.png");
        // The bytes are kept so the uploaded copy can be compared with them exactly.
        byte[] png = Gallery.picture("png", 8, 8, 0x008060);
        Files.write(picture.toPath(), png);
        // The picker's answer is a file URI in the data field, as a gallery result would carry.
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Uploaded to the Cloudinary replacement and saved as the avatar
        String token = Backend.token(EDITOR, EDITOR_PASSWORD);
        // The upload and the profile update run in the background, so the server record is polled
        // until it has an avatar URL.
        Harness.waitFor(() -> Backend.get("/api/v3/users/current", token).has("avatarUrl"));
        String avatarUrl = Backend.get("/api/v3/users/current", token).get("avatarUrl").getAsString();
        // The URL is passed as the message so a failure shows where the avatar actually went.
        assertTrue(avatarUrl, avatarUrl.startsWith(Harness.backend().getUrl() + "/res/"));
        // The stored file must match the picked bytes exactly.
        assertArrayEquals(png, Backend.download(avatarUrl).body());
    }

    /**
     * The picked file is never written, so reading it fails after storage permission is granted.
     * The test expects a not-found toast, no upload-failure toast, and an unchanged avatar.
     */
    @Test
    public void pickedFileThatCannotBeReadAsksForStorageAndFailsToUpload() {
        // The photo permissions were granted before; reading storage was not
        JsonElement avatarBefore = Backend.get("/api/v3/users/current", Backend.token(EDITOR, EDITOR_PASSWORD)).get("avatarUrl");
        // With these two already granted, tapping the avatar starts the picker at once with no
        // permission prompt, which is why the next line reads the started activity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Harness.signIn(EDITOR, EDITOR_PASSWORD);
        SettingsActivity settings = Screens.openSettings(main);
        Screens.tapSettingsRow(settings, 1);
        Harness.waitFor(() -> ((EditText) settings.findViewById(R.id.email_edit_text)).getText().length() > 0);
        settings.findViewById(R.id.avatar_container).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(settings).getNextStartedActivityForResult();

        // This file is never created, so the URI below points at nothing.
        File missing = new File(settings.getCacheDir(), "gone.png");
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        // Reading storage is asked for only after the result arrives, and it is the only
        // permission requested.
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        Screens.answerPermissions(settings, true);

        ProfileFlows.waitForToast("The image file was not found.");
        assertFalse(ShadowToast.showedToast("The image could not be uploaded."));
        // JsonElement equality compares the avatar field before and after; if the field is absent,
        // both sides are null.
        assertEquals(avatarBefore, Backend.get("/api/v3/users/current", Backend.token(EDITOR, EDITOR_PASSWORD)).get("avatarUrl"));
    }

    /** A finger lifted off the view. */
    private static void tap(android.view.View view) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and no ACTION_DOWN comes first, so the view
        // receives only a release at (1, 1).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Harness.waitFor(() -> true);
    }
}
