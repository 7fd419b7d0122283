/*
 * Binds and clears the optional smooth progress bar view of a SmoothProgressBarFragment.
 */
package com.belneno.android.ui.fragment.home.base;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class SmoothProgressBarFragment$$ViewInjector<T extends SmoothProgressBarFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    // The lookup is optional, so a layout without the bar leaves the field null instead of
    // failing.
    View view = finder.findOptionalView(source, R.id.smooth_progress_bar, null);
    target.mSmoothProgressBar = finder.castView(view, R.id.smooth_progress_bar, "field 'mSmoothProgressBar'");
  }

  @Override
  public void reset(final T target) {
    target.mSmoothProgressBar = null;
  }
}
