/*
 * Covers what a challenge's owner can change from its screen, and a member posting on its wall.
 * Each test first sets up the server through the ChallengeScreens API helpers: it creates the
 * challenge and, where needed, a group or a join. It then signs in, opens the challenges list and
 * drives the challenge screen and the editor or message screens it starts. After each child screen
 * finishes, returnResult hands its result back to the parent, so the parent reloads before the
 * list and server checks run. Dates are offsets from one TODAY captured when the class loads.
 */
package com.belneno.android.challenges;

import static com.belneno.android.Harness.texts;
import static com.belneno.android.challenges.ChallengeScreens.ADMIN;
import static com.belneno.android.challenges.ChallengeScreens.USER;
import static com.belneno.android.challenges.ChallengeScreens.USER_ID;
import static com.belneno.android.challenges.ChallengeScreens.createChallenge;
import static com.belneno.android.challenges.ChallengeScreens.openChallenge;
import static com.belneno.android.challenges.ChallengeScreens.openChallenges;
import static com.belneno.android.challenges.ChallengeScreens.row;
import static com.belneno.android.challenges.ChallengeScreens.selectTab;
import static com.belneno.android.challenges.ChallengeScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.ChallengeEditActivity;
import com.belneno.android.ui.activity.CreateMessageActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.group.GroupChallengesAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Editing, cancelling and inviting to a challenge (its owner), and its message wall (a member). */
@RunWith(RobolectricTestRunner.class)
public class ChallengeManageTest {

    /**
     * Read once, so every date in a test counts from the same day even if the test runs past
     * midnight.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * The owner edits a challenge that starts later from its screen; the screen and the list
     * show the new name, and the start stays.
     */
    @Test
    public void editsChallenge() {
        // Starts tomorrow, so the challenge has not begun when it is edited.
        JsonObject created = createChallenge(ADMIN, "steps", "Edit Test Relay", TODAY.plusDays(1), TODAY.plusDays(8));
        long id = created.get("id").getAsLong();
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Edit Test Relay");

        // The screen's action_view menu item opens the editor filled with the challenge's current
        // values.
        shadowOf(challenge).clickMenuItem(R.id.action_view);
        ChallengeEditActivity edit = Screens.started(challenge, ChallengeEditActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.challenge_name_edit_text);
        assertEquals("Edit Test Relay", name.getText().toString());
        assertEquals("About Edit Test Relay",
                ((EditText) edit.findViewById(R.id.description_edit_text)).getText().toString());
        // An existing challenge's type can't be changed, so the type choices are hidden while
        // editing.
        assertFalse(edit.findViewById(R.id.challenge_types_group).isShown());
        Harness.waitFor(() -> "Edit challenge".equals(String.valueOf(edit.getSupportActionBar().getTitle())));

        name.setText("Edit Test Relay Race");
        ((EditText) edit.findViewById(R.id.description_edit_text)).setText("Pass the baton");
        edit.findViewById(R.id.create_challenge_button).performClick();
        Harness.waitFor(() -> edit.findViewById(R.id.gold_place) != null);
        // The same create button saves an edit, reporting "Challenge updated", and moves on to the
        // prize places.
        assertEquals("Challenge updated", ShadowToast.getTextOfLatestToast());
        // The challenge screen below the editor already shows the new title, without waiting for
        // the editor to close.
        assertEquals("Edit Test Relay Race",
                ((TextView) challenge.findViewById(R.id.steps_challenge_title)).getText().toString());

        // Leaving the remaining steps keeps the edit; the list shows it once the screens close.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        Harness.waitFor(edit::isFinishing);
        Screens.returnResult(challenge, edit);
        shadowOf(challenge).clickMenuItem(android.R.id.home);
        Harness.waitFor(challenge::isFinishing);
        Screens.returnResult(main, challenge);
        assertTrue(texts(row(main, "Edit Test Relay Race")).contains("Pass the baton"));
        JsonObject edited = ChallengeScreens.challenge(ADMIN, id);
        assertEquals("Pass the baton", edited.get("description").getAsString());
        // Only name and description changed, so the server keeps the original start date.
        assertEquals(created.get("startOn").getAsString(), edited.get("startOn").getAsString());
    }

