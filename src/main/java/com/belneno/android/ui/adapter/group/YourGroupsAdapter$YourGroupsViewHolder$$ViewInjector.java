/*
 * Binds a YourGroupsViewHolder to its layout: inject finds the required view with id
 * group_item_view, casts it and stores it in groupItemView, and reset sets that field back to
 * null.
 */
package com.belneno.android.ui.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class YourGroupsAdapter$YourGroupsViewHolder$$ViewInjector<T extends YourGroupsAdapter.YourGroupsViewHolder> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_item_view, "field 'groupItemView'");
        target.groupItemView = finder.castView(view, R.id.group_item_view, "field 'groupItemView'");
    }

    @Override  public void reset(T target) {
        target.groupItemView = null;
    }
}
