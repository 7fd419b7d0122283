package com.belneno.android.ui.fragment.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

/**
 * Binds the settings RecyclerView and throws if the layout lacks settings_recycler_view.
 */
public class MainSettingsFragment$$ViewInjector<T extends MainSettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.settings_recycler_view, "field 'recyclerView'");
  }

  /**
   * Drops the RecyclerView reference once the view is torn down.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
