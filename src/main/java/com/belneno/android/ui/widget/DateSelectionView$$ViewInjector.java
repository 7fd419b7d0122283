/*
 * Binds the six date and time views of a DateSelectionView from its inflated layout. inject looks
 * up each id with findRequiredView and then casts it to the field's declared type, so a missing id
 * or a view of the wrong type fails there, naming the field in the message. reset sets every bound
 * field back to null.
 */
package com.belneno.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class DateSelectionView$$ViewInjector<T extends com.belneno.android.ui.widget.DateSelectionView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name in the message only appears in the error thrown when the id is not found or
    // the cast fails; it does not affect a successful lookup.
    view = finder.findRequiredView(source, R.id.start_date_edit_text, "field 'startDateEditView'");
    target.startDateEditView = finder.castView(view, R.id.start_date_edit_text, "field 'startDateEditView'");
    view = finder.findRequiredView(source, R.id.start_time_edit_text, "field 'startTimeEditView'");
    target.startTimeEditView = finder.castView(view, R.id.start_time_edit_text, "field 'startTimeEditView'");
    view = finder.findRequiredView(source, R.id.end_date_edit_text, "field 'endDateEditView'");
    target.endDateEditView = finder.castView(view, R.id.end_date_edit_text, "field 'endDateEditView'");
    view = finder.findRequiredView(source, R.id.end_time_edit_text, "field 'endTimeEditView'");
    target.endTimeEditView = finder.castView(view, R.id.end_time_edit_text, "field 'endTimeEditView'");
    view = finder.findRequiredView(source, R.id.start_time_input, "field 'startTimeInputLayout'");
    target.startTimeInputLayout = finder.castView(view, R.id.start_time_input, "field 'startTimeInputLayout'");
    view = finder.findRequiredView(source, R.id.end_time_input, "field 'endTimeInputLayout'");
    target.endTimeInputLayout = finder.castView(view, R.id.end_time_input, "field 'endTimeInputLayout'");
  }

  /**
   * Clears only references held by the target; the views themselves stay in the layout.
   */
  @Override public void reset(T target) {
    target.startDateEditView = null;
    target.startTimeEditView = null;
    target.endDateEditView = null;
    target.endTimeEditView = null;
    target.startTimeInputLayout = null;
    target.endTimeInputLayout = null;
  }
}
