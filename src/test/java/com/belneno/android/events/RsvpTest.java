/*
 * Robolectric tests of answering events from the events list: going and not going, checking in to
 * an event under way, and answers that are refused with a shake. Each test creates its events over
 * the API, opens the list as the admin and taps the main or left button of a row. It then checks
 * the row's model, the counts on the details screen and, where the server is the judge, the event
 * as the API returns it.
 */
package com.belneno.android.events;

import static com.belneno.android.events.EventScreens.ADMIN;
import static com.belneno.android.events.EventScreens.ADMIN_PASSWORD;
import static com.belneno.android.events.EventListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Event;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.event.EventItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class RsvpTest {

    /** Going, then not going; the event's counts follow, as the server computes them. */
    @Test
    public void rsvpGoingThenNotGoing() {
        Instant start = Instant.now().plus(Duration.ofDays(5));
        String title = EventScreens.unique("Team hike");
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, title, start, start.plus(Duration.ofHours(4)));

        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventItemView row = EventScreens.row(events, title);
        // On an upcoming event the main button is the going answer and the left button the
        // not-going one.
        EventButton going = (EventButton) row.findViewById(R.id.main_event_button);
        EventButton notGoing = (EventButton) row.findViewById(R.id.left_event_button);
        // A new event has no answer yet, so neither button is set.
        assertFalse(going.getState());
        assertFalse(notGoing.getState());

        going.performClick();
        // Waits until the button is set and its dots hidden before looking for the calendar
        // intent.
        Harness.waitFor(() -> going.getState() && going.isHideDots());
        // Going: added to the device's calendar
        Intent calendar = Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(title, calendar.getStringExtra(CalendarContract.Events.TITLE));

        // The row's model must hold the accepted answer before the details are opened.
        Harness.waitFor(() -> answer(events, title) == Event.rsvpStatus.accepted);
        EventDetailsActivity details = EventScreens.openDetails(main, events, title);
        Harness.waitFor(() -> details.findViewById(R.id.event_stats_view).isShown());
        // The admin is the only one who answered, so one accepted.
        assertEquals("1", text(details, R.id.accepted_text_view));
        // The viewer's own answer (going) shows the checked-in count too
        assertTrue(details.findViewById(R.id.checked_in_view).isShown());
        details.finish();

        // Back on the list the model is waited on again before the row is fetched and tapped.
        Harness.waitFor(() -> answer(events, title) == Event.rsvpStatus.accepted);
        // The row is fetched again rather than reusing the earlier view, since the list may have
        // rebound it.
        EventScreens.row(events, title).findViewById(R.id.left_event_button).performClick();
        // The row takes the event as the server has it now
        Harness.waitFor(() -> answer(events, title) == Event.rsvpStatus.rejected);
        EventItemView row2 = EventScreens.row(events, title);
        // Not going is now set on the left button and going is cleared on the main one.
        assertTrue(((EventButton) row2.findViewById(R.id.left_event_button)).getState());
        assertFalse(((EventButton) row2.findViewById(R.id.main_event_button)).getState());

        EventDetailsActivity reopened = EventScreens.openDetails(main, events, title);
        Harness.waitFor(() -> reopened.findViewById(R.id.event_stats_view).isShown());
        // The accepted count drops back to 0 and, with no going answer, the checked-in count is
        // hidden.
        assertEquals("0", text(reopened, R.id.accepted_text_view));
        assertFalse(reopened.findViewById(R.id.checked_in_view).isShown());
    }

    /**
     * The current user's answer as stored in the model of the row with this title.
     */
    private static Event.rsvpStatus answer(HomeEventFragment events, String title) {
        return EventScreens.adapter(events).getItem(EventScreens.position(events, title)).currentUser.rsvpStatusValue;
    }

    /** Once the event has begun, the buttons check in; a present event goes to the calendar. */
    @Test
    public void checkIn() {
        Instant now = Instant.now();
        String title = EventScreens.unique("Health fair");
        // Started an hour ago and ends in three hours, so it is under way and the main button
        // offers check-in.
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, title, now.minus(Duration.ofHours(1)), now.plus(Duration.ofHours(3)));

        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventItemView row = EventScreens.row(events, title);
        EventButton checkIn = (EventButton) row.findViewById(R.id.main_event_button);
        // contains rather than equals, so the button may add other text around the check-in label.
        assertTrue(checkIn.getText().toString().contains(main.getString(R.string.event_check_in)));

        checkIn.performClick();
        Harness.waitFor(() -> checkIn.getState() && checkIn.isHideDots());
        Intent calendar = Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(title, calendar.getStringExtra(CalendarContract.Events.TITLE));

        Harness.waitFor(() -> EventScreens.adapter(events).getItem(EventScreens.position(events, title)).currentUser.checkInStatusValue
                == Event.checkInStatus.present);
        EventDetailsActivity details = EventScreens.openDetails(main, events, title);
        Harness.waitFor(() -> details.findViewById(R.id.event_stats_view).isShown());
        assertEquals("1", text(details, R.id.checked_in_text_view));
    }

    /** Answering rules: the answer already given, and any answer after the check-in deadline, only shake. */
    @Test
    public void answerTwiceOrTooLateShakes() {
        Instant now = Instant.now();
        String coming = EventScreens.unique("Step contest kickoff");
        String over = EventScreens.unique("Walkathon");
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, coming, now.plus(Duration.ofDays(3)), now.plus(Duration.ofDays(3).plusHours(1)));
        // Starts 48 hours ago and ends an hour later, at now minus 47 hours, so it lies wholly
        // before now.
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, over, now.minus(Duration.ofDays(2)), now.minus(Duration.ofDays(2).minusHours(1)));

        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventItemView row = EventScreens.row(events, coming);
        EventButton going = (EventButton) row.findViewById(R.id.main_event_button);
        going.performClick();
        Harness.waitFor(() -> going.getState() && going.isHideDots());
        // Tapping going again once it is set only shakes the button.
        EventScreens.assertShakes(going, going::performClick);
        // The server still counts one accepted answer, so the second tap changed nothing there.
        assertEquals(1, EventScreens.serverEvent(ADMIN, ADMIN_PASSWORD,
                EventScreens.adapter(events).getItem(EventScreens.position(events, coming)).id).getAsJsonObject("stats").get("accepted").getAsInt());

        events.getView().findViewById(R.id.past_radio_button).performClick();
        EventItemView past = EventScreens.row(events, over);
        View late = past.findViewById(R.id.main_event_button);
        // On the finished event the main button only shakes, and the server counts no check-in.
        EventScreens.assertShakes(late, late::performClick);
        assertEquals(0, EventScreens.serverEvent(ADMIN, ADMIN_PASSWORD,
                EventScreens.adapter(events).getItem(EventScreens.position(events, over)).id).getAsJsonObject("stats").get("checkedIn").getAsInt());
    }
}
