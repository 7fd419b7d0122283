/*
 * Binds ConnectedDevicesFragment's layout views into its fields and routes taps on the sync button
 * to its onClick. inject looks up each required view by id and casts it to the field's type; reset
 * clears the fields when the views go away.
 */
package com.belneno.android.ui.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.wearable.FitbitView;
import com.belneno.android.ui.widget.wearable.GoogleFitView;

public class ConnectedDevicesFragment$$ViewInjector<T extends ConnectedDevicesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.google_fit_steps_view, "field 'googleFitView'");
    target.googleFitView = finder.castView(view, R.id.google_fit_steps_view, "field 'googleFitView'");
    view = finder.findRequiredView(source, R.id.fitbit_view, "field 'fitbitView'");
    target.fitbitView = finder.castView(view, R.id.fitbit_view, "field 'fitbitView'");
    // One lookup serves both the syncStepsButton field and the click binding, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.syn_steps_button, "field 'syncStepsButton' and method 'onClick'");
    target.syncStepsButton = finder.castView(view, R.id.syn_steps_button, "field 'syncStepsButton'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.googleFitView = null;
    target.fitbitView = null;
    target.syncStepsButton = null;
  }
}
