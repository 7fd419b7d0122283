/*
 * Binds the send invite button in an EventInviteView to its onSendInviteClick method through
 * ButterKnife. inject looks the button up under source and fails if it is missing. reset has
 * nothing to clear.
 */
package com.belneno.android.ui.widget.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class EventInviteView$$ViewInjector<T extends EventInviteView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The button is not kept in a field. Only its click is bound.
    view = finder.findRequiredView(source, R.id.send_invite_button, "method 'onSendInviteClick'");
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSendInviteClick();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
