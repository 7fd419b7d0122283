/*
 * Root of the view injector chain for the toolbar activities; subclass injectors call inject and
 * reset here first.
 */
package com.belneno.android.ui.activity.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class BaseToolbarActivity$$ViewInjector<T extends BaseToolbarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional, so a layout without a toolbar leaves mToolbar null.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
  }
}
