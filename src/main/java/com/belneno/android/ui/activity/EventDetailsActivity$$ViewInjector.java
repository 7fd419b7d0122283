/*
 * Binds EventDetailsActivity's views and click handlers from a finder source. inject first lets
 * the ProgressBarActivity injector bind its own views. It then looks up each view by id, casts it
 * to the field's type, stores it on the target, and wires three debounced click listeners to the
 * activity's handler methods. reset undoes this by nulling the same fields after the superclass
 * clears its own. inject has to run after the layout is inflated, because every lookup is required
 * and fails when the id is absent.
 */
package com.belneno.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.ProgressBarActivity$$ViewInjector;
import com.belneno.android.ui.widget.EventImageView;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.event.EventInviteView;
import com.belneno.android.ui.widget.event.EventItemView;
import com.belneno.android.ui.widget.event.EventMessagesRecyclerView;
import com.belneno.android.ui.widget.event.EventStatsView;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

/**
 * Generic over T so the bindings apply to any subclass of the activity; the superclass injector is
 * parameterised with the same T.
 */
public class EventDetailsActivity$$ViewInjector<T extends EventDetailsActivity> extends ProgressBarActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings run first, so views declared for ProgressBarActivity are already in
    // place before this class's fields are set.
    super.inject(finder, target, source);

    // view is reused for every lookup. The string passed with each id is used only in the error
    // raised when the view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.event_details_root_layout, "field 'rootLayout'");
    target.rootLayout = (ViewGroup) finder.castView(view, R.id.event_details_root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    // No cast is needed because the scrollView field is declared as a plain View.
    target.scrollView = view;
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeButtonOnClick'");
    target.closeButton = (TypefaceTextView) finder.castView(view, R.id.close_button, "field 'closeButton'");
    // The listener captures the final target, so the click reaches the activity that was bound.
    // The debouncing base class collapses rapid repeated taps into a single doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.closeButtonOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.event_title_textview, "field 'titleTextView'");
    target.titleTextView = (TypefaceTextView) finder.castView(view, R.id.event_title_textview, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.picture_image_view, "field 'pictureImageView'");
    target.pictureImageView = (EventImageView) finder.castView(view, R.id.picture_image_view, "field 'pictureImageView'");
    view = finder.findRequiredView(source, R.id.event_stats_view, "field 'mEventStatsView'");
    target.mEventStatsView = (EventStatsView) finder.castView(view, R.id.event_stats_view, "field 'mEventStatsView'");
    view = finder.findRequiredView(source, R.id.event_invite_view, "field 'mEventInviteView'");
    target.mEventInviteView = (EventInviteView) finder.castView(view, R.id.event_invite_view, "field 'mEventInviteView'");
    view = finder.findRequiredView(source, R.id.event_item_view, "field 'eventItemView'");
    target.eventItemView = (EventItemView) finder.castView(view, R.id.event_item_view, "field 'eventItemView'");
    // Same pattern as the close button: the view is both stored in a field and given a click
    // handler, so its description string names both.
    view = finder.findRequiredView(source, R.id.event_edit_button, "field 'mEditDetailsButton' and method 'onClickEditEvent'");
    target.mEditDetailsButton = (Button) finder.castView(view, R.id.event_edit_button, "field 'mEditDetailsButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickEditEvent();
        }
      });
    // The delete button is cast to EventButton rather than Button, so the layout must declare that
    // widget type for this id.
    view = finder.findRequiredView(source, R.id.event_delete_button, "field 'mDeleteEventButton' and method 'onClickDeleteEvent'");
    target.mDeleteEventButton = (EventButton) finder.castView(view, R.id.event_delete_button, "field 'mDeleteEventButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickDeleteEvent();
        }
      });
    view = finder.findRequiredView(source, R.id.date_textview, "field 'dateTextview'");
    target.dateTextview = (TypefaceTextView) finder.castView(view, R.id.date_textview, "field 'dateTextview'");
    view = finder.findRequiredView(source, R.id.time_textview, "field 'timeTextview'");
    target.timeTextview = (TypefaceTextView) finder.castView(view, R.id.time_textview, "field 'timeTextview'");
    view = finder.findRequiredView(source, R.id.location_textview, "field 'locationTextview'");
    target.locationTextview = (TypefaceTextView) finder.castView(view, R.id.location_textview, "field 'locationTextview'");
    view = finder.findRequiredView(source, R.id.event_description_textview, "field 'eventDescriptionTextview'");
    target.eventDescriptionTextview = (TypefaceTextView) finder.castView(view, R.id.event_description_textview, "field 'eventDescriptionTextview'");
    view = finder.findRequiredView(source, R.id.events_messages_recycler_view, "field 'mMessagesRecyclerView'");
    target.mMessagesRecyclerView = (EventMessagesRecyclerView) finder.castView(view, R.id.events_messages_recycler_view, "field 'mMessagesRecyclerView'");
  }

  @Override
  public void reset(T target) {
    // super.reset runs first, mirroring the order in inject. Nulling every field injected above
    // drops the activity's references to the view tree.
    super.reset(target);
    target.rootLayout = null;
    target.scrollView = null;
    target.closeButton = null;
    target.titleTextView = null;
    target.pictureImageView = null;
    target.mEventStatsView = null;
    target.mEventInviteView = null;
    target.eventItemView = null;
    target.mEditDetailsButton = null;
    target.mDeleteEventButton = null;
    target.dateTextview = null;
    target.timeTextview = null;
    target.locationTextview = null;
    target.eventDescriptionTextview = null;
    target.mMessagesRecyclerView = null;
  }
}
