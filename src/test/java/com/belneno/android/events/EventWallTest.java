/*
 * Robolectric test of an event's message wall: an admin opens an event, writes a message from the
 * wall's send row, and the text must show both after the writing screen's result returns and after
 * the details are opened again, so it has to come back from the server.
 */
package com.belneno.android.events;

import static com.belneno.android.events.EventScreens.ADMIN;
import static com.belneno.android.events.EventScreens.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.ui.activity.CreateMessageActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.widget.messages.SendMessageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class EventWallTest {

    /** A message posted on the event's wall shows there, and again when the event is opened anew. */
    @Test
    public void postAMessageOnTheEventWall() {
        Instant start = Instant.now().plus(Duration.ofDays(8));
        String title = EventScreens.unique("Potluck");
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, title, start, start.plus(Duration.ofHours(2)));
        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventDetailsActivity details = EventScreens.openDetails(main, events, title);

        sendMessageView(details).performClick();
        CreateMessageActivity writing = Screens.started(details, CreateMessageActivity.class);
        String body = EventScreens.unique("I will bring lentil soup");
        ((EditText) writing.findViewById(R.id.message_edit_text)).setText(body);
        // The post waits until the form shows the user name view.
        Harness.waitFor(() -> writing.findViewById(R.id.user_name_text_view).isShown());
        writing.findViewById(R.id.post_message_button).performClick();
        Harness.waitFor(writing::isFinishing);
        // The writing screen finishes with RESULT_OK after a successful post.
        assertEquals(Activity.RESULT_OK, shadowOf(writing).getResultCode());

        // Hands the writing screen's result back to the details screen, which then shows the new
        // message.
        Screens.returnResult(details, writing);
        Harness.waitFor(() -> Harness.texts(details).contains(body));

        details.finish();
        // A fresh details screen loads the wall again, so the message must come from what was
        // saved.
        EventDetailsActivity reopened = EventScreens.openDetails(main, events, title);
        Harness.waitFor(() -> Harness.texts(reopened).contains(body));
    }

    /**
     * Finds the send row among the wall's laid-out children, returning null while there is none
     * yet for Screens.await to wait on.
     */
    private static View sendMessageView(EventDetailsActivity details) {
        RecyclerView wall = (RecyclerView) details.findViewById(R.id.events_messages_recycler_view);
        return Screens.await(() -> {
            for (int i = 0; i < wall.getChildCount(); i++) {
                if (wall.getChildAt(i) instanceof SendMessageView) {
                    return wall.getChildAt(i);
                }
            }
            return null;
        });
    }
}
