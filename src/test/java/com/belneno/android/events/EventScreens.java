package com.belneno.android.events;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belneno.android.Backend;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.EventActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.adapter.event.EventsAdapter;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.widget.event.EventItemView;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicInteger;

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
        HomeEventFragment fragment = (HomeEventFragment) Screens.openFromDrawer(main, NavDrawerItem.EVENTS);
        Harness.waitFor(() -> list(fragment).getVisibility() == View.VISIBLE);
        return fragment;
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
        return ((EventsAdapter.ItemViewHolder) Screens.scrolledTo(list(fragment), position(fragment, title))).eventItemView;
    }

    /** The refresh menu item of the events screen, and the list that arrives then. */
    static void refresh(MainActivity main, HomeEventFragment fragment, String expectedTitle) {
        shadowOf(main).clickMenuItem(R.id.menu_action_refresh);
        Harness.waitFor(() -> position(fragment, expectedTitle) >= 0);
    }

    /** Taps the event's row: its details screen, opened from the intent the list started. */
    static EventDetailsActivity openDetails(MainActivity main, HomeEventFragment fragment, String title) {
        row(fragment, title).performClick();
        return Screens.started(main, EventDetailsActivity.class);
    }

    /** The FAB of the events screen: the scheduling screen it starts. */
    static EventActivity schedule(MainActivity main, HomeEventFragment fragment) {
        View fab = fragment.getView().findViewById(R.id.fab_button);
        Harness.waitFor(fab::isShown);
        fab.performClick();
        return Screens.started(main, EventActivity.class);
    }

    /** The view shakes (its translation runs) after the action. */
    static void assertShakes(View view, Runnable action) {
        view.setTranslationX(0);
        action.run();
        Harness.waitFor(() -> view.getTranslationX() != 0);
    }

    // DATA ON THE SERVER ==================================================

    /** An event of the user, made over the API (its times are what the app's form can't give). */
    static int createEvent(String email, String password, String title, Instant start, Instant end) {
        return Backend.call("POST", "/api/v3/events", Backend.token(email, password), Backend.form("title", title,
                "description", "About " + title, "location", "Room 8", "timeZone", "America/Denver",
                "startTime", start.toString(), "endTime", end.toString())).getAsJsonObject().get("id").getAsInt();
    }

    static void invite(String email, String password, int eventId, long groupId) {
        Backend.call("POST", "/api/v3/events/" + eventId + "/send-invitation", Backend.token(email, password),
                Backend.form("groupIds[]", String.valueOf(groupId)));
    }

    static void deleteEvent(String email, String password, int id) {
        Backend.call("DELETE", "/api/v3/events/" + id, Backend.token(email, password), null);
    }

    /** A group of the user, with the given other members. */
    static long createGroup(String email, String password, String name, long... members) {
        return Backend.createGroup(Backend.token(email, password),
                Backend.form("name", name, "description", "Group of the events tests"), members);
    }

    /** The event as the server keeps it, seen by the user. */
    static JsonObject serverEvent(String email, String password, int id) {
        return Backend.get("/api/v3/events/" + id, Backend.token(email, password));
    }
}
