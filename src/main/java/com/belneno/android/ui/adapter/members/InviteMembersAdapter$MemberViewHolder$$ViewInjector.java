/*
 * Binds the InviteMemberView with id invite_member_view into a holder's inviteMemberView field.
 * findRequiredView throws if the layout lacks that id, and reset sets the field back to null.
 */
package com.belneno.android.ui.adapter.members;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.group.InviteMemberView;

public class InviteMembersAdapter$MemberViewHolder$$ViewInjector<T extends InviteMembersAdapter.MemberViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_member_view, "field 'inviteMemberView'");
    target.inviteMemberView = finder.castView(view, R.id.invite_member_view, "field 'inviteMemberView'");
  }

  @Override
  public void reset(T target) {
    target.inviteMemberView = null;
  }
}
