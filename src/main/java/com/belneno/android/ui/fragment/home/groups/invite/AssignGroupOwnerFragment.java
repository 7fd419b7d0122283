/*
 * Shows a group's members page by page so the user can pick one member as the new owner. The
 * inherited invite button is reused as the confirm button and is enabled only while the adapter
 * reports a checked member. On click, the checked member is written into mGroup and the change is
 * sent through mGroupMembersRefreshable. When that call completes, the group returned by the
 * server is handed back as the success result and the screen navigates back.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.GroupMember;
import com.belneno.android.model.Groups;
import com.belneno.android.model.params.GroupMembersParam;
import com.belneno.android.ui.adapter.members.AssignGroupOwnerAdapter;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.util.ErrorUtil;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;

public class AssignGroupOwnerFragment extends PagingMembersFragment<AssignGroupOwnerAdapter> implements
        AssignGroupOwnerAdapter.OnOwnerSelectedListener {
    public static final String TAG = "AssignGroupOwnerFragment";

    /**
     * Parceler wraps the group so it can travel in the argument Bundle under the key "Group", the
     * same key EventsInviteGroupsFragment.newInstance uses.
     */
    public static AssignGroupOwnerFragment newInstance(Groups.Group group) {
        final AssignGroupOwnerFragment fragment = new AssignGroupOwnerFragment();
        final Bundle args = new Bundle();
        args.putParcelable("Group", Parcels.wrap(group));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mInviteButton
                .setVisibility(View.VISIBLE);
        mInviteButton
                .setText(R.string.groups_select_owner);
        // The button starts disabled so nothing can be submitted until the adapter calls
        // onOwnerSelected(true).
        mInviteButton
                .setEnabled(false);

        // The listener is registered only when an adapter exists; without it the button stays
        // disabled for the whole screen.
        if (getAdapter() != null) {
            getAdapter().setOwnerSelectedListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.groups_assign_owner);
    }

    @NonNull
    @Override
    protected AssignGroupOwnerAdapter createAdapter() {
        return new AssignGroupOwnerAdapter();
    }

    @Override
    public void onOwnerSelected(boolean isSelected) {
        mInviteButton.setEnabled(isSelected);
    }

    @Override
    public void OnInviteClick(@NonNull final EventButton eventButton) {
        if (mGroup != null && getAdapter() != null) {
            final GroupMember owner = getAdapter().getCheckedMember();
            if (owner != null) {
                // The owner is set on the local group before the request, so the local object
                // carries the new owner whether or not the call succeeds.
                mGroup.owner = owner;
                eventButton.showProgress(true);
                Observable<Groups.Group> observable = mGroupMembersRefreshable.changeGroupOwner(mGroup.id, owner.id);
                createAndAddSubscription(observable, new Observer<Groups.Group>() {
                    @Override
                    public void onCompleted() {
                        eventButton.showProgress(false);
                        toastLong(R.string.groups_owner_changed);
                        setSuccessResult(mGroup);
                        onBackPressed();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        eventButton.showProgress(false);
                        ErrorUtil.handleError(getActivity(), e, R.string.error_change_group_owner);
                    }

                    @Override
                    public void onNext(Groups.Group group) {
                        // The server's group replaces the local one and is marked as joined, so
                        // the setSuccessResult call in onCompleted returns this object rather than
                        // the locally edited one.
                        mGroup = group;
                        mGroup.isJoined = true;
                    }
                });
            }
        }
    }

    @Override
    protected GroupMembersParam getParameter(String email, int nextPage, long companyId, Groups.Group group) {
        // Pages hold 25 members. The email filter is added only when non-empty; TextUtils.isEmpty
        // also treats null as empty, so a blank search returns all members of the group.
        GroupMembersParam parameters = new GroupMembersParam(nextPage, 25);
        if (!TextUtils.isEmpty(email)) {
            parameters.setEmail(email);
        }
        parameters.setGroupId(group.id);
        parameters.setCompanyId(companyId);
        return parameters;
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Assign Group Owner";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Group";
    }
}
