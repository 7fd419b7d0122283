/*
 * Binds MembersActivity's toolbar view after the base class's views are bound, and clears it again
 * in reset.
 */
package com.belneno.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector;

public class MembersActivity$$ViewInjector<T extends MembersActivity> extends BaseBelnenoActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws with the given field description if the layout has no toolbar view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.mToolbar = null;
  }
}
