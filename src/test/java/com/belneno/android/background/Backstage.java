package com.belneno.android.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What the background tests share: a fresh process, the user this area owns, the way to settings,
 * and calls to the backend replacement as the user's other devices make them.
 */
final class Backstage {

    static final String EMAIL = "background.user@mail.example";
    static final String PASSWORD = "password11";
    static final long USER_ID = 11;

    private Backstage() {
    }

    /** Taps a drawer item of the main screen. */
    static void clickDrawerItem(MainActivity main, NavDrawerItem item) {
        ListView list = (ListView) main.findViewById(R.id.left_drawer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == item) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer item " + item);
    }

    /** Drawer → Settings → a row of the settings list (3 "Notifications", 4 "Connected devices"). */
    static SettingsActivity openSettingsRow(MainActivity main, int row) {
        clickDrawerItem(main, NavDrawerItem.SETTINGS);
        Harness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.settings_recycler_view);
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return settings;
    }

    /** Taps the positive button of the alert dialog now showing. */
    static void confirmDialog() {
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Calls the backend replacement as the given user would (as another of the user's devices). */
    static JsonObject api(String email, String password, String method, String path, String form) {
        try {
            String base = Harness.backend().getUrl();
            String token = json(request(base + "/oauth/token", "POST", null, "grant_type=password&username="
                    + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")))
                    .get("access_token").getAsString();
            return json(request(base + path, method, token, form));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static HttpURLConnection request(String url, String method, String token, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    private static JsonObject json(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
