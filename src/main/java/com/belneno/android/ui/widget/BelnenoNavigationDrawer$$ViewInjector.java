/*
 * Binds the drawer's list field to the view with id left_drawer found in the given source, failing
 * when that view is absent, and clears the field again on reset.
 */
package com.belneno.android.ui.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class BelnenoNavigationDrawer$$ViewInjector<T extends BelnenoNavigationDrawer> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'mNavListView'");
    target.mNavListView = finder.castView(view, R.id.left_drawer, "field 'mNavListView'");
  }

  @Override public void reset(T target) {
    target.mNavListView = null;
  }
}
