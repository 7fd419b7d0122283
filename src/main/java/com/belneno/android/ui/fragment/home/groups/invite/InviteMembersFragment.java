/*
 * Lists the members who can be added to a group, on top of the paging and search base class.
 * newInstance stores the group under "Group", which the base class reads back in onCreate. The
 * adapter gets this fragment as its invite listener, so each invite raises the group's member
 * count and posts the updated group as the success result.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belneno.android.R;
import com.belneno.android.model.GroupMember;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.adapter.members.InviteMembersAdapter;
import com.belneno.android.ui.widget.group.InviteMemberView;

import org.parceler.Parcels;

/**
 * 搜索可以添加的成员
 */
public class InviteMembersFragment extends PagingMembersFragment<InviteMembersAdapter> implements InviteMemberView.OnMemberInviteListener {
	public static final String TAG = "InviteMembersFragment";

	public static InviteMembersFragment newInstance(Groups.Group group) {
		InviteMembersFragment fragment = new InviteMembersFragment();
		Bundle bundle = new Bundle();
		// The key must stay "Group": PagingMembersFragment.onCreate looks up exactly this key to
		// restore mGroup.
		bundle.putParcelable("Group", Parcels.wrap(group));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(R.string.invite_more_people);
	}

	@NonNull
	@Override
	protected InviteMembersAdapter createAdapter() {
		return new InviteMembersAdapter(this);
	}

	@Override
	protected String getTrackedFragmentName() {
		return "Add Group";
	}

	@Override
	protected String getTrackedFragmentCategory() {
		return "Group";
	}

	@Override
	public void onMemberInvited(GroupMember member) {
		if (mGroup != null) {
			mGroup.increaseMemberCount();

			setSuccessResult(mGroup);
		}
	}
}
