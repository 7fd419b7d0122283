/*
 * Creates a group end to end as its owner. A picture is put in the device gallery, and the create
 * screen is filled and confirmed with that picture. The test then checks the result code, the
 * toast, the reloaded list and a search by the new name. Finally it checks the group the server
 * kept, down to the colour of its stored picture.
 */
package com.belneno.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.GroupActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.util.Collections;

/** Creating a group, with a picture uploaded through cloudinary-http44. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @Test
    public void createsGroupWithPictureFromTheGallery() {
        Gallery.install(MediaStore.AUTHORITY);
        // The orange picture taken here is the one the create screen offers later, and its colour
        // is what the last assertion compares against.
        Gallery.take("IMG_0001.png", Color.ORANGE.getRGB(), 64, 64);
        MainActivity main = Harness.signIn(GroupData.OWNER, GroupData.OWNER_PASSWORD);
        GroupScreens.openGroups(main);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.groups_recyclerview);
        // Counted before creating, so the reload can be checked to hold exactly one group more.
        int before = list.getAdapter().getItemCount();
        Screens.tap(main, R.id.create_group_button);
        GroupActivity create = Screens.started(main, GroupActivity.class);
        View confirm = create.findViewById(R.id.confirm_button);
        // A unique name makes the later search and GroupData.group match only this group; that
        // lookup throws unless exactly one group has the name.
        String name = GroupData.unique("Painters");

        // Confirm waits for a name and a description that are more than blanks
        assertFalse(confirm.isEnabled());
        GroupScreens.type(create, R.id.name_edit_text, name);
        // A description of three spaces still counts as empty.
        GroupScreens.type(create, R.id.description_edit_text, "   ");
        assertFalse(confirm.isEnabled());
        GroupScreens.type(create, R.id.description_edit_text, "We paint on Sundays");
        assertTrue(confirm.isEnabled());

        RecyclerView photos = (RecyclerView) create.findViewById(R.id.photo_recycler_view);
        // The photo list is awaited until it holds the single gallery picture, which is then
        // selected before confirming.
        Harness.waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        confirm.performClick();
        Screens.returnResult(main, create);

        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(create.getString(R.string.groups_success_created), ShadowToast.getTextOfLatestToast());
        // The list reloads with one group more, which a search by its name finds
        Harness.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        GroupScreens.search(main, name);
        Harness.waitFor(() -> GroupScreens.groupNames(main).equals(Collections.singletonList(name)));
        JsonObject kept = GroupData.group(name);
        assertEquals("We paint on Sundays", kept.get("description").getAsString());
        assertEquals(GroupData.OWNER_ID, kept.getAsJsonObject("owner").get("id").getAsLong());
        // The test never touches privacy, so this checks the level the create form starts with.
        assertEquals("public_group", kept.get("privacyLevel").getAsString());
        // The picture went through the Cloudinary upload and is served at the URL the group keeps
        assertEquals(Color.ORANGE.getRGB(), GroupData.image(kept.get("pictureUrl").getAsString()).getRGB(32, 32));
    }
}
