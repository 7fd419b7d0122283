/*
 * Covers a member's side of challenges against the test server: the current and past lists, a
 * challenge's screen and tabs, joining and leaving from a row or from the screen, the leaderboard
 * and the prize tab. Each test first builds server state through the ChallengeScreens API helpers.
 * These create challenges as the admin with dates offset from one TODAY, make groups with the
 * member, invite, join and post steps. The test then signs in as the member or the admin and
 * checks what the list and the challenge screen show. Joining a steps challenge goes through a
 * Google Fit question, read by fitDialog; setPrizes sets award points through the API in the order
 * the server lists the awards.
 */
package com.belneno.android.challenges;

import static com.belneno.android.Harness.texts;
import static com.belneno.android.challenges.ChallengeScreens.ADMIN;
import static com.belneno.android.challenges.ChallengeScreens.RIVAL;
import static com.belneno.android.challenges.ChallengeScreens.RIVAL_ID;
import static com.belneno.android.challenges.ChallengeScreens.USER;
import static com.belneno.android.challenges.ChallengeScreens.USER_ID;
import static com.belneno.android.challenges.ChallengeScreens.challenge;
import static com.belneno.android.challenges.ChallengeScreens.createChallenge;
import static com.belneno.android.challenges.ChallengeScreens.openChallenge;
import static com.belneno.android.challenges.ChallengeScreens.openChallenges;
import static com.belneno.android.challenges.ChallengeScreens.row;
import static com.belneno.android.challenges.ChallengeScreens.selectTab;
import static com.belneno.android.challenges.ChallengeScreens.signIn;
import static com.belneno.android.challenges.ChallengeScreens.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.activity.ChallengeActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.group.GroupChallengesAdapter;
import com.belneno.android.ui.widget.ChallengeItemView;
import com.google.android.gms.fitness.Fitness;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** A member's side of challenges: the list, a challenge's screen, joining, leaving, the leaderboard, prizes. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeParticipationTest {

    /**
     * Captured when the class loads, so every offset in a test refers to the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** Current and past challenges of the member's groups, and a refresh that shows a new one. */
    @Test
    public void browsesCurrentAndPastChallenges() {
        // The member is in this group, so challenges invited to it show in the member's list.
        long group = ChallengeScreens.group("Browse Test Group", USER_ID);
        ChallengeScreens.invite(createChallenge(ADMIN, "steps", "Browse Test Walk", TODAY, TODAY.plusDays(5))
                .get("id").getAsLong(), group);
        // This challenge ended three days ago, so it belongs to the past list only.
        ChallengeScreens.invite(createChallenge(ADMIN, "steps", "Browse Test Snaps", TODAY.minusDays(10),
                TODAY.minusDays(3)).get("id").getAsLong(), group);
        MainActivity main = signIn(USER);
        openChallenges(main);

        List<String> walk = texts(row(main, "Browse Test Walk"));
        // A challenge running from today to five days out reads "5 days left", and nobody has
        // joined yet.
        assertTrue(walk.toString(), walk.containsAll(List.of("Browse Test Walk", "About Browse Test Walk",
                "5 days left", "0 participants", "Join")));
        // The add button stays hidden for a member who is not an admin.
        assertFalse(main.findViewById(R.id.fab_button).isShown());
        assertEquals(-1, ChallengeScreens.indexOf(listed(main), "Browse Test Snaps"));

        // Switching to past shows the ended challenge as "Completed", with no join button.
        main.findViewById(R.id.past_radio_button).performClick();
        ChallengeItemView snaps = row(main, "Browse Test Snaps");
        assertTrue(texts(snaps).toString(), texts(snaps).contains("Completed"));
        assertFalse(snaps.findViewById(R.id.join_challenge_button).isShown());

        main.findViewById(R.id.current_radio_button).performClick();
        ChallengeScreens.invite(createChallenge(ADMIN, "steps", "Browse Test Later", TODAY.plusDays(3),
                TODAY.plusDays(6)).get("id").getAsLong(), group);
        // The refresh item reloads the list, so a challenge invited after the first load shows up
        // without signing in again.
        shadowOf(main).clickMenuItem(R.id.menu_action_refresh);
        assertTrue(texts(row(main, "Browse Test Later")).contains("Starts in 3 days"));
    }

    /** A challenge's screen for a member who hasn't joined: details and prizes tabs, no wall. */
    @Test
    public void showsChallengeDetails() {
        long group = ChallengeScreens.group("Details Test Group", USER_ID);
        ChallengeScreens.invite(createChallenge(ADMIN, "steps", "Details Test Hike", TODAY.plusDays(2),
                TODAY.plusDays(9)).get("id").getAsLong(), group);
        MainActivity main = signIn(USER);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Details Test Hike");

        // A member who hasn't joined gets only the details and prizes tabs; leaderboard and wall
        // come with joining.
        assertEquals(List.of("Details", "Prizes"), tabTitles(challenge));
        assertEquals("Details Test Hike", ((TextView) challenge.findViewById(R.id.steps_challenge_title)).getText().toString());
        // The root view of the scoreboard holds the whole details page, so its texts cover every
        // label on it.
        View details = challenge.findViewById(R.id.detail_scoreboard_view).getRootView();
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of("About Details Test Hike", "Join challenge", "Starts in", "2 days")));
        // The date range is built as abbreviated month then two-digit day for the start and for
        // the end. java.sql.Date.valueOf turns each LocalDate into a Date that the %t conversions
        // accept.
        String range = String.format("%1$tb %1$td - %2$tb %2$td", java.sql.Date.valueOf(TODAY.plusDays(2)),
                java.sql.Date.valueOf(TODAY.plusDays(9)));
        assertTrue(shown.toString(), shown.contains(range));
        // Neither cancel nor leave shows for a member who neither owns nor has joined the
        // challenge.
        assertFalse(challenge.findViewById(R.id.challenge_cancel_button).isShown());
        assertFalse(challenge.findViewById(R.id.challenge_leave_button).isShown());
        // Not allowed to edit: the toolbar shows when it starts instead of the edit icon.
        assertEquals("Starts in 2 days",
                ((TextView) challenge.findViewById(R.id.info_view)).getText().toString());
    }

    /** A photo challenge joined and left from its row in the list. */
    @Test
    public void joinsAndLeavesPhotoChallengeFromTheList() {
        long group = ChallengeScreens.group("Row Test Group", USER_ID);
        long id = createChallenge(ADMIN, "photo", "Row Test Portraits", TODAY, TODAY.plusDays(4)).get("id").getAsLong();
        ChallengeScreens.invite(id, group);
        MainActivity main = signIn(USER);
        openChallenges(main);

        // A photo challenge joins straight from the row, with no Google Fit question, and the
        // count becomes "1 participant".
        row(main, "Row Test Portraits").findViewById(R.id.join_challenge_button).performClick();
        Harness.waitFor(() -> texts(row(main, "Row Test Portraits")).contains("1 participant"));
        assertTrue(challenge(USER, id).getAsJsonObject("currentUser").get("participationStatus").getAsBoolean());
        // Accepts either the exact check-mark label or any text ending in "Participating".
        assertTrue(texts(row(main, "Row Test Portraits")).toString(), texts(row(main, "Row Test Portraits")).contains("\u2713 Participating")
                || texts(row(main, "Row Test Portraits")).stream().anyMatch(t -> t.endsWith("Participating")));

        // The same row button now leaves, and the count drops back to zero.
        row(main, "Row Test Portraits").findViewById(R.id.join_challenge_button).performClick();
        Harness.waitFor(() -> texts(row(main, "Row Test Portraits")).contains("0 participants"));
        assertFalse(challenge(USER, id).getAsJsonObject("currentUser").get("participationStatus").getAsBoolean());

        // A challenge cancelled meanwhile can't be joined: the server's error shows and the row stays as it was.
        Backend.call("DELETE", "/api/v3/challenges/" + id, ChallengeScreens.token(ADMIN), null);
        row(main, "Row Test Portraits").findViewById(R.id.join_challenge_button).performClick();
        // The server's error reaches the user as a toast ending in "not found".
        Harness.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("not found"));
        // The failed join leaves the row as it was, still at zero and offering Join.
        assertTrue(texts(row(main, "Row Test Portraits")).containsAll(List.of("0 participants", "Join")));
    }

    /** The checks on joining: a steps challenge asks to sync Google Fit; declining leaves the user out. */
    @Test
    public void joinsStepsChallengeOnceGoogleFitSyncs() {
        long group = ChallengeScreens.group("Join Test Group", USER_ID);
        // Starts tomorrow, so joining happens before the challenge runs.
        long id = createChallenge(ADMIN, "steps", "Join Test Climb", TODAY.plusDays(1), TODAY.plusDays(8)).get("id").getAsLong();
        ChallengeScreens.invite(id, group);
        MainActivity main = signIn(USER);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Join Test Climb");

        challenge.findViewById(R.id.challenge_details_join_button).performClick();
        AlertDialog sync = fitDialog(challenge);
        // Declining the sync question cancels the join: no leaderboard tab, the join button stays
        // and the server keeps the member out.
        sync.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor(() -> !sync.isShowing());
        assertEquals(List.of("Details", "Prizes"), tabTitles(challenge));
        assertTrue(challenge.findViewById(R.id.challenge_details_join_button).isShown());
        assertFalse(challenge(USER, id).getAsJsonObject("currentUser").get("participationStatus").getAsBoolean());

        challenge.findViewById(R.id.challenge_details_join_button).performClick();
        fitDialog(challenge).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After accepting, the leaderboard tab is added in front of the other two once the server
        // confirms the join.
        Harness.waitFor(() -> tabTitles(challenge).equals(List.of("Leaderboard", "Details", "Prizes")));
        assertTrue(challenge(USER, id).getAsJsonObject("currentUser").get("participationStatus").getAsBoolean());
        selectTab(challenge, "Details");
        assertFalse(challenge.findViewById(R.id.challenge_details_join_button).isShown());
        assertTrue(challenge.findViewById(R.id.challenge_leave_button).isShown());
        // The details now show the member as participating, with one participant.
        assertTrue(texts(challenge.findViewById(R.id.detail_scoreboard_view)).toString(),
                texts(challenge.findViewById(R.id.detail_scoreboard_view)).containsAll(List.of("Participating", "1")));
        // The wall, with its box for a new message, is there for those who joined.
        RecyclerView wall = (RecyclerView) challenge.findViewById(R.id.step_challenge_messages_recycler_view);
        // Waits for the wall's adapter to have items and for its rows to be laid out.
        Harness.waitFor(() -> wall.getAdapter().getItemCount() > 0 && wall.getChildCount() > 0);
    }

    /** From the screen: leaving after confirming, which drops the leaderboard tab. */
    @Test
    public void leavesChallengeFromItsScreen() {
        long id = createChallenge(ADMIN, "steps", "Leave Test Row", TODAY, TODAY.plusDays(6)).get("id").getAsLong();
        ChallengeScreens.join(USER, id);
        MainActivity main = signIn(USER);
        openChallenges(main);
        ChallengeActivity challenge = openChallenge(main, "Leave Test Row");
        assertEquals(List.of("Leaderboard", "Details", "Prizes"), tabTitles(challenge));
        selectTab(challenge, "Details");

        challenge.findViewById(R.id.challenge_leave_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to leave this challenge?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> tabTitles(challenge).equals(List.of("Details", "Prizes")));
        assertFalse(challenge(USER, id).getAsJsonObject("currentUser").get("participationStatus").getAsBoolean());
    }

    /** The leaderboard ranks the steps that the server holds, the user's own synced from Google Fit. */
    @Test
    public void leaderboardRanksTheStepsTheServerHolds() {
        long id = createChallenge(ADMIN, "steps", "Leaderboard Test Dash", TODAY.minusDays(2), TODAY.plusDays(4))
                .get("id").getAsLong();
        // The rival joins and gets 5000 steps today straight through the API.
        ChallengeScreens.join(RIVAL, id);
        ChallengeScreens.steps(RIVAL, RIVAL_ID, TODAY, 5000);
        Fitness.clearStepDataPoints();
        // One device point a minute ago gives the member 7000 steps today, which only the Google
        // Fit sync can send.
        Fitness.addStepDataPoint(System.currentTimeMillis() - 60_000, 7000, "derived:com.google.step_count.delta:com.google.android.gms:estimated_steps");
        long group = ChallengeScreens.group("Leaderboard Test Group", USER_ID);
        ChallengeScreens.invite(id, group);
        // No wearable left from other tests, so the start shows no Google Fit question of its own
        String wearables = "/api/v3/users/" + USER_ID + "/wearables";
        // Deletes every wearable the member has on the server.
        for (JsonElement wearable : ChallengeScreens.list(USER, wearables, "wearables")) {
            Backend.call("DELETE", wearables + "/" + wearable.getAsJsonObject().get("id").getAsLong(), ChallengeScreens.token(USER), null);
        }
        MainActivity main = signIn(USER);
        openChallenges(main);

        // Joining from the row asks to sync Google Fit, which sets the hourly sync, and the sync
        // sends the phone's steps. The row's own first upload may be cancelled when the list lays
        // the row out again after the join (its FitManager is released on detach), so the test
        // lets an hour pass once the join and the wearable reached the server.
        row(main, "Leaderboard Test Dash").findViewById(R.id.join_challenge_button).performClick();
        fitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the join and the active wearable are both on the server, since the sync
        // needs the wearable to send steps.
        Harness.waitFor(() -> challenge(USER, id).getAsJsonObject("currentUser").get("participationStatus").getAsBoolean()
                && Backend.get("/api/v3/users/" + USER_ID + "/wearables/active", ChallengeScreens.token(USER)).has("wearableType"));
        // Firing the hourly sync alarm sends the phone's 7000 steps, as the real hourly wake-up
        // would.
        shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).fireAlarm(Screens.syncAlarm(main));
        Harness.waitFor(() -> challenge(USER, id).getAsJsonObject("currentUser").get("totalSteps").getAsInt() == 7000);
        // Refreshing the list before opening the challenge makes the screen load the new totals.
        shadowOf(main).clickMenuItem(R.id.menu_action_refresh);

        ChallengeActivity challenge = openChallenge(main, "Leaderboard Test Dash");
        assertEquals("Leaderboard", tabTitles(challenge).get(0));
        RecyclerView board = (RecyclerView) challenge.findViewById(R.id.leader_board_recycler_view);
        Harness.waitFor(() -> board.getChildCount() == 2);
        // 7000 ranks above 5000, so the member is 1st and the rival 2nd, with steps shown with a
        // thousands separator.
        assertEquals(List.of("1st", "Carl Climber", "7,000 steps"), texts(board.getChildAt(0)));
        assertEquals(List.of("2nd", "Rita Rival", "5,000 steps"), texts(board.getChildAt(1)));
        // Only the signed-in member's own row is checked for a background, here first on the
        // board.
        assertTrue(board.getChildAt(0).getBackground() != null);
        selectTab(challenge, "Details");
        assertTrue(texts(challenge.findViewById(R.id.detail_scoreboard_view)).toString(),
                texts(challenge.findViewById(R.id.detail_scoreboard_view)).containsAll(List.of("7,000", "1/2")));
    }

    /** The prizes for a member: the places while a challenge runs (no points), the winners once it ended. */
    @Test
    public void prizesShowThePlacesThenTheWinners() {
        long running = createChallenge(ADMIN, "steps", "Prizes Test Now", TODAY, TODAY.plusDays(3)).get("id").getAsLong();
        // The running challenge gets 400, 200 and 100 points for its three places.
        setPrizes(running, 400, 200, 100);
        ChallengeScreens.join(USER, running);
        long ended = createChallenge(ADMIN, "steps", "Prizes Test Done", TODAY.minusDays(9), TODAY.minusDays(2))
                .get("id").getAsLong();
        setPrizes(ended, 400, 200, 100);
        ChallengeScreens.join(USER, ended);
        ChallengeScreens.join(RIVAL, ended);
        ChallengeScreens.steps(USER, USER_ID, TODAY.minusDays(5), 8000);
        // The rival's 9000 beats the member's 8000 in the ended challenge, which decides the
        // winners below.
        ChallengeScreens.steps(RIVAL, RIVAL_ID, TODAY.minusDays(5), 9000);
        MainActivity main = signIn(USER);
        openChallenges(main);

        ChallengeActivity now = openChallenge(main, "Prizes Test Now");
        selectTab(now, "Prizes");
        View card = now.findViewById(R.id.prizes_cardview);
        Harness.waitFor(() -> card.isShown() && texts(card).contains("1st place"));
        assertTrue(texts(card).toString(), texts(card).containsAll(List.of("2nd place", "3rd place")));
        // While a challenge runs, a member sees the places but not their points.
        assertFalse(texts(card).toString(), texts(card).contains("400 points"));

        // The ended challenge is only in the past list, so the list is switched before opening it.
        main.findViewById(R.id.past_radio_button).performClick();
        ChallengeActivity done = openChallenge(main, "Prizes Test Done");
        selectTab(done, "Prizes");
        RecyclerView winners = (RecyclerView) done.findViewById(R.id.winners_recycler_view);
        Harness.waitFor(() -> winners.isShown() && winners.getChildCount() == 2);
        // The winners list the rival first with 400 points and the member second with 200, and the
        // member's own row has a background.
        assertEquals(List.of("1st", "Rita Rival", "400 pts"), texts(winners.getChildAt(0)));
        assertEquals(List.of("2nd", "Carl Climber", "200 pts"), texts(winners.getChildAt(1)));
        assertTrue(winners.getChildAt(1).getBackground() != null);
    }

    /** The prizes in god mode: the prize card shows the points of each place. */
    @Test
    public void prizesShowPointsInGodMode() {
        long running = createChallenge(ADMIN, "photo", "Prizes Test Points", TODAY, TODAY.plusDays(3)).get("id").getAsLong();
        setPrizes(running, 400, 200, 100);
        MainActivity main = signIn(ADMIN);
        openChallenges(main);
        ChallengeActivity now = openChallenge(main, "Prizes Test Points");
        selectTab(now, "Prizes");
        View card = now.findViewById(R.id.prizes_cardview);
        // Signed in as the admin, the same prize card shows each place's points.
        Harness.waitFor(() -> texts(card).containsAll(List.of("400 points", "200 points", "100 points")));
    }

    // HELPERS =============================================================

    private static List<Challenge> listed(MainActivity main) {
        // The challenges the list adapter currently holds, read straight from the adapter rather
        // than from the views.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.challenges_recycler_view);
        return ((GroupChallengesAdapter) list.getAdapter()).getChallenges();
    }

    /** The "Sync with Google Fit" question that joining a steps challenge asks. */
    private static AlertDialog fitDialog(android.app.Activity activity) {
        // Takes the dialog currently shown and fails the test unless it is the Google Fit sync
        // question.
        AlertDialog dialog = Screens.dialog();
        assertEquals("Sync your steps from Google Fit with Belneno?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * Assigns the values to the awards in the order the server lists them, one value per award.
     */
    private static void setPrizes(long challengeId, int... points) {
        String token = ChallengeScreens.token(ADMIN);
        // Index into the values, advanced once per award, so it needs at least as many values as
        // there are awards.
        int rank = 0;
        for (JsonElement award : ChallengeScreens.list(ADMIN,
                "/api/v3/challenges/" + challengeId + "/awards", "awards")) {
            Backend.call("PATCH", "/api/v3/challenges/" + challengeId + "/awards/"
                    + award.getAsJsonObject().get("id").getAsLong(), token, Backend.form("incentive", String.valueOf(points[rank++])));
        }
    }
}
