/*
 * Drives the photo-challenge screens in Robolectric against a running backend. Each test first
 * seeds the server through ChallengeScreens and Backend calls: it creates a challenge under its
 * own name, joins users, posts photos and sets awards. It then signs in, opens that challenge from
 * the drawer's list by name, drives the views, and checks both what they show and what the server
 * holds afterwards. The helpers at the end scroll feed cards into view, post photo records by URL,
 * and step through the winner cards in place order. The only state the tests share is TODAY and
 * the server they all call.
 */
package com.belneno.android.challenges;

import static com.belneno.android.Harness.texts;
import static com.belneno.android.challenges.ChallengeScreens.ADMIN;
import static com.belneno.android.challenges.ChallengeScreens.RIVAL;
import static com.belneno.android.challenges.ChallengeScreens.USER;
import static com.belneno.android.challenges.ChallengeScreens.createChallenge;
import static com.belneno.android.challenges.ChallengeScreens.openChallenge;
import static com.belneno.android.challenges.ChallengeScreens.openChallenges;
import static com.belneno.android.challenges.ChallengeScreens.selectTab;
import static com.belneno.android.challenges.ChallengeScreens.signIn;
import static com.belneno.android.challenges.ChallengeScreens.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belneno.android.Backend;
import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.CameraActivity;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.WinnersActivity;
import com.belneno.android.ui.widget.challenge.WinnerSelectionCardView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Photo challenges: submitting a photo, the feed and its deletion, picking the winners, the winner's cup. */
@RunWith(RobolectricTestRunner.class)
public class PhotoChallengeTest {

