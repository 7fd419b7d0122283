/*
 * Binds WallGroupFragment's description view and message list from its layout, on top of the views
 * bound by the parent injector. inject looks up each id, stops with an error if it is missing, and
 * casts the view to the field's type. reset clears the same fields after the parent's reset, so
 * the fragment keeps no references to views once its layout is gone.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.group.GroupDescriptionView;
import com.belneno.android.ui.widget.group.GroupMessagesRecyclerView;

public class WallGroupFragment$$ViewInjector<T extends WallGroupFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent; the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.group_description_view, "field 'mGroupDescriptionView'");
        target.mGroupDescriptionView = finder.castView(view, R.id.group_description_view, "field 'mGroupDescriptionView'");

        view = finder.findRequiredView(source, R.id.group_messages_recycler_view, "field 'mMessagesRecyclerView'");
        target.mMessagesRecyclerView = finder.castView(view, R.id.group_messages_recycler_view, "field 'mMessagesRecyclerView'");
    }

    @Override public void reset(T target) {
        // The parent clears its fields first, mirroring the order used in inject.
        super.reset(target);

        target.mGroupDescriptionView = null;
        target.mMessagesRecyclerView = null;
    }
}
