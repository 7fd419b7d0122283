/*
 * Binds the toolbar view into WinnersActivity after the base injectors run, and clears it again on
 * reset.
 */
package com.belneno.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector;

public class WinnersActivity$$ViewInjector<T extends WinnersActivity> extends BaseBelnenoActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Required here, unlike in the base injector, so a layout without this id fails at injection
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mToolbar = null;
  }
}
