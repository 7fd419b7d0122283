/*
 * ButterKnife view binder for InviteGroupsFragment. After the parent binder runs, it looks up each
 * required view by id, stores it in the matching field, and wires the send and close buttons to
 * onInviteClick and onCloseClick. Each lookup fails with the quoted description if the layout
 * lacks that id. reset nulls every bound field so views are not held after the view hierarchy is
 * gone.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

public class InviteGroupsFragment$$ViewInjector<T extends InviteGroupsFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the progress-bar views of the base fragment are bound
        // before this class's views.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.send_invite_button, "field 'mSendInviteButton' and method 'onInviteClick'");
        target.mSendInviteButton = finder.castView(view, R.id.send_invite_button, "field 'mSendInviteButton'");
        // DebouncingOnClickListener drops further clicks posted in quick succession, so a double
        // tap does not start two invitations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInviteClick();
            }
        });

        view = finder.findRequiredView(source, R.id.search_edit_text, "field 'mSearchEditText'");
        target.mSearchEditText = finder.castView(view, R.id.search_edit_text, "field 'mSearchEditText'");

        view = finder.findRequiredView(source, R.id.invite_groups_listview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.invite_groups_listview, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onCloseClick'");
        // The close button and header are stored as plain View, so no cast is needed.
        target.closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });

        view = finder.findRequiredView(source, R.id.invite_groups_header, "field 'inviteGroupsHeader'");
        target.inviteGroupsHeader = view;
    }

    @Override
    public void reset(T target) {
        // The parent's fields are cleared first, then this class's own five fields.
        super.reset(target);

        target.mSendInviteButton = null;
        target.mSearchEditText = null;
        target.mRecyclerView = null;
        target.closeButton = null;
        target.inviteGroupsHeader = null;
    }
}
