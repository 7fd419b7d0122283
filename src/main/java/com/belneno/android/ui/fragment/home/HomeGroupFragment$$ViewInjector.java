/*
 * Binds the group screen's views and click handlers onto a HomeGroupFragment after the base
 * progress-bar fragment has bound its own. Each view is looked up by id, cast and stored in the
 * matching fragment field. Both the "your groups" and "discover" buttons route to
 * onYourGroupsCheckedChanged with the clicked view, and the create button routes to
 * addGroupOnClick. reset clears the same four fields so the fragment does not keep views after
 * they are released.
 */
package com.belneno.android.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class HomeGroupFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.HomeGroupFragment> extends com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the base fragment's views first, so those fields are set before
        // this class adds its own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the layout lacks this id, so
        // every id below must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.group_info_layout, "field 'mGroupInfoLayout'");
        target.mGroupInfoLayout = finder.castView(view, R.id.group_info_layout, "field 'mGroupInfoLayout'");
        view = finder.findRequiredView(source, R.id.groups_recyclerview, "field 'mGroupRecyclerView'");
        target.mGroupRecyclerView = finder.castView(view, R.id.groups_recyclerview, "field 'mGroupRecyclerView'");
        view = finder.findRequiredView(source, R.id.group_layout, "field 'mGroupLayout'");
        target.mGroupLayout = finder.castView(view, R.id.group_layout, "field 'mGroupLayout'");
        // This view is both stored in a field and given a listener, which is why the description
        // names both the field and the method.
        view = finder.findRequiredView(source, R.id.your_groups_button, "field 'mJoinerGroupsRadioButton' and method 'onYourGroupsCheckedChanged'");
        target.mJoinerGroupsRadioButton = finder.castView(view, R.id.your_groups_button, "field 'mJoinerGroupsRadioButton'");
        // The debouncing listener passes the clicked view through, which lets the shared handler
        // tell the two mode buttons apart by id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onYourGroupsCheckedChanged(
                                p0
                        );
                    }
                });
        // Only a click handler is bound here; the discover button has no field on the fragment.
        view = finder.findRequiredView(source, R.id.discover_button, "method 'onYourGroupsCheckedChanged'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onYourGroupsCheckedChanged(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.create_group_button, "method 'addGroupOnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // The create handler takes no arguments, so the clicked view is dropped.
                        target.addGroupOnClick(
                        );
                    }
                });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Only fields set in inject are cleared; click listeners stay on the views themselves.
        target.mGroupInfoLayout = null;
        target.mGroupRecyclerView = null;
        target.mGroupLayout = null;
        target.mJoinerGroupsRadioButton = null;
    }
}
