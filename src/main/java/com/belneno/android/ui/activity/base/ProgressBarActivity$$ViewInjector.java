/*
 * Binds the optional progress bar of a ProgressBarActivity after the parent injector has bound its
 * own views, and clears it on reset after the parent reset. The optional lookup yields null when
 * the layout has no such id.
 */
package com.belneno.android.ui.activity.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class ProgressBarActivity$$ViewInjector<T extends ProgressBarActivity>
    extends com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findOptionalView(source, R.id.progress_bar, null);
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mProgressBar = null;
  }
}
