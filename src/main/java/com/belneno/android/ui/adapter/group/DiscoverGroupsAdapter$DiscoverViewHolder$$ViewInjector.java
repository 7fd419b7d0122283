/*
 * Binds the holder's groupItemView field to the view with id group_item_view found in the given
 * source, and reset clears that field again. findRequiredView fails when that id is absent, naming
 * the field in its message.
 */
package com.belneno.android.ui.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.GroupItemView;

public class DiscoverGroupsAdapter$DiscoverViewHolder$$ViewInjector<T extends DiscoverGroupsAdapter.DiscoverViewHolder> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_item_view, "field 'groupItemView'");
        target.groupItemView = finder.castView(view, R.id.group_item_view, "field 'groupItemView'");
    }

    @Override public void reset(T target) {
        target.groupItemView = null;
    }
}
