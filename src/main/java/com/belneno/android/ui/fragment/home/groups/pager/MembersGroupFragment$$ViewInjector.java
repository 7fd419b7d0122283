/*
 * Binds the fragment's member list and invite button from the inflated view and routes button
 * clicks to onMembersInviteButton; reset clears both references again. Each method calls the
 * superclass first, so inherited views are bound and cleared as well.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

public class MembersGroupFragment$$ViewInjector<T extends MembersGroupFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.members_list_view, "field 'membersListView'");
    target.membersListView = finder.castView(view, R.id.members_list_view, "field 'membersListView'");
    view = finder.findRequiredView(source, R.id.members_invite_button, "field 'membersInviteButton' and method 'onMembersInviteButton'");
    target.membersInviteButton = finder.castView(view, R.id.members_invite_button, "field 'membersInviteButton'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap posts one
    // invite event.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMembersInviteButton();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Dropping the view references lets the views be freed once the fragment's view is gone.
    target.membersListView = null;
    target.membersInviteButton = null;
  }
}
