/*
 * ButterKnife binder for PagingMembersFragment's views. inject first lets
 * SmoothProgressBarFragment bind its own views, then looks up the recycler view, container, empty
 * text and invite button by id. findRequiredView fails if any id is missing from the inflated
 * layout. It wires the button to OnInviteClick, and reset clears every reference again.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.event.EventButton;

public class PagingMembersFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.groups.invite.PagingMembersFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.members_recycler_view, "field 'mMembersRecyclerView'");
    target.mMembersRecyclerView = finder.castView(view, R.id.members_recycler_view, "field 'mMembersRecyclerView'");
    view = finder.findRequiredView(source, R.id.members_container_layout, "field 'mMembersContainer'");
    target.mMembersContainer = view;
    view = finder.findRequiredView(source, R.id.empty_textview, "field 'mEmptyTextView'");
    target.mEmptyTextView = finder.castView(view, R.id.empty_textview, "field 'mEmptyTextView'");
    view = finder.findRequiredView(source, R.id.members_invite_button, "field 'mInviteButton' and method 'OnInviteClick'");
    target.mInviteButton = finder.castView(view, R.id.members_invite_button, "field 'mInviteButton'");
    // DebouncingOnClickListener drops rapid repeat clicks, and castParam casts the clicked view to
    // the EventButton that OnInviteClick expects.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnInviteClick(
            finder.<EventButton>castParam(p0, "doClick", 0, "OnInviteClick", 0)
          );
        }
      });
  }

  @Override public void reset(T target) {
    // Child references are cleared after the superclass reset so the fragment keeps no views from
    // a destroyed hierarchy.
    super.reset(target);

    target.mMembersRecyclerView = null;
    target.mMembersContainer = null;
    target.mEmptyTextView = null;
    target.mInviteButton = null;
  }
}
