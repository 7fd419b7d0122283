/*
 * Binds ChallengeItemView's seven view fields by resource id from the given source, and routes
 * clicks on the join button to changeChallengeState. Each lookup uses findRequiredView, which
 * fails with the quoted field description when an id is absent, so the inflated layout must
 * contain every one of these ids. castView converts each found view to the declared type of the
 * target field. reset nulls the same seven fields.
 */
package com.belneno.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventButton;

public class ChallengeItemView$$ViewInjector<T extends ChallengeItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when the id cannot be found.
    view = finder.findRequiredView(source, R.id.challenge_image_view, "field 'mChallengeImageView'");
    target.mChallengeImageView = finder.castView(view, R.id.challenge_image_view, "field 'mChallengeImageView'");
    view = finder.findRequiredView(source, R.id.challenge_item_name, "field 'mChallengeItemName'");
    target.mChallengeItemName = finder.castView(view, R.id.challenge_item_name, "field 'mChallengeItemName'");
    view = finder.findRequiredView(source, R.id.challenge_item_details, "field 'mChallengeItemDetails'");
    target.mChallengeItemDetails = finder.castView(view, R.id.challenge_item_details, "field 'mChallengeItemDetails'");
    view = finder.findRequiredView(source, R.id.challenge_item_date, "field 'mChallengeItemDate'");
    target.mChallengeItemDate = finder.castView(view, R.id.challenge_item_date, "field 'mChallengeItemDate'");
    view = finder.findRequiredView(source, R.id.participants_text_view, "field 'mParticipantsTextView'");
    target.mParticipantsTextView = finder.castView(view, R.id.participants_text_view, "field 'mParticipantsTextView'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.join_challenge_button, "field 'mJoinChallengeButton' and method 'changeChallengeState'");
    target.mJoinChallengeButton = finder.castView(view, R.id.join_challenge_button, "field 'mJoinChallengeButton'");
    // The listener is attached to the found view itself; DebouncingOnClickListener ignores further
    // clicks that arrive before the current one has been handled, so a double tap triggers
    // changeChallengeState once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changeChallengeState();
        }
      });
    view = finder.findRequiredView(source, R.id.challenge_type_logo, "field 'logoTextView'");
    target.logoTextView = finder.castView(view, R.id.challenge_type_logo, "field 'logoTextView'");
  }

  /**
   * Only field references are cleared; the click listener stays on the button and still refers to
   * target.
   */
  @Override public void reset(T target) {
    target.mChallengeImageView = null;
    target.mChallengeItemName = null;
    target.mChallengeItemDetails = null;
    target.mChallengeItemDate = null;
    target.mParticipantsTextView = null;
    target.mJoinChallengeButton = null;
    target.logoTextView = null;
  }
}
