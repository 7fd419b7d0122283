/*
 * Binds ItemViewHolder's view field to the line_item view found in the source, with
 * findRequiredView rejecting a layout that lacks it; reset sets the field back to null.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class HorizontalRulerAdapter$ItemViewHolder$$ViewInjector<T extends HorizontalRulerAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_item, "field 'view'");
    target.view = view;
  }

  @Override public void reset(T target) {
    target.view = null;
  }
}
