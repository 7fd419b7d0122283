package com.belneno.android.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The profile area's ways in: the drawer's SETTINGS item and the rows of the settings list. */
final class ProfileFlows {

    /** Owned by this area: read by the settings tests; its reminders are set (on the device only). */
    static final String USER = "profile.user@mail.example";
    static final String PASSWORD = "password40";

    /** The drawer's SETTINGS item (list position 5: the header is 0), and the settings screen it starts. */
    static SettingsActivity openSettings(MainActivity main) {
        return startSettings(main).get();
    }

    static ActivityController<SettingsActivity> startSettings(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.left_drawer);
        list.performItemClick(null, 5, list.getItemIdAtPosition(5));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        Harness.waitFor(() -> row(settings.get(), 0) != null);
        return settings;
    }

    /** A row of the settings list (0 = the profile header), or null while not laid out. */
    static RecyclerView.ViewHolder row(Activity settings, int position) {
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.settings_recycler_view);
        return list == null ? null : list.findViewHolderForAdapterPosition(position);
    }

    static void clickRow(Activity settings, int position) {
        ((RecyclerView) settings.findViewById(R.id.settings_recycler_view)).scrollToPosition(position);
        Harness.waitFor(() -> row(settings, position) != null);
        row(settings, position).itemView.performClick();
        Harness.waitFor(() -> true);
    }

    /** Waits until the screen shows the text; else fails with what it shows. */
    static void waitForText(Activity activity, String text) {
        try {
            Harness.waitFor(() -> Harness.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + Harness.texts(activity)
                    + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Waits until the text is the last toast shown; else fails with the last one. */
    static void waitForToast(String text) {
        try {
            Harness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("last toast: " + ShadowToast.getTextOfLatestToast() + ", expected: " + text);
        }
    }

    private ProfileFlows() {
    }
}
