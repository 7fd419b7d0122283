/*
 * Connects CreateEventFragment's layout views and its close-button click to the fragment's fields
 * after the parent class's views are bound. inject looks up each view by id in source, casts it to
 * the field's declared type and assigns it to target. A debounced listener routes taps on the
 * close button to btnCloseClicked. reset nulls every field it set, and reset likewise calls the
 * parent first.
 */
package com.belneno.android.ui.fragment.home.events;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.DateSelectionView;
import com.belneno.android.ui.widget.event.AddPhotoView;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class CreateEventFragment$$ViewInjector<T extends CreateEventFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the progress-bar views declared in
    // SmoothProgressBarFragment are set before this class's views.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // inflated layout, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.page_title_text_view, "field 'pageTitleTextView'");
    // castView fails with an error naming the field if the view found is not of the declared
    // widget type.
    target.pageTitleTextView = (TypefaceTextView) finder.castView(view, R.id.page_title_text_view, "field 'pageTitleTextView'");
    view = finder.findRequiredView(source, R.id.name_edit_text, "field 'nameEditText'");
    target.nameEditText = (EditText) finder.castView(view, R.id.name_edit_text, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.location_edit_text, "field 'locationEditText'");
    target.locationEditText = (EditText) finder.castView(view, R.id.location_edit_text, "field 'locationEditText'");
    view = finder.findRequiredView(source, R.id.time_zones_spinner, "field 'timezoneSpinner'");
    target.timezoneSpinner = (Spinner) finder.castView(view, R.id.time_zones_spinner, "field 'timezoneSpinner'");
    view = finder.findRequiredView(source, R.id.description_edit_text, "field 'descriptionEditText'");
    target.descriptionEditText = (EditText) finder.castView(view, R.id.description_edit_text, "field 'descriptionEditText'");
    view = finder.findRequiredView(source, R.id.create_event_button, "field 'createEventButton'");
    target.createEventButton = (EventStateButton) finder.castView(view, R.id.create_event_button, "field 'createEventButton'");
    view = finder.findRequiredView(source, R.id.event_date_selection_view, "field 'dateSelectionView'");
    target.dateSelectionView = (DateSelectionView) finder.castView(view, R.id.event_date_selection_view, "field 'dateSelectionView'");
    view = finder.findRequiredView(source, R.id.add_photo_view, "field 'addPhotoView'");
    target.addPhotoView = (AddPhotoView) finder.castView(view, R.id.add_photo_view, "field 'addPhotoView'");
    view = finder.findRequiredView(source, R.id.event_create_scrollview, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.event_create_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.points_input, "field 'pointsLayout'");
    // The points container is stored as a plain View with no cast, since the fragment only toggles
    // its visibility.
    target.pointsLayout = view;
    view = finder.findRequiredView(source, R.id.points_edit_text, "field 'pointsEditTextView'");
    target.pointsEditTextView = (EditText) finder.castView(view, R.id.points_edit_text, "field 'pointsEditTextView'");
    // The close button is found only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.close_button, "method 'btnCloseClicked'");
    // The debouncing listener drops repeated taps that arrive before the first click has been
    // handled, so one double tap calls btnCloseClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnCloseClicked();
        }
      });
  }

  /**
   * Nulling the fields after the view hierarchy goes away stops the fragment from holding
   * destroyed views. It also means any code that runs after reset must not touch these fields.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.pageTitleTextView = null;
    target.nameEditText = null;
    target.locationEditText = null;
    target.timezoneSpinner = null;
    target.descriptionEditText = null;
    target.createEventButton = null;
    target.dateSelectionView = null;
    target.addPhotoView = null;
    target.scrollView = null;
    target.pointsLayout = null;
    target.pointsEditTextView = null;
  }
}
