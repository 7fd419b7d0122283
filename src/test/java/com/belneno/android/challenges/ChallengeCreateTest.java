/*
 * Drives the multi-step challenge editor as an admin and checks what the server stores. The first
 * test walks all three steps: type, name and picture; prize points for three places; then inviting
 * a group found by search. It then checks that the reloaded list holds each challenge once and
 * reads the server's type, picture, invite count and award points. The second test covers the
 * form's checks: a missing name, an end date before the start, and oversized point values. The
 * third opens each challenge kind's learn-more page and goes back between them. The helpers find a
 * challenge by name among the server's first 100, and enter one place's points with the focus
 * changes the field relies on.
 */
package com.belneno.android.challenges;

import static com.belneno.android.challenges.ChallengeScreens.ADMIN;
import static com.belneno.android.challenges.ChallengeScreens.openChallenges;
import static com.belneno.android.challenges.ChallengeScreens.row;
import static com.belneno.android.challenges.ChallengeScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belneno.android.Backend;
import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.activity.ChallengeEditActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.group.GroupChallengesAdapter;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeLearnMoreFragment;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Creating a challenge (steps, prizes, groups) and learning about its kinds: admin, god mode. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeCreateTest {

    /** A steps challenge with a picture and prizes, sent to a group, then listed. */
    @Test
    public void createsStepsChallengeWithPrizesForAGroup() {
        // Registers a fake gallery under the media store authority and adds one image, so the
        // picture list on step one has exactly one item to pick.
        Gallery.install(MediaStore.AUTHORITY);
        Gallery.take("stairs.png", 0x3366CC, 320, 240);
        String token = ChallengeScreens.token(ADMIN);
        // The group is made directly through the API so that the search on step three has a known
        // single match.
        Backend.call("POST", "/api/v3/groups", token, Backend.form("name", "Create Test Striders",
                "description", "Walkers", "privacyLevel", "public_group"));
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        // The add button is only clicked once it shows, since the challenges list loads
        // asynchronously after sign-in.
        Harness.waitFor(() -> main.findViewById(R.id.fab_button).isShown());
        main.findViewById(R.id.fab_button).performClick();
        ChallengeEditActivity edit = Screens.started(main, ChallengeEditActivity.class);
        // The subtitle marks which of the three steps is on screen and is used as the signal that
        // the form is ready.
        Harness.waitFor(() -> "Step 1 of 3".equals(String.valueOf(edit.getSupportActionBar().getSubtitle())));

        edit.findViewById(R.id.steps_challenge_button).performClick();
        ((EditText) edit.findViewById(R.id.challenge_name_edit_text)).setText("Create Test Stair Sprint");
        ((EditText) edit.findViewById(R.id.description_edit_text)).setText("Take the stairs all week");
        RecyclerView pictures = (RecyclerView) edit.findViewById(R.id.photo_recycler_view);
        // Waits for the picture list to bind its single item before tapping it, since an unbound
        // list has no child to click.
        Harness.waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        // Creating happens on step one already: the server gets the challenge here, and the prize
        // places of step two appear only after it answers.
        edit.findViewById(R.id.create_challenge_button).performClick();
        Harness.waitFor(() -> edit.findViewById(R.id.gold_place) != null);
        assertEquals("Challenge created", ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> "Step 2 of 3".equals(String.valueOf(edit.getSupportActionBar().getSubtitle())));

        enterPoints(edit, R.id.gold_place, "500");
        enterPoints(edit, R.id.silver_place, "300");
        enterPoints(edit, R.id.bronze_place, "100");
        // The prize slots the server made for the new challenge have been read (nothing shows yet).
        Object prizes = Screens.content(edit);
        Harness.waitFor(() -> ChallengeScreens.field(prizes, "mAwardsList") != null);
        edit.findViewById(R.id.add_prizes_button).performClick();
        Harness.waitFor(() -> edit.findViewById(R.id.send_invite_button) != null);
        Harness.waitFor(() -> "Step 3 of 3".equals(String.valueOf(edit.getSupportActionBar().getSubtitle())));

        ((EditText) edit.findViewById(R.id.search_edit_text)).setText("Create Test Striders");
        RecyclerView groups = (RecyclerView) edit.findViewById(R.id.invite_groups_listview);
        // Both the filtered count and a bound view holder are needed, because the adapter can hold
        // the match before its row view exists.
        Harness.waitFor(() -> groups.getAdapter().getItemCount() == 1 && groups.findViewHolderForAdapterPosition(0) != null);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_list_item_container).performClick();
        edit.findViewById(R.id.send_invite_button).performClick();
        // Sending the invite finishes the editor; returnResult then hands its result to the main
        // screen, which is what triggers the list reload.
        Harness.waitFor(edit::isFinishing);
        Screens.returnResult(main, edit);

        // The list reloads with the new challenge, which the server keeps with its prizes and group.
        TextView name = (TextView) row(main, "Create Test Stair Sprint").findViewById(R.id.challenge_item_name);
        assertEquals("Create Test Stair Sprint", name.getText().toString());
        // One OK result reloads the list once: each challenge is listed once.
        long settled = System.currentTimeMillis() + 1000;
        Harness.waitFor(() -> System.currentTimeMillis() > settled);
        List<Challenge> listed = ((GroupChallengesAdapter) ((RecyclerView) main.findViewById(R.id.challenges_recycler_view))
                .getAdapter()).getChallenges();
        // The count of distinct ids equals the list size only when no challenge appears twice.
        assertEquals(listed.size(), listed.stream().mapToLong(c -> c.id).distinct().count());
        JsonObject created = createdChallenge("Create Test Stair Sprint");
        assertEquals("steps", created.get("type").getAsString());
        assertEquals("Take the stairs all week", created.get("description").getAsString());
        // One group was ticked on step three, so one invitation is expected.
        assertEquals(1, created.get("totalInvited").getAsInt());
        String picture = created.get("pictureUrl").getAsString();
        // The gallery image was uploaded, and the server serves it under its own /res/ path.
        assertTrue(picture, picture.startsWith(Harness.backend().getUrl() + "/res/"));
        List<Integer> points = new ArrayList<>();
        for (JsonElement award : ChallengeScreens.list(ADMIN,
                "/api/v3/challenges/" + created.get("id").getAsLong() + "/awards", "awards")) {
            points.add(award.getAsJsonObject().get("incentive").getAsInt());
        }
        // The awards come back in the order gold, silver, bronze, matching the points typed into
        // the three places.
        assertEquals(List.of(500, 300, 100), points);
    }

    /** The form's checks: every field is needed, and the end can't precede the start. */
    @Test
    public void createFormNeedsItsFieldsAndOrderedDates() {
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        Harness.waitFor(() -> main.findViewById(R.id.fab_button).isShown());
        main.findViewById(R.id.fab_button).performClick();
        ChallengeEditActivity edit = Screens.started(main, ChallengeEditActivity.class);
        Harness.waitFor(() -> edit.getSupportActionBar().getSubtitle() != null);
        // The create button is a custom state button whose getState reports whether the form is
        // complete enough to submit.
        EventStateButton create = (EventStateButton) edit.findViewById(R.id.create_challenge_button);

        // Without a name the button stays inactive, and a press sends nothing.
        edit.findViewById(R.id.photo_challenge_button).performClick();
        ((EditText) edit.findViewById(R.id.description_edit_text)).setText("Snap a sunrise");
        assertFalse(create.getState());
        create.performClick();
        // Waits on a condition that is already true, giving any work the click queued a turn to
        // run before checking that nothing moved on.
        Harness.waitFor(() -> true);
        // The name field still showing means the form stayed on step one.
        assertTrue(edit.findViewById(R.id.challenge_name_edit_text).isShown());
        ((EditText) edit.findViewById(R.id.challenge_name_edit_text)).setText("Create Test Sunrise");
        assertTrue(create.getState());

        // An end before the start is refused with a toast.
        LocalDate today = LocalDate.now();
        // Start and end are first both set to five days out, and then the start moves to six,
        // leaving the end one day before the start.
        Screens.pickDate(edit.findViewById(R.id.start_date_edit_text), today.plusDays(5));
        Screens.pickDate(edit.findViewById(R.id.end_date_edit_text), today.plusDays(5));
        Screens.pickDate(edit.findViewById(R.id.start_date_edit_text), today.plusDays(6));
        create.performClick();
        Harness.waitFor(() -> true);
        assertEquals("The end date is before the start date.", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.findViewById(R.id.challenge_name_edit_text).isShown());
        // The refused submit must not have created the challenge on the server.
        assertFalse(onServer("Create Test Sunrise"));

        // With ordered dates the photo challenge is created over the chosen days.
        Screens.pickDate(edit.findViewById(R.id.end_date_edit_text), today.plusDays(9));
        create.performClick();
        Harness.waitFor(() -> edit.findViewById(R.id.gold_place) != null);
        JsonObject created = createdChallenge("Create Test Sunrise");
        assertEquals("photo", created.get("type").getAsString());
        // With the start six days out and the end nine days out, the server reports 6 days until
        // the start and 9 days remaining.
        assertEquals(6, created.get("startsInDays").getAsInt());
        assertEquals(9, created.get("daysRemaining").getAsInt());

        // Points too large for a number stay as typed when the field is left and entered again.
        enterPoints(edit, R.id.gold_place, "99999999999");
        EditText gold = (EditText) edit.findViewById(R.id.gold_place).findViewById(R.id.prize_place_points_edit_text);
        gold.requestFocus();
        assertEquals("99999999999", gold.getText().toString());
    }

    /** Each kind's "learn more" shows its text, and back returns to the form. */
    @Test
    public void learnMoreExplainsEachKind() {
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        Harness.waitFor(() -> main.findViewById(R.id.fab_button).isShown());
        main.findViewById(R.id.fab_button).performClick();
        ChallengeEditActivity edit = Screens.started(main, ChallengeEditActivity.class);

        edit.findViewById(R.id.steps_challenge_learn_more).performClick();
        Harness.waitFor(() -> edit.findViewById(R.id.challenge_learn_more_text_view) != null);
        String steps = ((TextView) edit.findViewById(R.id.challenge_learn_more_text_view)).getText().toString();
        assertEquals(edit.getString(R.string.challenge_steps_learn_more), steps);
        // The action bar title follows the kind whose learn-more was opened.
        assertEquals("Steps challenge", String.valueOf(edit.getSupportActionBar().getTitle()));

        // Going back must restore the form, since the photo kind's learn-more button is looked up
        // there next.
        edit.onBackPressed();
        Harness.waitFor(() -> edit.findViewById(R.id.photo_challenge_learn_more) != null);
        edit.findViewById(R.id.photo_challenge_learn_more).performClick();
        Harness.waitFor(() -> edit.findViewById(R.id.challenge_learn_more_text_view) != null);
        String photo = ((TextView) edit.findViewById(R.id.challenge_learn_more_text_view)).getText().toString();
        assertEquals(edit.getString(R.string.challenge_photo_learn_more), photo);
        assertFalse(photo.equals(steps));
        // The content shown is a learn-more fragment, so the second page replaced the form instead
        // of opening a new screen.
        assertTrue(Screens.content(edit) instanceof ChallengeLearnMoreFragment);
    }

    // HELPERS =============================================================

    private static boolean onServer(String name) {
        // Only the first 100 challenges are looked at, so a match beyond that page would read as
        // absent.
        return ChallengeScreens.list(ADMIN, "/api/v3/challenges?per_page=100", "challenges").stream()
                .anyMatch(c -> c.getAsJsonObject().get("name").getAsString().equals(name));
    }

    /**
     * Returns the first challenge with that exact name among the first 100, and fails the test
     * with an AssertionError when none matches.
     */
    private static JsonObject createdChallenge(String name) {
        for (JsonElement challenge : ChallengeScreens.list(ADMIN, "/api/v3/challenges?per_page=100", "challenges")) {
            if (challenge.getAsJsonObject().get("name").getAsString().equals(name)) {
                return challenge.getAsJsonObject();
            }
        }
        throw new AssertionError("not on the server: " + name);
    }

    /** Types the points of one place: focus, text, focus away (which adds the units). */
    private static void enterPoints(Activity activity, int placeId, String points) {
        // Each prize place is a separate row layout, and the points field is found inside the
        // given place.
        EditText field = (EditText) activity.findViewById(placeId).findViewById(R.id.prize_place_points_edit_text);
        field.requestFocus();
        field.setText(points);
        // Clearing focus is the step that makes the field add its units, so setText alone would
        // leave the entry incomplete.
        field.clearFocus();
    }
}
