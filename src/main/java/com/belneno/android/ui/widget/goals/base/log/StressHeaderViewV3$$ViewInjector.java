/*
 * Binds StressHeaderViewV3's view fields to children found by id in the given source and wires two
 * buttons to its click handlers. For each field, inject looks up the required view, casts it to
 * the field's type and stores it. findRequiredView fails, putting the quoted description in its
 * message, when an id is absent, so every id here must exist in the layout already inflated into
 * the source. Both click listeners are debounced, so a quick burst of taps reaches the handler
 * once. reset nulls the same nine fields so the target drops its view references.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.RangeSliderView;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class StressHeaderViewV3$$ViewInjector<T extends com.belneno.android.ui.widget.goals.base.log.StressHeaderViewV3> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stress_header_title, "field 'mStressHeaderTitle'");
    target.mStressHeaderTitle = finder.<TypefaceTextView>castView(view,R.id.stress_header_title, "field 'mStressHeaderTitle'");
    view = finder.findRequiredView(source, R.id.stress_header_subtitle, "field 'mStressHeaderSubtitle'");
    target.mStressHeaderSubtitle = finder.<TypefaceTextView>castView(view,R.id.stress_header_subtitle, "field 'mStressHeaderSubtitle'");
    view = finder.findRequiredView(source, R.id.stress_header_image, "field 'mStressHeaderImage'");
    target.mStressHeaderImage = finder.<ImageView>castView(view,R.id.stress_header_image, "field 'mStressHeaderImage'");
    view = finder.findRequiredView(source, R.id.stress_seek_bar, "field 'mStressSeekBar'");
    target.mStressSeekBar = finder.<RangeSliderView>castView(view,R.id.stress_seek_bar, "field 'mStressSeekBar'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.log_stress_button, "field 'mLogStressButton' and method 'onClickLogStress'");
    target.mLogStressButton = finder.<EventStateButton>castView(view,R.id.log_stress_button, "field 'mLogStressButton'");
    // The listener is set on the same view object just stored in mLogStressButton, and each
    // accepted tap calls onClickLogStress on the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLogStress();
        }
      });
    view = finder.findRequiredView(source, R.id.stress_header_left_label, "field 'mLeftLabel'");
    target.mLeftLabel = finder.<TextView>castView(view,R.id.stress_header_left_label, "field 'mLeftLabel'");
    view = finder.findRequiredView(source, R.id.stress_header_right_label, "field 'mRightLabel'");
    target.mRightLabel = finder.<TextView>castView(view,R.id.stress_header_right_label, "field 'mRightLabel'");
    view = finder.findRequiredView(source, R.id.stress_header_followup_label, "field 'mDialogLabel'");
    target.mDialogLabel = finder.<TextView>castView(view,R.id.stress_header_followup_label, "field 'mDialogLabel'");
    // This button is handled like the log button: one lookup fills mDialogConfirmationButton and
    // the view gets a debounced listener.
    view = finder.findRequiredView(source, R.id.stress_header_followup_button, "field 'mDialogConfirmationButton' and method 'onClickFollowUp'");
    target.mDialogConfirmationButton = finder.<EventStateButton>castView(view,R.id.stress_header_followup_button, "field 'mDialogConfirmationButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Accepted taps go to onClickFollowUp, which acts only once a log response and a
          // follow-up are both stored.
          target.onClickFollowUp();
        }
      });
  }

  /**
   * Clears exactly the nine fields that inject sets. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.mStressHeaderTitle = null;
    target.mStressHeaderSubtitle = null;
    target.mStressHeaderImage = null;
    target.mStressSeekBar = null;
    target.mLogStressButton = null;
    target.mLeftLabel = null;
    target.mRightLabel = null;
    target.mDialogLabel = null;
    target.mDialogConfirmationButton = null;
  }
}
