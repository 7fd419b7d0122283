/*
 * Binds the optional smooth progress bar of a SmoothProgressBarActivity after the parent
 * injector's views, and clears it on reset. The lookup passes no description and yields null when
 * the layout lacks the id, so the activity treats the field as possibly null.
 */
package com.belneno.android.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class SmoothProgressBarActivity$$ViewInjector<T extends SmoothProgressBarActivity>
    extends com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findOptionalView(source, R.id.smooth_progress_bar, null);
    target.mSmoothProgressBar = (SmoothProgressBar) finder.castView(view, R.id.smooth_progress_bar, "field 'mSmoothProgressBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mSmoothProgressBar = null;
  }
}
