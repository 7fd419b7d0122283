/*
 * Lets the user pick one group member as owner from a list of CheckMemberView rows. The adapter
 * registers itself as its own click listener, so taps and long presses both reach selectOwner.
 * selectOwner flips the tapped member's isChecked flag, clears the flag on every other item,
 * redraws the new and previous rows and reports the new state to OnOwnerSelectedListener. The
 * checked state lives on the GroupMember objects, so it survives row recycling and rebinding.
 */
package com.belneno.android.ui.adapter.members;

import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.model.GroupMember;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.base.RecyclerViewHolder;
import com.belneno.android.ui.widget.group.CheckMemberView;

public class AssignGroupOwnerAdapter
    extends BaseMembersAdapter<AssignGroupOwnerAdapter.MemberViewHolder>
    implements RecyclerViewAdapter.OnItemClickListener {

  /**
   * Last member tapped; it stays set even after a second tap unchecks it, so callers of
   * getCheckedMember should also read its isChecked flag.
   */
  private GroupMember mCheckedMember;
  /**
   * -1 until the first selection, then the position whose row must be redrawn when the selection
   * moves.
   */
  private int mLastPosition = -1;
  private OnOwnerSelectedListener mOwnerSelectedListener;

  public GroupMember getCheckedMember() {
    return mCheckedMember;
  }

  public void setOwnerSelectedListener(OnOwnerSelectedListener ownerSelectedListener) {
    mOwnerSelectedListener = ownerSelectedListener;
  }

  public AssignGroupOwnerAdapter() {
    setOnItemClickListener(this);
  }

  @Override
  public AssignGroupOwnerAdapter.MemberViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
    CheckMemberView view = new CheckMemberView(parent.getContext());
    return new AssignGroupOwnerAdapter.MemberViewHolder(
        view);
  }

  @Override
  public void onBindViewHolder(AssignGroupOwnerAdapter.MemberViewHolder holder, int position) {
    addOnClickActions(holder);
    GroupMember member = getItem(position);
    holder.getInviteMemberView().setMember(member, mGroup);
  }

  @Override
  public void onItemClick(View view, int position) {
    selectOwner(position);
  }

  @Override
  public void onLongItemClick(View view, int position) {
    selectOwner(position);
  }

  private void selectOwner(int position) {
    mCheckedMember = getItem(position);
    if (mCheckedMember != null) {
      mCheckedMember.isChecked = !mCheckedMember.isChecked;
      for (GroupMember member : mItems) {
        if (member != mCheckedMember) {
          member.isChecked = false;
        }
      }
      // Redraws both rows: tapping 2 then 4 clears row 2, checks row 4 and leaves mLastPosition at
      // 4.
      notifyItemChanged(position);
      notifyItemChanged(mLastPosition);
      mLastPosition = position;
      if (mOwnerSelectedListener != null) {
        mOwnerSelectedListener.onOwnerSelected(mCheckedMember.isChecked);
      }
    }
  }

  public static class MemberViewHolder extends RecyclerViewHolder {

    private CheckMemberView mInviteMemberView;

    public CheckMemberView getInviteMemberView() {
      return mInviteMemberView;
    }

    public MemberViewHolder(CheckMemberView view) {
      super(view);
      mInviteMemberView = view;
    }
  }

  public interface OnOwnerSelectedListener {
    void onOwnerSelected(boolean checked);
  }
}
