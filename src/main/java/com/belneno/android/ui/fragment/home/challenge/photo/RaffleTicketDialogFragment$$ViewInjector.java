/*
 * Binds the raffle ticket layout's title, details and button into RaffleTicketDialogFragment's
 * fields, and nulls them in reset. findRequiredView fails injection when an id is missing, and the
 * string names the field in that error. No superclass injector is chained.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class RaffleTicketDialogFragment$$ViewInjector<T extends RaffleTicketDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.raffle_ticket_title, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.raffle_ticket_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.raffle_ticket_details, "field 'detailsTextView'");
    target.detailsTextView = (TextView) finder.castView(view, R.id.raffle_ticket_details, "field 'detailsTextView'");
    view = finder.findRequiredView(source, R.id.raffle_ticket_view_button, "field 'button'");
    target.button = (Button) finder.castView(view, R.id.raffle_ticket_view_button, "field 'button'");
  }

  @Override public void reset(T target) {
    target.titleTextView = null;
    target.detailsTextView = null;
    target.button = null;
  }
}
