/*
 * Finds the circular day image of DayItemViewHolder by id and stores it in its field. The finder
 * fails if the layout lacks item_day_image_view. reset nulls the field again.
 */
package com.belneno.android.ui.adapter.goal.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class DayItemViewHolder$$ViewInjector<T extends com.belneno.android.ui.adapter.goal.holders.DayItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_day_image_view, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.item_day_image_view, "field 'mDay'");
  }

  @Override public void reset(T target) {
    target.mDay = null;
  }
}
