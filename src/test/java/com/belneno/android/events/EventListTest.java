/*
 * Robolectric tests of the events list as an admin and as a member see it, driven through the real
 * screens against the backend reached through Backend. Each test first creates its events over the
 * API with unique titles, then signs in, opens the events screen from the drawer and finds rows by
 * matching titles in the list's adapter. The text helper at the end reads a view's text and is
 * used by the other events tests as well.
 */
package com.belneno.android.events;

import static com.belneno.android.events.EventScreens.ADMIN;
import static com.belneno.android.events.EventScreens.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Event;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.InviteGroupsActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.fragment.home.groups.invite.EventsInviteGroupsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    /** Current and past events in their own lists; the refresh menu brings what is new. */
    @Test
    public void browseCurrentAndPastEventsAndRefresh() {
        Instant now = Instant.now();
        String coming = EventScreens.unique("Yoga class");
        String over = EventScreens.unique("Fun run");
        // Starts two days ahead and lasts one hour, so it belongs in the current list.
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, coming, now.plus(Duration.ofDays(2)), now.plus(Duration.ofDays(2).plusHours(1)));
        // minus(3 days minus 2 hours) puts the end at now minus 70 hours, two hours after the
        // start at now minus 72 hours, so the whole event lies in the past.
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, over, now.minus(Duration.ofDays(3)), now.minus(Duration.ofDays(3).minusHours(2)));

        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventScreens.row(events, coming);
        // The list opens on current events, so the finished one has no row; position gives -1 for
        // a title it doesn't find.
        assertEquals(-1, EventScreens.position(events, over));

        String added = EventScreens.unique("Cooking class");
        // Created after the list loaded, so it can only show up through the refresh.
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, added, now.plus(Duration.ofDays(1)), now.plus(Duration.ofDays(1).plusHours(2)));
        EventScreens.refresh(main, events, added);
        assertTrue(EventScreens.position(events, coming) >= 0);

        // The past radio button switches the list to past events, which arrive asynchronously,
        // hence the wait.
        events.getView().findViewById(R.id.past_radio_button).performClick();
        Harness.waitFor(() -> EventScreens.position(events, over) >= 0);
        assertEquals(-1, EventScreens.position(events, coming));
        // The row's model reports the filter it was loaded under, here "past".
        assertEquals("past", EventScreens.adapter(events).getItem(EventScreens.position(events, over)).getFilterType());
    }

    /** The lists for a member: the events their groups are invited to, and no scheduling (admins only). */
    @Test
    public void aMemberSeesTheEventsTheirGroupsAreInvitedTo() {
        Instant start = Instant.now().plus(Duration.ofDays(9));
        String title = EventScreens.unique("Salsa night");
        int id = EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, title, start, start.plus(Duration.ofHours(2)));
        String other = EventScreens.unique("Board meeting");
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, other, start, start.plus(Duration.ofHours(2)));
        // Only the first event gets an invitation, for a new group whose one other member is the
        // guest.
        EventScreens.invite(ADMIN, ADMIN_PASSWORD, id, EventScreens.createGroup(ADMIN, ADMIN_PASSWORD,
                EventScreens.unique("Dancers"), EventScreens.GUEST_ID));

        MainActivity main = Harness.signIn(EventScreens.GUEST, EventScreens.GUEST_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventScreens.row(events, title);
        // The uninvited event, created at the same moment, stays out of the guest's list.
        assertEquals(-1, EventScreens.position(events, other));
        assertFalse(events.getView().findViewById(R.id.fab_button).isShown());
    }

    /** A tapped event opens its details: picture, title, dates, place, description; admins get their tools. */
    @Test
    public void eventDetails() {
        Instant start = Instant.now().plus(Duration.ofDays(4));
        String title = EventScreens.unique("Blood drive");
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, title, start, start.plus(Duration.ofHours(3)));

        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventScreens.row(events, title);
        // The model is taken from the adapter so the expected date and time strings come from the
        // Event's own formatting rather than being rebuilt here.
        Event event = EventScreens.adapter(events).getItem(EventScreens.position(events, title));
        EventDetailsActivity details = EventScreens.openDetails(main, events, title);

        assertEquals(title, text(details, R.id.event_title_textview));
        assertEquals(event.getDetailDate(), text(details, R.id.date_textview));
        assertEquals(event.getDetailTime(), text(details, R.id.time_textview));
        // createEvent always sends this location and a description of "About " plus the title.
        assertEquals("Room 8", text(details, R.id.location_textview));
        // Only the ending is checked, so the view may put text before the description.
        assertTrue(text(details, R.id.event_description_textview).endsWith("About " + title));
        // Opened from the list: the answer buttons stay in the list
        assertFalse(details.findViewById(R.id.buttons_layout).isShown());
        // An admin: edit, delete, the counts and (no one invited yet) the invite panel
        Harness.waitFor(() -> details.findViewById(R.id.event_edit_button).isShown());
        assertTrue(details.findViewById(R.id.event_delete_button).isShown());
        // Nobody has been invited yet, so the invited count reads 0.
        assertEquals("0", text(details, R.id.invited_text_view));
        assertTrue(details.findViewById(R.id.event_invite_view).isShown());
        // ... whose button leads to the invite screen for this event
        details.findViewById(R.id.event_invite_view).findViewById(R.id.send_invite_button).performClick();
        InviteGroupsActivity invite = Screens.started(details, InviteGroupsActivity.class);
        assertTrue(Screens.content(invite) instanceof EventsInviteGroupsFragment);
        // The invite screen's intent carries the event as a parcel, which Event.fromParcel reads
        // back.
        assertEquals(title, Event.fromParcel(invite.getIntent()).title);
    }

    /**
     * Returns the text of the TextView with this id in the activity; a missing id or a view that
     * is not a TextView ends in an exception and fails the calling test.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
