/*
 * Binds the update button in the inflated view to the fragment's updateAppAction through a
 * DebouncingOnClickListener; the description string names that method for the lookup's error
 * message. reset does nothing because no view is stored on the target.
 */
package com.belneno.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;

public class AppUpdateFragment$$ViewInjector<T extends AppUpdateFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_app_button, "method 'updateAppAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.updateAppAction();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
