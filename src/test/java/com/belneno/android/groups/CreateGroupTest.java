package com.belneno.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.GroupActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.util.Properties;

/**
 * Creating a group, with a picture uploaded through cloudinary-http44 (D3). That upload needs
 * httpclient 4.4 whole, so this class runs in a Robolectric sandbox of its own
 * (HttpClientTestRunner), and with it in its own copy of the Harness: it gets a backend
 * replacement of its own, on a free port, and the app is pointed at that one while it runs.
 */
@RunWith(HttpClientTestRunner.class)
public class CreateGroupTest {

    private final Properties mSaved = new Properties();

    @Before
    public void pointAppAtOwnBackend() {
        for (String key : new String[] {"backend.port", "belneno.api.url", "CLOUDINARY_URL"}) {
            mSaved.setProperty(key, System.getProperty(key));
        }
        System.setProperty("backend.port", "0");
        String url = Harness.backend().getUrl();
        System.setProperty("backend.port", mSaved.getProperty("backend.port"));
        System.setProperty("belneno.api.url", url);
        System.setProperty("CLOUDINARY_URL", "cloudinary://key:secret@belneno?upload_prefix=" + url);
    }

    @After
    public void pointAppBack() {
        GroupScreens.forgetEarlierTests();
        for (String key : mSaved.stringPropertyNames()) {
            System.setProperty(key, mSaved.getProperty(key));
        }
    }

    @Test
    public void createsGroupWithPictureFromTheGallery() {
        DeviceGallery.withPicture(RuntimeEnvironment.getApplication().getCacheDir(), Color.ORANGE);
        MainActivity main = GroupScreens.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupScreens.openGroups(main);
        GroupScreens.click(main, R.id.create_group_button);
        GroupActivity create = GroupScreens.started(main, GroupActivity.class);
        View confirm = create.findViewById(R.id.confirm_button);
        String name = GroupData.unique("Painters");

        // Confirm waits for a name and a description that are more than blanks
        assertFalse(confirm.isEnabled());
        GroupScreens.type(create, R.id.name_edit_text, name);
        GroupScreens.type(create, R.id.description_edit_text, "   ");
        assertFalse(confirm.isEnabled());
        GroupScreens.type(create, R.id.description_edit_text, "We paint on Sundays");
        assertTrue(confirm.isEnabled());

        RecyclerView photos = (RecyclerView) create.findViewById(R.id.photo_recycler_view);
        Harness.waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        confirm.performClick();
        GroupScreens.returnResult(main, create);

        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(create.getString(R.string.groups_success_created), ShadowToast.getTextOfLatestToast());
        // The list reloads with the new group among "Your groups"
        Harness.waitFor(() -> GroupScreens.groupNames(main).contains(name));
        JsonObject kept = GroupData.group(name);
        assertEquals("We paint on Sundays", kept.get("description").getAsString());
        assertEquals(GroupData.OWNER_ID, kept.getAsJsonObject("owner").get("id").getAsLong());
        assertEquals("public_group", kept.get("privacyLevel").getAsString());
        // The picture went through the Cloudinary upload and is served at the URL the group keeps
        assertEquals(Color.ORANGE.getRGB(), GroupData.image(kept.get("pictureUrl").getAsString()).getRGB(32, 32));
    }
}
