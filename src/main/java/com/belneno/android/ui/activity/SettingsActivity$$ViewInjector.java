/*
 * Binds the required toolbar view to SettingsActivity.mToolbar after the parent injector has bound
 * its own views. reset clears the field in the same parent-first order. findRequiredView fails
 * with the given field description if the layout has no toolbar.
 */
package com.belneno.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector;

/**
 * A {@code butterknife.ViewInjector} implementation for views having a
 * superclass.
 */
public class SettingsActivity$$ViewInjector<T extends SettingsActivity>
    extends BaseBelnenoActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.mToolbar = null;
  }
}
