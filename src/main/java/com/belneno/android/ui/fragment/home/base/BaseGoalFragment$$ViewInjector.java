/*
 * ButterKnife binder that runs the superclass binding, then binds BaseGoalFragment's RecyclerView;
 * reset clears it after the superclass reset.
 */
package com.belneno.android.ui.fragment.home.base;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class BaseGoalFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.base.BaseGoalFragment> extends com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Throws if the layout has no recycler_view, naming the field in the message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mRecyclerView = null;
  }
}
