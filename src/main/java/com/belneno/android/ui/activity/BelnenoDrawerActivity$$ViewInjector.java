/*
 * Binds the views of a BelnenoDrawerActivity after the base injector has bound its own, and clears
 * them again in reset.
 */
package com.belneno.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity$$ViewInjector;
import com.belneno.android.ui.widget.BelnenoNavigationDrawer;

public class BelnenoDrawerActivity$$ViewInjector<T extends BelnenoDrawerActivity> extends BaseBelnenoActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first and binds the toolbar and the optional progress bar.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when drawer_layout is missing from the layout, and the message names
    // the field for that error.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mNavigationDrawer'");
    // castView checks that the view is a BelnenoNavigationDrawer before assigning it.
    target.mNavigationDrawer = (BelnenoNavigationDrawer) finder.castView(view, R.id.drawer_layout, "field 'mNavigationDrawer'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the field drops the reference to the drawer view after reset.
    target.mNavigationDrawer = null;
  }
}