    /**
     * Taken once when the class loads; every date in the tests is relative to it, so a challenge
     * either runs from today or has ended yesterday.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * The order matters, because the check on the permission request compares ordered lists.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Submitting a photo, and its checks: the camera asks for its permissions, saves nothing
     * without a picture, then submits one.
     */
    @Test
    public void submitsPhotoFromTheGallery() {
        // The challenge runs from today to five days out, so it is opened from the list without
        // switching to past challenges.
        long id = createChallenge(ADMIN, "photo", "Photo Test Sunset", TODAY, TODAY.plusDays(5)).get("id").getAsLong();
        ChallengeScreens.join(USER, id);
        // The gallery holds no pictures until Gallery.take is called further down, which the
        // empty-camera check relies on.
        Gallery.install(MediaStore.AUTHORITY);
        MainActivity main = signIn(USER);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Photo Test Sunset");
        // The tab titles are compared as an ordered list, so a change in tab order fails here.
        assertEquals(List.of("Photo feed", "Details", "Prizes"), tabTitles(challenge));
        View camera = challenge.findViewById(R.id.challenge_fab_button);
        assertTrue(camera.isShown());

        // The camera needs its permissions: the first tap asks for them, the grant opens it.
        camera.performClick();
        // Robolectric records the request rather than showing a system prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(challenge).getLastRequestedPermission();
        assertEquals(List.of(CAMERA_PERMISSIONS), List.of(request.requestedPermissions));
        // The only activity started so far is the system permission request; the null check that
        // follows proves the camera did not open before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(challenge).getNextStartedActivity().getAction());
        assertNull(shadowOf(challenge).peekNextStartedActivity());
        Screens.answerPermissions(challenge, true);
        CameraActivity empty = Screens.started(challenge, CameraActivity.class);

        // With an empty gallery there is nothing cropped, and saving does nothing.
        shadowOf(empty).clickMenuItem(R.id.menu_action_save);
        // The condition holds at once, so the call only gives queued work a turn before the
        // not-finishing check.
        Harness.waitFor(() -> true);
        assertFalse(empty.isFinishing());
        // The up button finishes this camera screen, so the next tap has to start a fresh one.
        shadowOf(empty).clickMenuItem(android.R.id.home);
        assertTrue(empty.isFinishing());

        // A picture in the gallery: picked in the library tab, cropped, uploaded and submitted.
        Gallery.take("sunset.png", 0xFF8C1A, 320, 240);
        // No permission answer is given this time; the test expects the camera to start straight
        // away after the earlier grant.
        camera.performClick();
        CameraActivity capture = Screens.started(challenge, CameraActivity.class);
        TabLayout tabs = (TabLayout) capture.findViewById(R.id.photo_tabs);
        // Tab index 1 is the library tab, which lists the gallery's pictures.
        tabs.getTabAt(1).select();
        RecyclerView library = (RecyclerView) capture.findViewById(R.id.photo_library_recycler_view);
        // Exactly one row, because the gallery holds just the one picture taken above.
        Harness.waitFor(() -> library.getChildCount() == 1);
        library.getChildAt(0).performClick();
        // Saving needs a cropped image; without one, save does nothing, as the empty-gallery check
        // showed.
        Harness.waitFor(() -> capture.cropImageView.getCroppedImage() != null);
        shadowOf(capture).clickMenuItem(R.id.menu_action_save);
        Harness.waitFor(capture::isFinishing);
        // The challenge screen gets the camera's result only through this hand-back, once the
        // camera has finished; that result is what makes the feed reload.
        Screens.returnResult(challenge, capture);

        // The feed reloads with the photo, and the entry shows as a raffle ticket.
        RecyclerView feed = (RecyclerView) challenge.findViewById(R.id.photo_feed_recycler_view);
        Harness.waitFor(() -> feed.getChildCount() == 1);
        // The card shows the author's display name as the server reports it for USER.
        assertTrue(texts(feed.getChildAt(0)).contains("Carl Climber"));
        DialogFragment ticket = (DialogFragment)
                challenge.getFragmentManager().findFragmentByTag("MessageDialogFragment");
        assertTrue(ticket.getDialog().isShowing());
        assertEquals("You earned a raffle ticket!", ((TextView)
                ticket.getDialog().findViewById(R.id.raffle_ticket_title)).getText().toString());
        List<JsonElement> photos = ChallengeScreens.list(USER, "/api/v3/photo-challenges/" + id + "/photos", "photos");
        assertEquals(1, photos.size());
        String url = photos.get(0).getAsJsonObject().get("photoUrl").getAsString();
        // The URL doubles as the failure message; the uploaded file is stored under the backend's
        // /res/ path.
        assertTrue(url, url.startsWith(Harness.backend().getUrl() + "/res/"));
        // The gallery picture was a PNG, yet the stored file is served as JPEG.
        assertEquals("image/jpeg", Backend.download(url).headers().firstValue("Content-Type").orElse(""));
    }

    /** The feed lists the photos, newest first; a god-mode author's photo can be deleted after confirming. */
    @Test
    public void deletesPhotoFromTheFeed() {
        // ADMIN both owns and joins the challenge, so two of the three photos are its own.
        long id = createChallenge(ADMIN, "photo", "Feed Test Garden", TODAY, TODAY.plusDays(5)).get("id").getAsLong();
        ChallengeScreens.join(RIVAL, id);
        ChallengeScreens.join(ADMIN, id);
        postPhoto(RIVAL, id);
        // With the feed newest first, the three photos end up as: index 0 is ADMIN's second, index
        // 1 is gone, index 2 is RIVAL's.
        long gone = postPhoto(ADMIN, id);
        postPhoto(ADMIN, id);
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Feed Test Garden");

        RecyclerView feed = (RecyclerView) challenge.findViewById(R.id.photo_feed_recycler_view);
        Harness.waitFor(() -> feed.getAdapter().getItemCount() == 3);
        assertTrue(texts(card(challenge, feed, 0)).contains("Chloe Chief"));
        assertTrue(texts(card(challenge, feed, 2)).contains("Rita Rival"));
        // The options button shows on ADMIN's own cards, used below, but not on the rival's card.
        assertFalse(card(challenge, feed, 2).findViewById(R.id.photo_feed_options).isShown());

        // A photo already deleted elsewhere can't be deleted again: the server's error shows, the card stays.
        Backend.call("DELETE", "/api/v3/photo-challenges/" + id + "/photos/" + gone, ChallengeScreens.token(ADMIN), null);
        // Card 1 is the photo just deleted on the server behind the app's back; the feed still
        // shows it from its earlier load.
        card(challenge, feed, 1).findViewById(R.id.photo_feed_options).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast into the text "null", so polling before any toast
        // cannot throw.
        Harness.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("not found"));
        // A failed delete leaves the feed's three cards in place.
        assertEquals(3, feed.getAdapter().getItemCount());

