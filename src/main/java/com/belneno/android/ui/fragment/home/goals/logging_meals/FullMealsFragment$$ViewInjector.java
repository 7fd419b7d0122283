/*
 * Binds the full-size photo ImageView and the toolbar from the inflated layout after the
 * superclass binds its own views, and on reset clears both fields after the superclass reset.
 */
package com.belneno.android.ui.fragment.home.goals.logging_meals;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

public class FullMealsFragment$$ViewInjector<T extends FullMealsFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent; the quoted field name is used in that error
    // message.
    view = (View) finder.findRequiredView(source, R.id.imFullPhoto, "field 'imFullPhoto'");
    target.imFullPhoto = finder.castView(view, R.id.imFullPhoto, "field 'imFullPhoto'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.imFullPhoto = null;
    target.mToolbar = null;
  }
}
