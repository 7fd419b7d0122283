/*
 * Binds the optional smooth progress bar into BaseBelnenoActivity after the toolbar injector runs,
 * and clears it on reset.
 */
package com.belneno.android.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class BaseBelnenoActivity$$ViewInjector<T extends BaseBelnenoActivity> extends BaseToolbarActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Optional lookup: in a layout without this id, mProgressView stays null, and that null is
    // what the progress helper then receives.
    view = finder.findOptionalView(source, R.id.smooth_progress_bar, null);
    target.mProgressView = (SmoothProgressBar) finder.castView(view, R.id.smooth_progress_bar, "field 'mProgressView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mProgressView = null;
  }
}
