/*
 * Binds a VertivalBarViewHolder to its layout: inject stores the required view with id
 * day_line_item in the holder's view field without a cast, and reset sets it back to null.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class HorizontalBarItemsAdapter$VertivalBarViewHolder$$ViewInjector<T extends HorizontalBarItemsAdapter.VertivalBarViewHolder> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.day_line_item, "field 'view'");
        target.view = view;
    }

    @Override  public void reset(T target) {
        target.view = null;
    }
}
