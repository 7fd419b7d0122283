/*
 * Shows group members with an invite control per row, inflating item_invite_member for each
 * holder. On every bind, the row's InviteMemberView first gets the adapter's current listener,
 * then the member together with the group from setGroup.
 */
package com.belneno.android.ui.adapter.members;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.GroupMember;
import com.belneno.android.ui.adapter.base.RecyclerViewHolder;
import com.belneno.android.ui.widget.group.InviteMemberView;

/**
 * Adapter for group members.
 */
public class InviteMembersAdapter extends BaseMembersAdapter<InviteMembersAdapter.MemberViewHolder> {

  /**
   * Read on every bind rather than stored in holders, so a listener swapped in through
   * setMListener reaches each row the next time it is bound.
   */
  private InviteMemberView.OnMemberInviteListener mListener;

  public void setMListener(InviteMemberView.OnMemberInviteListener mListener) {
    this.mListener = mListener;
  }

  public InviteMembersAdapter(InviteMemberView.OnMemberInviteListener listener) {
    mListener = listener;
  }

  @Override
  public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_invite_member, parent, false);
    return new MemberViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MemberViewHolder holder, int position) {
    GroupMember member = getItem(position);
    holder.inviteMemberView.setListener(mListener);
    // Passes mGroup as it stands, which is null unless setGroup has been called.
    holder.inviteMemberView.setMember(member, mGroup);
  }

  public static class MemberViewHolder extends RecyclerViewHolder {

    @InjectView(R.id.invite_member_view) InviteMemberView inviteMemberView;

    public MemberViewHolder(View view) {
      super(view);
      ButterKnife.inject(this, view);
    }
  }
}