    /** The owner cancels a challenge after confirming; it leaves the server and the list. */
    @Test
    public void cancelsChallenge() {
        long id = createChallenge(ADMIN, "photo", "Cancel Test Swim", TODAY, TODAY.plusDays(8)).get("id").getAsLong();
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Cancel Test Swim");
        selectTab(challenge, "Details");

        challenge.findViewById(R.id.challenge_cancel_button).performClick();
        // The confirmation is the latest dialog shown, and its message text is checked before
        // confirming.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to cancel this challenge for everyone?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The challenge screen closes itself once the server has cancelled the challenge.
        Harness.waitFor(challenge::isFinishing);
        Screens.returnResult(main, challenge);

        RecyclerView list = (RecyclerView) main.findViewById(R.id.challenges_recycler_view);
        // Waits for the reload to fill the list, so the absence check does not pass merely because
        // the list is still empty.
        Harness.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // indexOf returns -1 when no listed challenge has that name.
        assertEquals(-1, ChallengeScreens.indexOf(
                ((GroupChallengesAdapter) list.getAdapter()).getChallenges(),
                "Cancel Test Swim"));
        // No challenge on the server's first page of 100 still carries the cancelled id.
        for (JsonElement left : ChallengeScreens.list(ADMIN, "/api/v3/challenges?per_page=100", "challenges")) {
            assertFalse(left.getAsJsonObject().get("id").getAsLong() == id);
        }
    }

    /** From the screen: before the start, the owner invites one more group. */
    @Test
    public void invitesGroupFromTheChallengeScreen() {
        long id = createChallenge(ADMIN, "steps", "Invite Test Row", TODAY.plusDays(2), TODAY.plusDays(5))
                .get("id").getAsLong();
        // A second group with the member in it, which the challenge was not yet sent to.
        ChallengeScreens.group("Invite Test Rowers", USER_ID);
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Invite Test Row");
        selectTab(challenge, "Details");

        challenge.findViewById(R.id.challenge_details_invite_button).performClick();
        ChallengeEditActivity invite = Screens.started(challenge, ChallengeEditActivity.class);
        // Sending with no group selected is ignored, and the invite screen stays open.
        invite.findViewById(R.id.send_invite_button).performClick();
        Harness.waitFor(() -> true);
        assertFalse(invite.isFinishing());

        ((EditText) invite.findViewById(R.id.search_edit_text)).setText("Invite Test Rowers");
        RecyclerView groups = (RecyclerView) invite.findViewById(R.id.invite_groups_listview);
        Harness.waitFor(() -> groups.getAdapter().getItemCount() == 1 && groups.findViewHolderForAdapterPosition(0) != null);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_list_item_container).performClick();
        invite.findViewById(R.id.send_invite_button).performClick();
        Harness.waitFor(invite::isFinishing);
        // The invitation count rises to two, one more than before this invite.
        assertEquals(2, ChallengeScreens.challenge(ADMIN, id).get("totalInvited").getAsInt());
        // The member now sees the challenge among their own challenges, through the group they
        // belong to.
        assertTrue(ChallengeScreens.list(USER, "/api/v3/challenges?per_page=100", "challenges").stream()
                .anyMatch(c -> c.getAsJsonObject().get("id").getAsLong() == id));
    }

    /** A member who joined posts on the challenge's wall, which lists it. */
    @Test
    public void postsMessageOnTheWall() {
        long id = createChallenge(ADMIN, "photo", "Wall Test Picnic", TODAY, TODAY.plusDays(4)).get("id").getAsLong();
        // The member joins through the API, because the wall is only offered to those who joined.
        ChallengeScreens.join(USER, id);
        MainActivity main = signIn(USER);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Wall Test Picnic");
        selectTab(challenge, "Details");

        RecyclerView wall = (RecyclerView) challenge.findViewById(R.id.step_challenge_messages_recycler_view);
        Harness.waitFor(() -> wall.getChildCount() > 0);
        // The first wall item opens the screen for writing a new message.
        wall.getChildAt(0).performClick();
        CreateMessageActivity create = Screens.started(challenge, CreateMessageActivity.class);
        Harness.waitFor(() -> create.findViewById(R.id.message_edit_text) != null);
        ((EditText) create.findViewById(R.id.message_edit_text)).setText("Bring the lemonade");
        create.findViewById(R.id.post_message_button).performClick();
        Harness.waitFor(create::isFinishing);
        // Handing the message screen's result back makes the wall reload and show the new post.
        Screens.returnResult(challenge, create);

        Harness.waitFor(() -> texts(wall).contains("Bring the lemonade"));
        List<JsonElement> messages = ChallengeScreens.list(USER, "/api/v3/challenges/" + id + "/messages", "messages");
        // On this new challenge the member's post is the first message the server lists.
        assertEquals("Bring the lemonade", messages.get(0).getAsJsonObject().get("body").getAsString());
    }
}
