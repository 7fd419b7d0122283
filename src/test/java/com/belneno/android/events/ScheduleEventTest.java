/*
 * Robolectric tests of scheduling, editing and deleting events as the admin, plus the invite step
 * that follows a save. The form is opened from the events screen's button or the details screen's
 * edit button and filled in through its fields. Camera and gallery answers are given by delivering
 * a result for the intent the form started. Outcomes are checked through toasts, activity results,
 * the refreshed list and the details screen. photoSources and pickTime drive the form's
 * photo-source dialog and time pickers.
 */
package com.belneno.android.events;

import static com.belneno.android.events.EventScreens.ADMIN;
import static com.belneno.android.events.EventScreens.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belneno.android.Gallery;
import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.model.Event;
import com.belneno.android.ui.activity.EventActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.dialog.ImageSourceDialog;
import com.belneno.android.ui.fragment.home.HomeEventFragment;
import com.belneno.android.ui.fragment.home.events.CreateEventFragment;
import com.belneno.android.ui.fragment.home.groups.invite.EventsInviteGroupsFragment;
import com.belneno.android.ui.widget.event.EventItemView;
import com.belneno.android.ui.widget.event.EventStateButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEventTest {

    /** An admin schedules an event with a photo taken with the camera; the list shows it, picture and all. */
    @Test
    public void scheduleAnEventWithAPicture() throws Exception {
        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventActivity scheduling = EventScreens.schedule(main, events);
        CreateEventFragment form = (CreateEventFragment) Screens.content(scheduling);
        View view = form.getView();
        String title = EventScreens.unique("Lunch walk");

        ((EditText) view.findViewById(R.id.name_edit_text)).setText(title);
        ((EditText) view.findViewById(R.id.location_edit_text)).setText("Main lobby");
        ((EditText) view.findViewById(R.id.description_edit_text)).setText("A walk around the park");

        // Add photo -> Camera; the camera app writes the photo where it is asked to
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the photo-source dialog; its first row is the camera.
        view.findViewById(R.id.add_photo_button).performClick();
        photoSources(form).getChildAt(0).performClick();
        // The capture intent the form started for a result, found by its action.
        Intent capture = Screens.startedForResult(scheduling, MediaStore.ACTION_IMAGE_CAPTURE, null).intent;
        // The file-provider address the form asked the camera to write the photo to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // content://<app>.fileprovider/images/<name> is <cache>/images/<name> (res/xml/file_paths.xml)
        Files.write(new File(scheduling.getCacheDir(), output.getPath().substring(1)).toPath(), Gallery.picture("png", 40, 30, 0x2E7D32));
        // The camera answers OK with an empty intent, so the form has to read the photo from the
        // output address.
        shadowOf(scheduling).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // The photo appears in the form's image view once read.
        Harness.waitFor(() -> view.findViewById(R.id.image_view).isShown());

        EventStateButton create = (EventStateButton) view.findViewById(R.id.create_event_button);
        // All fields are given, so the button is active.
        assertTrue(create.getState());
        create.performClick();

        // Saved (the picture uploaded first), then the invite step
        Harness.waitFor(() -> Screens.content(scheduling) instanceof EventsInviteGroupsFragment);
        // The success toast shows as the form moves on to the invite step.
        assertEquals(scheduling.getString(R.string.events_success_created), ShadowToast.getTextOfLatestToast());

        // Refreshes until the new title is listed.
        EventScreens.refresh(main, events, title);
        Event saved = EventScreens.adapter(events).getItem(EventScreens.position(events, title));
        assertEquals("Main lobby", saved.location);
        // The picture address points at the backend's /res/ path; on failure the assertion message
        // is the address itself.
        assertTrue(saved.pictureUrl, saved.pictureUrl.startsWith(Harness.backend().getUrl() + "/res/"));
        EventItemView row = EventScreens.row(events, title);
        // The row's image loads from that address.
        Harness.waitFor(() -> row.mEventImageView.getDrawable() != null);
    }

    /** Turning the phone while the photo sources are offered keeps the form and the offer. */
    @Test
    public void photoSourcesSurviveATurnOfThePhone() {
        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        // The button is tapped directly because the started intent is needed to build the activity
        // twice.
        events.getView().findViewById(R.id.fab_button).performClick();
        Intent intent = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        // Built and set up by hand from that intent so its lifecycle can be driven below.
        ActivityController<EventActivity> scheduling = Robolectric.buildActivity(EventActivity.class, intent).setup();
        View view = Screens.content(scheduling.get()).getView();
        ((EditText) view.findViewById(R.id.name_edit_text)).setText("Yoga at noon");
        view.findViewById(R.id.add_photo_button).performClick();
        Harness.waitFor(() -> true);

        Bundle state = new Bundle();
        // Saving state and then pausing, stopping and destroying, followed by a new activity from
        // the same intent and that state, recreates the screen as a turn of the phone does.
        scheduling.saveInstanceState(state).pause().stop().destroy();
        EventActivity turned = Robolectric.buildActivity(EventActivity.class, intent).setup(state).get();
        CreateEventFragment form = (CreateEventFragment) Screens.content(turned);
        // The typed name survives the recreation.
        assertEquals("Yoga at noon", ((EditText) form.getView().findViewById(R.id.name_edit_text)).getText().toString());
        // The call waits for the restored form's dialog and both of its rows, so reaching the end
        // is the check.
        photoSources(form);
    }

    /**
     * Scheduling rules: the button stays inactive, and only shakes, until every field is given;
     * an end before the start is refused.
     */
    @Test
    public void missingFieldsAndAnEndBeforeTheStartAreRefused() {
        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventActivity scheduling = EventScreens.schedule(main, events);
        View view = Screens.content(scheduling).getView();
        EventStateButton create = (EventStateButton) view.findViewById(R.id.create_event_button);
        String title = EventScreens.unique("Refused");

        // With every field empty the button is inactive and a tap only shakes it.
        assertFalse(create.getState());
        EventScreens.assertShakes(create, create::performClick);
        ((EditText) view.findViewById(R.id.name_edit_text)).setText(title);
        ((EditText) view.findViewById(R.id.location_edit_text)).setText("Cafeteria");
        // Name and location alone are not enough; the description is still missing.
        assertFalse(create.getState());
        EventScreens.assertShakes(create, create::performClick);
        ((EditText) view.findViewById(R.id.description_edit_text)).setText("Salad bar");
        // The three texts make the button active without any date or time being picked.
        assertTrue(create.getState());

        // Ends on the day it starts (default: today), at 9:00, after starting at 18:00
        Screens.pickDate(view.findViewById(R.id.end_date_edit_text), LocalDate.now());
        pickTime(view, R.id.start_time_edit_text, 18, 0);
        pickTime(view, R.id.end_time_edit_text, 9, 0);
        // An end at 9:00 before a start at 18:00 on the same day turns the button inactive again.
        assertFalse(create.getState());
        EventScreens.assertShakes(create, create::performClick);
        // The tap shows the end-before-start error toast.
        assertEquals(scheduling.getString(R.string.error_end_date_is_before_start), ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> true);
        // The form stays, with no move to the invite step.
        assertTrue(Screens.content(scheduling) instanceof CreateEventFragment);

        // Close (X) discards the form
        view.findViewById(R.id.close_button).performClick();
        // Closing finishes the activity with RESULT_CANCELED.
        assertTrue(scheduling.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scheduling).getResultCode());
    }

    /** After scheduling, the groups found by name are invited; the details show the invitees the server counts. */
    @Test
    public void inviteGroupsToTheNewEvent() {
        String group = EventScreens.unique("Events walkers");
        // Created before sign-in so the invite search can find it by its unique name.
        EventScreens.createGroup(ADMIN, ADMIN_PASSWORD, group, EventScreens.GUEST_ID);
        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventActivity scheduling = EventScreens.schedule(main, events);
        View form = Screens.content(scheduling).getView();
        String title = EventScreens.unique("Stair climb");
        ((EditText) form.findViewById(R.id.name_edit_text)).setText(title);
        ((EditText) form.findViewById(R.id.location_edit_text)).setText("North tower");
        ((EditText) form.findViewById(R.id.description_edit_text)).setText("Twenty floors");
        // All three texts are filled, so the tap saves and moves to the invite step.
        form.findViewById(R.id.create_event_button).performClick();
        Harness.waitFor(() -> Screens.content(scheduling) instanceof EventsInviteGroupsFragment);
        View invite = Screens.content(scheduling).getView();
        View send = invite.findViewById(R.id.send_invite_button);

        // With no group chosen, sending only shakes.
        EventScreens.assertShakes(send, send::performClick);

        ((EditText) invite.findViewById(R.id.search_edit_text)).setText(group);
        RecyclerView groups = (RecyclerView) invite.findViewById(R.id.invite_groups_listview);
        // The search narrows the list to a single row, the group with the unique name.
        Harness.waitFor(() -> groups.getChildCount() == 1
                && group.equals(((TextView) groups.getChildAt(0).findViewById(R.id.group_list_item_name)).getText().toString()));
        // Tapping the row's container selects the group before sending.
        groups.getChildAt(0).findViewById(R.id.group_list_item_container).performClick();
        send.performClick();

        // Sending starts the details screen of the new event and finishes the scheduling activity
        // with RESULT_OK.
        EventDetailsActivity details = Screens.started(scheduling, EventDetailsActivity.class);
        assertEquals(title, EventListTest.text(details, R.id.event_title_textview));
        Harness.waitFor(() -> details.findViewById(R.id.event_stats_view).isShown());
        // The group's members: its owner and the guest
        assertEquals("2", EventListTest.text(details, R.id.invited_text_view));
        assertTrue(scheduling.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scheduling).getResultCode());

        // Back on the list, which reloads
        Screens.returnResult(main, scheduling);
        Harness.waitFor(() -> EventScreens.position(events, title) >= 0);
    }

    /** The admin edits an event from its details; the list shows what the server kept. */
    @Test
    public void editAnEvent() {
        Instant start = Instant.now().plus(Duration.ofDays(6));
        String title = EventScreens.unique("Flu shots");
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, title, start, start.plus(Duration.ofHours(2)));
        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);
        EventDetailsActivity details = EventScreens.openDetails(main, events, title);
        // The edit button shows up asynchronously, so the tap waits for it.
        Harness.waitFor(() -> details.findViewById(R.id.event_edit_button).isShown());
        details.findViewById(R.id.event_edit_button).performClick();
        EventActivity editing = Screens.started(details, EventActivity.class);
        View form = Screens.content(editing).getView();

        EditText name = (EditText) form.findViewById(R.id.name_edit_text);
        // The editing form opens filled with the event's current title and location.
        assertEquals(title, name.getText().toString());
        assertEquals("Room 8", ((EditText) form.findViewById(R.id.location_edit_text)).getText().toString());
        String renamed = EventScreens.unique("Flu and covid shots");
        name.setText(renamed);
        ((EditText) form.findViewById(R.id.location_edit_text)).setText("Room 9");
        // A photo pick left without a photo still lets the update go through.
        form.findViewById(R.id.add_photo_button).performClick();
        // The second row of the photo dialog starts a pick from the gallery.
        photoSources(Screens.content(editing)).getChildAt(1).performClick();
        Intent pick = Screens.startedForResult(editing, Intent.ACTION_PICK, null).intent;
        // Cancelled with null data; the button below must still be active.
        shadowOf(editing).receiveResult(pick, Activity.RESULT_CANCELED, null);
        EventStateButton update = (EventStateButton) form.findViewById(R.id.create_event_button);
        assertTrue(update.getState());
        update.performClick();
        Harness.waitFor(() -> Screens.content(editing) instanceof EventsInviteGroupsFragment);
        // Saving an edit shows the update toast and also leads to the invite step.
        assertEquals(editing.getString(R.string.events_success_updated), ShadowToast.getTextOfLatestToast());

        EventScreens.refresh(main, events, renamed);
        // The old title is gone from the refreshed list, so the event was renamed rather than
        // copied.
        assertEquals(-1, EventScreens.position(events, title));
        Event saved = EventScreens.adapter(events).getItem(EventScreens.position(events, renamed));
        assertEquals("Room 9", saved.location);
        // Compared in whole seconds, so milliseconds don't count: 1700000000123 and 1700000000000
        // both give 1700000000. The start was never touched in the form, so it must survive the
        // update.
        assertEquals(start.toEpochMilli() / 1000, saved.startTime.getTime() / 1000);
    }

    /** The admin deletes an event from its details; the list reloads without it. An event gone already can't be. */
    @Test
    public void deleteAnEvent() {
        Instant start = Instant.now().plus(Duration.ofDays(7));
        String title = EventScreens.unique("Book club");
        String gone = EventScreens.unique("Cancelled talk");
        EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, title, start, start.plus(Duration.ofHours(1)));
        // Its id is kept to delete it over the API later, behind the app's back.
        int goneId = EventScreens.createEvent(ADMIN, ADMIN_PASSWORD, gone, start, start.plus(Duration.ofHours(1)));
        MainActivity main = Harness.signIn(ADMIN, ADMIN_PASSWORD);
        HomeEventFragment events = EventScreens.openEvents(main);

        EventDetailsActivity details = EventScreens.openDetails(main, events, title);
        Harness.waitFor(() -> details.findViewById(R.id.event_delete_button).isShown());
        details.findViewById(R.id.event_delete_button).performClick();
        // Deleting finishes the details screen with RESULT_OK.
        Harness.waitFor(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // Passing the result to the main activity makes the list reload.
        Screens.returnResult(main, details);
        // Waiting for the remaining event shows the reload is done before checking that the
        // deleted one is absent.
        Harness.waitFor(() -> EventScreens.position(events, gone) >= 0);
        assertEquals(-1, EventScreens.position(events, title));

        EventDetailsActivity stale = EventScreens.openDetails(main, events, gone);
        // Deleted on the server after the details opened, so the screen still shows it.
        EventScreens.deleteEvent(ADMIN, ADMIN_PASSWORD, goneId);
        Harness.waitFor(() -> stale.findViewById(R.id.event_delete_button).isShown());
        // Clearing the toasts lets the wait below see only one raised by this tap.
        ShadowToast.reset();
        stale.findViewById(R.id.event_delete_button).performClick();
        Harness.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The failed delete leaves the screen open.
        assertFalse(stale.isFinishing());
    }

    /** The rows of the photo source dialog that the form shows, once both are there. */
    private static RecyclerView photoSources(Fragment form) {
        // The dialog is a child fragment of the form, looked up by its tag.
        ImageSourceDialog dialog = Screens.await(() -> (ImageSourceDialog) form.getChildFragmentManager()
                .findFragmentByTag(ImageSourceDialog.TAG_IMAGE_SOURCE_DIALOG));
        RecyclerView sources = (RecyclerView) dialog.getDialog().findViewById(R.id.source_recycler_view);
        // Both rows, camera first and gallery second, must be laid out before callers pick one by
        // index.
        Harness.waitFor(() -> sources.getChildCount() == 2);
        return sources;
    }

    private static void pickTime(View form, int field, int hour, int minute) {
        // Touching the field opens its time picker, which Screens.touch returns.
        TimePickerDialog picker = (TimePickerDialog) Screens.touch(form.findViewById(field));
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the picker closes after confirming.
        Harness.waitFor(() -> !picker.isShowing());
    }
}
