package com.belneno.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;


import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.ui.activity.EventActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.adapter.event.EventsAdapter;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.widget.event.EventItemView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The way to the events screens as a user goes (drawer, buttons, started intents), and the data the
 * events tests start from, made on the backend replacement over its HTTP API by this area's users.
 */
final class EventScreens {

    static final String ADMIN = "events.admin@mail.example";
    static final String ADMIN_PASSWORD = "password801";
    static final String GUEST = "events.user@mail.example";
    static final String GUEST_PASSWORD = "password802";
    static final long GUEST_ID = 802;

    private static final AtomicInteger sCount = new AtomicInteger();

    private EventScreens() {
    }

    /** A name no other test uses. */
    static String unique(String prefix) {
        return prefix + " " + System.currentTimeMillis() % 100000 + "-" + sCount.incrementAndGet();
    }

    // THE APP =============================================================

    /** Drawer -> EVENTS: the events screen, once its first pages have arrived. */
    static HomeEventFragment openEvents(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ListView items = (ListView) main.findViewById(R.id.left_drawer);
        drawer.openDrawer(items);
        Harness.waitFor(() -> drawer.isDrawerOpen(items));
        int position = items.getHeaderViewsCount() + NavDrawerItem.createList().indexOf(NavDrawerItem.EVENTS);
        items.performItemClick(items.getChildAt(position), position, position);
        Harness.waitFor(() -> content(main) instanceof HomeEventFragment);
        HomeEventFragment fragment = (HomeEventFragment) content(main);
        Harness.waitFor(() -> list(fragment).getVisibility() == View.VISIBLE);
        return fragment;
    }

    static Fragment content(Activity activity) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
    }

    static RecyclerView list(HomeEventFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.event_list);
    }

    static EventsAdapter adapter(HomeEventFragment fragment) {
        return (EventsAdapter) list(fragment).getAdapter();
    }

    /** Position of the row showing the title in the list shown, or -1. */
    static int position(HomeEventFragment fragment, String title) {
        EventsAdapter adapter = adapter(fragment);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(adapter.getItem(i).title)) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the event, laid out (scrolled to). */
    static EventItemView row(HomeEventFragment fragment, String title) {
        Harness.waitFor(() -> position(fragment, title) >= 0);
        RecyclerView list = list(fragment);
        int position = position(fragment, title);
        list.scrollToPosition(position);
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((EventsAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(position)).eventItemView;
    }

    /** The refresh menu item of the events screen, and the list that arrives then. */
    static void refresh(MainActivity main, HomeEventFragment fragment, String expectedTitle) {
        shadowOf(main).clickMenuItem(R.id.menu_action_refresh);
        Harness.waitFor(() -> position(fragment, expectedTitle) >= 0);
    }

    /** Taps the event's row: its details screen, opened from the intent the list started. */
    static EventDetailsActivity openDetails(MainActivity main, HomeEventFragment fragment, String title) {
        row(fragment, title).performClick();
        Intent intent = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(EventDetailsActivity.class.getName(), intent.getComponent().getClassName());
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        Harness.waitFor(() -> true);
        return details;
    }

    /** The FAB of the events screen: the scheduling screen it starts. */
    static EventActivity schedule(MainActivity main, HomeEventFragment fragment) {
        View fab = fragment.getView().findViewById(R.id.fab_button);
        Harness.waitFor(fab::isShown);
        fab.performClick();
        return start(main, EventActivity.class);
    }

    /** Builds the activity the given one started last, with its intent. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Harness.waitFor(() -> true);
        return activity;
    }

    /** The next intent started for a result with the action (the ones before it are passed over). */
    static Intent startedForResult(Activity from, String action) {
        return await(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (action.equals(next.intent.getAction())) {
                    return next.intent;
                }
            }
            return null;
        });
    }

    /** The view shakes (its translation runs) after the action. */
    static void assertShakes(View view, Runnable action) {
        view.setTranslationX(0);
        action.run();
        Harness.waitFor(() -> view.getTranslationX() != 0);
    }

    /** Waits for the value and returns it. */
    static <T> T await(Supplier<T> value) {
        List<T> found = new ArrayList<>();
        Harness.waitFor(() -> {
            T t = value.get();
            return t != null && found.add(t);
        });
        return found.get(0);
    }

    // DATA ON THE SERVER ==================================================

    /** An event of the user, made over the API (its times are what the app's form can't give). */
    static int createEvent(String email, String password, String title, Instant start, Instant end) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("title", title);
        form.put("description", "About " + title);
        form.put("location", "Room 8");
        form.put("timeZone", "America/Denver");
        form.put("startTime", start.toString());
        form.put("endTime", end.toString());
        return Integer.parseInt(field(call(token(email, password), "POST", "/api/v3/events", form), "id"));
    }

    static void invite(String email, String password, int eventId, long groupId) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("groupIds[]", String.valueOf(groupId));
        call(token(email, password), "POST", "/api/v3/events/" + eventId + "/send-invitation", form);
    }

    static void deleteEvent(String email, String password, int id) {
        call(token(email, password), "DELETE", "/api/v3/events/" + id, null);
    }

    /** A group of the user, with the given other members. */
    static long createGroup(String email, String password, String name, long... members) {
        String token = token(email, password);
        Map<String, String> form = new LinkedHashMap<>();
        form.put("name", name);
        form.put("description", "Group of the events tests");
        long id = Long.parseLong(field(call(token, "POST", "/api/v3/groups", form), "id"));
        for (long member : members) {
            Map<String, String> join = new LinkedHashMap<>();
            join.put("userId", String.valueOf(member));
            call(token, "POST", "/api/v3/groups/" + id + "/users", join);
        }
        return id;
    }

    /** The event as the server keeps it, seen by the user. */
    static String serverEvent(String email, String password, int id) {
        return call(token(email, password), "GET", "/api/v3/events/" + id, null);
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(name + " in " + json, m.find());
        return m.group(1);
    }

    private static String token(String email, String password) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("grant_type", "password");
        form.put("username", email);
        form.put("password", password);
        return field(call(null, "POST", "/oauth/token", form), "access_token");
    }

    private static String call(String token, String method, String path, Map<String, String> form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Harness.backend().getUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (form != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            assertTrue(method + " " + path + ": " + status, status < 300);
            if (status == 204) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
