package com.belneno.android.goals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.home.base.BaseGoalFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The goal dashboard as a user reaches it: signed in, on the Goals screen of the main activity. */
final class Dashboard {

    private Dashboard() {
    }

    /** Signs in as a seeded user of this area (stubs/backend/seed.json) and waits for the goal screen. */
    static MainActivity open(String who) {
        return loaded(signIn(who));
    }

    /** Signs in as goals.WHO@mail.example, one of this area's seeded users. */
    static MainActivity signIn(String who) {
        List<String> users = Arrays.asList("weight", "stress", "ems", "new", "nointerests");
        return Harness.signIn("goals." + who + "@mail.example", "password" + (61 + users.indexOf(who)));
    }

    /** The app started again by the signed-in user: a new main screen, loaded from the server. */
    static MainActivity reopen(MainActivity activity) {
        return loaded(Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get());
    }

    private static MainActivity loaded(MainActivity activity) {
        Harness.waitFor(() -> goalFragment(activity) != null && goalFragment(activity).getAdapter().getItemCount() > 1);
        return activity;
    }

    static BaseGoalFragment goalFragment(MainActivity activity) {
        Fragment child = Screens.goalsChild(activity);
        return child instanceof BaseGoalFragment && child.getView() != null ? (BaseGoalFragment) child : null;
    }

    /** The dashboard's row holding a view of the given type, scrolled into sight as a user would. */
    static <T extends View> T row(MainActivity activity, Class<T> type) {
        RecyclerView list = (RecyclerView) goalFragment(activity).getView().findViewById(R.id.recycler_view);
        List<T> found = new ArrayList<>();
        int[] next = {0};
        Harness.waitFor(() -> {
            T view = Screens.find(list, type, shown -> true);
            if (view != null) {
                return found.add(view);
            }
            list.scrollToPosition(next[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        return found.get(0);
    }

    /** Picks the entry with the given title in the image source dialog that is showing. */
    static void pickImageSource(String title) {
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView sources = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.source_recycler_view);
        Harness.waitFor(() -> sources.getChildCount() == 4);
        for (int i = 0; i < sources.getChildCount(); i++) {
            if (text(sources.getChildAt(i), R.id.title).equals(title)) {
                sources.getChildAt(i).performClick();
                Harness.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no image source " + title);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