        // Card 0 is ADMIN's newest photo, which is still on the server.
        card(challenge, feed, 0).findViewById(R.id.photo_feed_options).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete the photo posted by Chloe Chief?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> feed.getAdapter().getItemCount() == 2);
        List<JsonElement> photos = ChallengeScreens.list(ADMIN, "/api/v3/photo-challenges/" + id + "/photos", "photos");
        // Only one photo is left on the server, since gone was deleted directly and the newest
        // through the app; the app still lists two.
        assertEquals(1, photos.size());
        assertEquals(ChallengeScreens.RIVAL_ID, photos.get(0).getAsJsonObject().get("user_id").getAsLong());
    }

    /** After the end the owner draws a photo per place, denies one, confirms the rest and submits. */
    @Test
    public void selectsTheWinners() {
        // The challenge ended yesterday, so it appears only once the past radio button is
        // selected.
        long id = createChallenge(ADMIN, "photo", "Winners Test Bloom", TODAY.minusDays(8), TODAY.minusDays(1))
                .get("id").getAsLong();
        ChallengeScreens.join(USER, id);
        ChallengeScreens.join(RIVAL, id);
        // Four photos from two users, each of which can be drawn.
        postPhoto(USER, id);
        postPhoto(RIVAL, id);
        postPhoto(RIVAL, id);
        postPhoto(USER, id);
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        main.findViewById(R.id.past_radio_button).performClick();
        ChallengeActivity challenge = openChallenge(main, "Winners Test Bloom");
        selectTab(challenge, "Details");
        // On this ended challenge, viewed by its owner, the details button reads Winners.
        Button winnersButton = (Button) challenge.findViewById(R.id.challenge_details_invite_button);
        assertTrue(winnersButton.isShown());
        assertEquals("Winners", winnersButton.getText().toString());

        winnersButton.performClick();
        WinnersActivity winners = Screens.started(challenge, WinnersActivity.class);
        View submit = winners.findViewById(R.id.winner_submit_button);
        // Waits until the pager has built all three winner cards.
        Harness.waitFor(() -> cards(winners).size() == 3);
        List<WinnerSelectionCardView> cards = cards(winners);

        // A drawn photo can be denied: it leaves the challenge, and another is drawn.
        draw(winners, cards.get(0));
        cards.get(0).denyButton.performClick();
        // Denying deletes the drawn photo on the server, taking the count from four to three.
        Harness.waitFor(() -> ChallengeScreens.list(ADMIN, "/api/v3/photo-challenges/" + id + "/photos", "photos").size() == 3);
        // The same card draws again, this time from the remaining photos.
        draw(winners, cards.get(0));
        confirm(winners, cards.get(0));
        draw(winners, cards.get(1));
        confirm(winners, cards.get(1));
        // Submit stays off until every card is confirmed; two of three is not enough.
        assertFalse(submit.isEnabled());
        draw(winners, cards.get(2));
        confirm(winners, cards.get(2));
        assertTrue(submit.isEnabled());

        submit.performClick();
        Harness.waitFor(winners::isFinishing);
        Screens.returnResult(challenge, winners);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The winners of Winners Test Bloom have been selected.",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // The challenge must no longer be calculating once the winners are submitted.
        JsonObject completed = ChallengeScreens.challenge(ADMIN, id);
        assertFalse(completed.get("isCalculating").getAsBoolean());
        for (JsonElement award : ChallengeScreens.list(ADMIN, "/api/v3/challenges/" + id + "/awards", "awards")) {
            // Each award must now carry a user object, meaning every place has been given.
            assertTrue(award.toString(), award.getAsJsonObject().get("user").isJsonObject());
        }
    }

    /** The prizes for a photo challenge's winner: the cup with the place won. */
    @Test
    public void winnerSeesTheCup() {
        long id = createChallenge(ADMIN, "photo", "Cup Test Dunes", TODAY.minusDays(6), TODAY.minusDays(1))
                .get("id").getAsLong();
        ChallengeScreens.join(USER, id);
        ChallengeScreens.join(RIVAL, id);
        long photo = postPhoto(USER, id);
        String token = ChallengeScreens.token(ADMIN);
        // The first award in the server's list; it gets an incentive of 300, then goes to the
        // user's photo.
        JsonElement first = ChallengeScreens.list(ADMIN, "/api/v3/challenges/" + id + "/awards", "awards").get(0);
        Backend.call("PATCH", "/api/v3/challenges/" + id + "/awards/" + first.getAsJsonObject().get("id").getAsLong(),
                token, Backend.form("incentive", "300"));
        Backend.call("PATCH", "/api/v3/challenges/" + id + "/awards/" + first.getAsJsonObject().get("id").getAsLong()
                + "/give", token, Backend.form("resultId", String.valueOf(photo)));
        // Completing the challenge comes after the award is given, so the prize is in place when
        // the user looks.
        Backend.call("PATCH", "/api/v3/photo-challenges/" + id + "/complete", token, null);
        MainActivity main = signIn(USER);
        openChallenges(main);
        main.findViewById(R.id.past_radio_button).performClick();
        ChallengeActivity challenge = openChallenge(main, "Cup Test Dunes");
        selectTab(challenge, "Prizes");

        View cup = challenge.findViewById(R.id.cup_cardview);
        Harness.waitFor(() -> cup.isShown());
        // The count of 2 participants includes RIVAL, who joined but posted nothing.
        assertTrue(texts(cup).toString(), texts(cup).containsAll(List.of("You won!", "You finished 1st of 2 participants.")));
    }

    // HELPERS =============================================================

    /** The feed's card at a position, scrolled into view. */
    private static View card(ChallengeActivity challenge, RecyclerView feed, int position) {
        // scrolledTo returns the view holder at that position; its itemView is the card.
        return Screens.scrolledTo(feed, position).itemView;
    }

    private static long postPhoto(String email, long challengeId) {
        // Posts only a photo record pointing at a URL under /res/none/ built from the email; no
        // image is uploaded. Returns the new photo's id.
        return Backend.call("POST", "/api/v3/photo-challenges/" + challengeId + "/photos", ChallengeScreens.token(email),
                Backend.form("photoUrl", Harness.backend().getUrl() + "/res/none/" + email + ".png"))
                .getAsJsonObject().get("id").getAsLong();
    }

    /** The winner cards, one per place, in the order of the places. */
    private static List<WinnerSelectionCardView> cards(WinnersActivity winners) {
        List<WinnerSelectionCardView> cards = new ArrayList<>();
        // The pager's children come in no guaranteed place order.
        ViewGroup pager = (ViewGroup) winners.findViewById(R.id.winner_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            cards.add((WinnerSelectionCardView) pager.getChildAt(i).findViewById(R.id.winner_selection_card_view));
        }
        // Sorting by the title text gives the place order that the cards helper relies on.
        cards.sort(java.util.Comparator.comparing(card -> ((TextView) card.findViewById(R.id.winner_selection_title)).getText().toString()));
        return cards;
    }

    private static void draw(WinnersActivity winners, WinnerSelectionCardView card) {
        // Drawing shows the confirmation layout for the drawn photo; the wait ends there, before
        // any confirm or deny.
        card.generateButton.performClick();
        Harness.waitFor(() -> card.confirmationLayout.isShown());
    }

    private static void confirm(WinnersActivity winners, WinnerSelectionCardView card) {
        card.confirmButton.performClick();
        // A confirmed card hides its confirmation layout and disables its generate button, so it
        // can't be drawn again.
        Harness.waitFor(() -> !card.confirmationLayout.isShown() && !card.generateButton.isEnabled());
    }
}
