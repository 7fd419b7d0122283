package com.belneno.android.background;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.model.responses.LogSleepResponse;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.goal.GoalsAdapter;
import com.belneno.android.ui.widget.goals.log.SleepCardViewGoal;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** H6: sleep data synced elsewhere is broadcast, and the sleep card on the home screen reloads it. */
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
        Backstage.api(EMAIL, PASSWORD, "POST", "/api/v3/users/12/eat-move-sleep-goals",
                "startDate=" + today + "&endDate=" + today.plusDays(27) + "&targetWeight=0");
        MainActivity main = Harness.signIn(EMAIL, PASSWORD);
        scrollToTheSleepCard(main);
        Harness.waitFor(() -> texts(sleepCard(main)).contains("You haven’t logged anything yet."));

        // The night is logged from elsewhere; the sync announces the server's answer.
        JsonObject answer = Backstage.api(EMAIL, PASSWORD, "POST", "/api/v3/users/12/sleeps", "well_rested=true");
        LogSleepResponse logged = new Gson().fromJson(answer, LogSleepResponse.class);
        main.sendBroadcast(new Intent("com.belneno.android.SYNC_SLEEP_ACTION")
                .putExtra("sync_sleep_data", Parcels.wrap(logged)));

        Harness.waitFor(() -> texts(sleepCard(main)).contains("Well rested"));
    }

    /** The user scrolls the goal's cards down to the sleep card. */
    private static void scrollToTheSleepCard(MainActivity main) {
        Harness.waitFor(() -> find(main.getWindow().getDecorView(), GoalsAdapter.class) != null);
        RecyclerView cards = find(main.getWindow().getDecorView(), GoalsAdapter.class);
        Harness.waitFor(() -> {
            if (sleepCard(main) == null) {
                cards.scrollBy(0, 200);
            }
            return sleepCard(main) != null;
        });
    }

    private static SleepCardViewGoal sleepCard(MainActivity main) {
        RecyclerView cards = find(main.getWindow().getDecorView(), GoalsAdapter.class);
        for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i) instanceof SleepCardViewGoal) {
                return (SleepCardViewGoal) cards.getChildAt(i);
            }
        }
        return null;
    }

    /** The list showing an adapter of the given class. */
    private static RecyclerView find(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
