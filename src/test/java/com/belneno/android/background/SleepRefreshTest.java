/*
 * Checks that the home sleep card reloads when sleep data arrives by broadcast. The test creates a
 * 28-day goal through Backend, signs in, and scrolls the goal cards until a sleep card is
 * attached, which must show its empty text. It then logs a night through Backend, turns the
 * server's answer into a LogSleepResponse, wraps it with Parceler, and sends the sync action; the
 * card must then show "Well rested". The cards list and the sleep card are looked up again on
 * every check, because the adapter can recycle or replace views.
 */
package com.belneno.android.background;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.Screens;
import com.belneno.android.model.responses.LogSleepResponse;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.goal.GoalsAdapter;
import com.belneno.android.ui.widget.goals.log.SleepCardViewGoal;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Sleep data synced elsewhere is broadcast, and the sleep card on the home screen reloads it. */
@RunWith(RobolectricTestRunner.class)
public class SleepRefreshTest {

    private static final String EMAIL = "background.sleep@mail.example";
    private static final String PASSWORD = "password12";

    @Before
    public void install() {
        Harness.install();
    }

    @Test
    public void sleepRefreshBroadcastReloadsTheSleepCard() {
        LocalDate today = LocalDate.now();
        String token = Backend.token(EMAIL, PASSWORD);
        // The form body spans today through today plus 27 days, which is 28 days, with a target
        // weight of 0.
        Backend.call("POST", "/api/v3/users/12/eat-move-sleep-goals", token,
                "startDate=" + today + "&endDate=" + today.plusDays(27) + "&targetWeight=0");
        MainActivity main = Harness.signIn(EMAIL, PASSWORD);
        scrollToTheSleepCard(main);
        Harness.waitFor(() -> sleepCard(main) != null && Harness.texts(sleepCard(main)).contains("You haven’t logged anything yet."));

        // The night is logged from elsewhere; the sync announces the server's answer.
        JsonElement answer = Backend.call("POST", "/api/v3/users/12/sleeps", token, "well_rested=true");
        // Gson parses the server's JSON answer into the same class that the broadcast carries, and
        // Parcels.wrap makes it fit in an Intent extra.
        LogSleepResponse logged = new Gson().fromJson(answer, LogSleepResponse.class);
        main.sendBroadcast(new Intent("com.belneno.android.SYNC_SLEEP_ACTION")
                .putExtra("sync_sleep_data", Parcels.wrap(logged)));

        Harness.waitFor(() -> sleepCard(main) != null && Harness.texts(sleepCard(main)).contains("Well rested"));
    }

    /** The user scrolls the goal's cards down to the sleep card. */
    private static void scrollToTheSleepCard(MainActivity main) {
        Harness.waitFor(() -> cards(main) != null);
        RecyclerView cards = cards(main);
        // Each round scrolls down 200 px, but only while no sleep card is attached; the round
        // reports success once one appears among the list's children.
        Harness.waitFor(() -> {
            if (sleepCard(main) == null) {
                cards.scrollBy(0, 200);
            }
            return sleepCard(main) != null;
        });
    }

    /** The list of the goal's cards. */
    private static RecyclerView cards(MainActivity main) {
        // The list is found anywhere in the window by its adapter type, GoalsAdapter, not by a
        // view id.
        return Screens.find(main.getWindow().getDecorView(), RecyclerView.class, list -> list.getAdapter() instanceof GoalsAdapter);
    }

    private static SleepCardViewGoal sleepCard(MainActivity main) {
        RecyclerView cards = cards(main);
        // Only the children currently attached are checked, so null means no sleep card is laid
        // out right now; a null list also gives null.
        for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i) instanceof SleepCardViewGoal) {
                return (SleepCardViewGoal) cards.getChildAt(i);
            }
        }
        return null;
    }
}
