/*
 * Binds EventStatsView's four view fields to child views by id and clears them again. inject looks
 * up each id with findRequiredView, which fails with an error naming the field when the view is
 * absent, and castView converts the view to the field's type. mCheckedInView is a plain View and
 * needs no cast. reset sets all four to null, so the target drops its view references.
 */
package com.belneno.android.ui.widget.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class EventStatsView$$ViewInjector<T extends EventStatsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.invited_text_view, "field 'mInvitedTextView'");
    target.mInvitedTextView = finder.castView(view, R.id.invited_text_view, "field 'mInvitedTextView'");
    view = (View) finder.findRequiredView(source, R.id.accepted_text_view, "field 'mAcceptedTextView'");
    target.mAcceptedTextView = finder.castView(view, R.id.accepted_text_view, "field 'mAcceptedTextView'");
    view = (View) finder.findRequiredView(source, R.id.checked_in_view, "field 'mCheckedInView'");
    target.mCheckedInView = view;
    view = (View) finder.findRequiredView(source, R.id.checked_in_text_view, "field 'mCheckedInTextView'");
    target.mCheckedInTextView = finder.castView(view, R.id.checked_in_text_view, "field 'mCheckedInTextView'");
  }

  @Override public void reset(T target) {
    target.mInvitedTextView = null;
    target.mAcceptedTextView = null;
    target.mCheckedInView = null;
    target.mCheckedInTextView = null;
  }
}
