/*
 * Shows one group's description panel and message list, and handles the panel's controls for
 * joining, leaving, editing, viewing members and creating messages. The group arrives through the
 * arguments bundle built by newInstance and is read back in onCreate; onViewCreated wires both
 * views and fills them. The current user's profile comes from a subscription made through the base
 * class; it is stored and passed to the description view. Leaving the group, and offering it in
 * the edit menu, both need that profile. After a join or leave the host activity's result is set
 * to RESULT_OK.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.widget.OptionDialogBuilder;
import com.belneno.android.ui.widget.group.GroupDescriptionView;
import com.belneno.android.ui.widget.group.GroupMessagesRecyclerView;
import com.belneno.android.ui.widget.messages.SendMessageView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class WallGroupFragment extends BaseGroupFragment implements GroupDescriptionView.OnControlButtonsClickListener, SendMessageView.OnSendMessageListener {
    private static final int VIEW_LAYOUT = R.layout.fragment_group_description;

    public static final String TAG = WallGroupFragment.class.getSimpleName();
    private static final Logger logger = Logger.getLogger(WallGroupFragment.class);

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject
    GroupsCachedRefreshable mGroupsCachedRefreshable;

    @InjectView(R.id.group_description_view)
    GroupDescriptionView mGroupDescriptionView;
    @InjectView(R.id.group_messages_recycler_view)
    GroupMessagesRecyclerView mMessagesRecyclerView;

    /**
     * Stays null until the first profile arrives; while it is null, leaving is neither offered in
     * the edit menu nor performed.
     */
    @Nullable
    private V3UserProfile mCurrentUser;

    /**
     * Records whether the edit dialog listed the leave option when it was built, so its click
     * handler reads positions against that same list.
     */
    private boolean mEditMenuAbleLeave;

    public static WallGroupFragment newInstance(Groups.Group group) {
        WallGroupFragment f = new WallGroupFragment();
        Bundle args = new Bundle();
        // With a null group the bundle gets no Group key, and onCreate then leaves mGroup as it
        // was.
        if (group != null) {
            args.putParcelable("Group", Parcels.wrap(group));
        }
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        final Bundle dataBundle = getArguments();
        // The key check covers fragments created with a null group, whose arguments exist but are
        // empty.
        if (dataBundle != null && dataBundle.containsKey("Group")) {
            mGroup = Groups.Group.fromParcel(dataBundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(VIEW_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupGroupDescriptionView();
        setupMessagesRecyclerView();

        // Repeats the description update and, only when a group exists, updates the message list
        // after its first refresh.
        refreshViews();
    }

    private void setupGroupDescriptionView() {
        mGroupDescriptionView.setOnControlButtonsClickListener(this);
        mGroupDescriptionView.setGroupAndUpdate(mGroup);
    }

    private void setupMessagesRecyclerView() {
        mMessagesRecyclerView.setActionsWithMessagesAndRefresh(mGroup);
        mMessagesRecyclerView.setOnSendMessageListener(this);
    }

    private void refreshViews() {
        // Does nothing without a group; this is the shared redraw used after view creation,
        // joining and leaving.
        if (mGroup != null) {
            mGroupDescriptionView.setGroupAndUpdate(mGroup);
            mMessagesRecyclerView.setActionsWithMessagesAndUpdate(mGroup);
        }
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // Only the current-user stream is subscribed here; the message list loads through its own
        // refresh.
        return Collections.singletonList(currentUserProfileSubscription());
    }

    private Subscription currentUserProfileSubscription() {
        return createAndAddSubscription(mCurrentUserRefreshable.getObservable(), mOnGetCurrentUserInfo);
    }

    @Override
    protected void refreshData() {
        mMessagesRecyclerView.refresh();
        // Called for its side effect of subscribing to the profile again; the returned list is
        // discarded.
        createSubscriptions();
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "WallGroupFragment";
    }

    private final Observer<V3UserProfile> mOnGetCurrentUserInfo = new Observer<V3UserProfile>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            logger.e("mOnGetCurrentUserInfo onError", e);
            // A profile load failure is reported with the messages-loading error text.
            ErrorUtil.handleError(getActivity(), e, R.string.messages_loading_error);
        }

        @Override
        public void onNext(V3UserProfile v3UserProfile) {
            // Keeping the profile gives isAbleLeaveGroup and leaveGroup the user id they need.
            mCurrentUser = v3UserProfile;
            mGroupDescriptionView.setCurrentUserAndUpdate(v3UserProfile);
        }
    };

    @Override
    public void onJoinedToGroup(Groups.Group group) {
        // Takes the group object handed back by the description view, then redraws both views and
        // reloads the messages.
        mGroup = group;
        refreshViews();
        mMessagesRecyclerView.refresh();

        final Activity activity = getActivity();
        if (!isFinishing(activity)) {
            // The activity that launched this screen gets RESULT_OK once the user has joined.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onUserPanelMembersClicked() {
        final Activity activity = getActivity();
        if (!isFinishing(activity)) {
            ActivityUtil.openMembersActivityForResult(activity, mGroup, Constants.ActivityResultRequest.RELOAD_MEMBERS_LIST, "SHOW_GROUP_MEMBERS");
        }
    }

    @Override
    public void onAdminPanelMembersClicked() {
        // Admins open the same members screen, in the same mode, as regular users.
        onUserPanelMembersClicked();
    }

    @Override
    public void onUserPanelJoinedClicked() {
        OptionDialogBuilder builder = new OptionDialogBuilder(getActivity());
        builder.setupAdapter(OptionDialogBuilder.getJoinedOptionItems(), mJoinedOptionItemsClickListener);
        builder.createDialog().show();
    }

    @Override
    public void onAdminPanelEditClicked() {
        OptionDialogBuilder builder = new OptionDialogBuilder(getActivity());
        // Evaluated when the menu opens and kept for the click handler, even if the group or
        // profile changes while the dialog is showing.
        mEditMenuAbleLeave = isAbleLeaveGroup();
        builder.setupAdapter(OptionDialogBuilder.getEditOptionItems(mEditMenuAbleLeave), mEditOptionItemsClickListener);
        builder.createDialog().show();
    }

    private final DialogInterface.OnClickListener mJoinedOptionItemsClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Positions map directly to JoinedOptionControls; any other position does nothing.
            switch (which) {
                case OptionDialogBuilder.JoinedOptionControls.LEAVE_GROUP:
                    leaveGroup();
                    break;
                case OptionDialogBuilder.JoinedOptionControls.CANCEL_DIALOG:
                    dialog.dismiss();
                    break;
            }
        }
    };

    // The leave option is absent from the list when leaving isn't allowed, so indices shift by one
    private final DialogInterface.OnClickListener mEditOptionItemsClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Example: when leaving is not allowed, a tap on the first item (which 0) is treated
            // as 1, editing. The permission is the one recorded when the list was built.
            switch (mEditMenuAbleLeave ? which : (which + 1)) {
                case OptionDialogBuilder.EditGroupControls.LEAVE_GROUP:
                    leaveGroup();
                    break;
                case OptionDialogBuilder.EditGroupControls.EDIT_GROUP:
                    editGroup();
                    break;
                case OptionDialogBuilder.EditGroupControls.ASSIGN_GROUP_OWNER:
                    // Same members screen as the members button, but opened with the
                    // ASSIGN_GROUP_MEMBER mode.
                    final Activity activity = getActivity();
                    if (!isFinishing(activity)) {
                        ActivityUtil.openMembersActivityForResult(activity, mGroup, Constants.ActivityResultRequest.RELOAD_MEMBERS_LIST, "ASSIGN_GROUP_MEMBER");
                    }
                    break;
                case OptionDialogBuilder.EditGroupControls.CANCEL_DIALOG:
                    dialog.dismiss();
                    break;
            }
        }
    };

    private boolean isAbleLeaveGroup() {
        // Leaving needs a joined group and a loaded profile whose id is not the owner's. Example:
        // if the owner's id equals mCurrentUser.id, the result is false and the edit menu omits
        // the leave option.
        return mGroup != null && mGroup.isJoined && mCurrentUser != null && !mGroup.isOwner(mCurrentUser.id);
    }

    private void editGroup() {
        final Activity activity = getActivity();
        if (!isFinishing(activity)) {
            ActivityUtil.openEditGroupActivityForResult(activity, mGroup, 1);
        }
    }

    private void leaveGroup() {
        // The delete call needs both the group and the user id; without them the method returns
        // silently, showing no error.
        if (mGroup == null || mCurrentUser == null) {
            return;
        }

        final Observable<Void> observable = mGroupsCachedRefreshable.deleteGroup(mGroup, mCurrentUser.id);
        bindObservable(observable, new Observer<Void>() {
            @Override
            public void onNext(Void aVoid) {
            }

            @Override
            public void onCompleted() {
                // mGroup is read again at completion, because onJoinedToGroup may have replaced it
                // while the request was running.
                if (mGroup != null) {
                    // Only the local flag changes and the group is not reloaded, so refreshViews
                    // draws the same object as no longer joined.
                    mGroup.isJoined = false;
                }
                refreshViews();

                final Activity activity = getActivity();
                if (!isFinishing(activity)) {
                    // As with joining, the launching activity receives RESULT_OK after a
                    // successful leave.
                    activity.setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
            }
        });
    }

    @Override
    public void onFabClick(View v) {

    }

    @Override
    public void onOpenCreateMessage(boolean isPhoto) {
        final Activity activity = getActivity();
        if (!isFinishing(activity)) {
            ActivityUtil.openCreateMessageActivityForResult(activity, mGroup, isPhoto);
        }
    }
}
