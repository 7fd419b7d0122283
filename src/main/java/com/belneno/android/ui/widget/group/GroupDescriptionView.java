/*
 * A card that shows a group's description and owner, plus either a join button or a control panel
 * for members or admins, and can join the current user to the group. Callers push state in through
 * setGroupAndUpdate and setCurrentUserAndUpdate. Each recomputes the isJoined, isAdmin and
 * isCollapsed flags, and updateControlsUI applies them to visibility and line limits. Construction
 * inflates the layout, binds views and asks the hosting DaggerActivity to inject the refreshables.
 * A join tap subscribes mJoinObserver to joinGroup, and its completion updates the flags,
 * crossfades to the panel and notifies the listener.
 */
package com.belneno.android.ui.widget.group;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.rx_view.RxCardView;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

import lombok.NonNull;

import rx.Observer;

public class GroupDescriptionView extends RxCardView {
    private static final int LAYOUT_VIEW = R.layout.view_group_description;

    @Nullable
    private Groups.Group mGroup;
    @Nullable
    private V3UserProfile mCurrentUser;

    @InjectView(R.id.join_group_button) EventButton mJoinButton;
    @InjectView(R.id.group_description_text_view) TypefaceTextView mDescriptionTextView;
    @InjectView(R.id.group_owner_text_view) TypefaceTextView mGroupOwnerTextView;
    @InjectView(R.id.shadow_view) View mShadowView;
    @InjectView(R.id.member_panel_view) LinearLayout mMemberPanelView;
    @InjectView(R.id.admin_panel_view) LinearLayout mAdminPanelView;

    @Inject GroupsCachedRefreshable mGroupsCachedRefreshable;
    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;

    /**
     * isCollapsed sets the description's line limit, isJoined chooses between the join button and
     * a panel, and isAdmin chooses which panel is used.
     */
    private boolean isCollapsed;
    private boolean isJoined;
    private boolean isAdmin;

    @Nullable
    OnControlButtonsClickListener mOnControlButtonsClickListener;

    /**
     * Set listener for control buttons click
     */
    public void setOnControlButtonsClickListener(@Nullable OnControlButtonsClickListener onControlButtonsClickListener) {
        this.mOnControlButtonsClickListener = onControlButtonsClickListener;
    }

    public GroupDescriptionView(Context context) {
        super(context);
        setupView();
    }

    public GroupDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public GroupDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // The layout is inflated before binding, because ButterKnife finds the views among the
        // children added here.
        inflate(getContext(), LAYOUT_VIEW, this);

        initRootLayout();

        // In edit mode no binding or injection runs, so the view fields stay null. Otherwise the
        // context is cast to DaggerActivity, so the view must be created with such an activity as
        // its context or a ClassCastException results.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            ((DaggerActivity) getContext()).inject(this);
        }
    }

    private void initRootLayout() {
        int radius = getResources().getDimensionPixelSize(R.dimen.card_radius);
        setRadius(radius);

        setMaxCardElevation(1.0f);
        setUseCompatPadding(true);
    }

    /**
     * Sets {@link Groups.Group} and update
     */
    public void setGroupAndUpdate(@Nullable Groups.Group group) {
        this.mGroup = group;

        // updateJoined refreshes the controls using the previous isAdmin value. The final
        // setAdminAndUpdateControlsUi recomputes isAdmin and refreshes again, so the panel shown
        // matches the new group.
        updateDescriptionText();
        updateJoined();
        updateOwnerView();
        setAdminAndUpdateControlsUi();
    }

    /**
     * Sets {@link V3UserProfile} and update
     */
    public void setCurrentUserAndUpdate(@Nullable V3UserProfile currentUser) {
        this.mCurrentUser = currentUser;

        // The description and joined state depend only on the group, so a new user refreshes just
        // the owner line and the admin flag.
        updateOwnerView();
        setAdminAndUpdateControlsUi();
    }

    private void updateDescriptionText() {
        // A null group shows an empty description.
        String descriptionText = mGroup != null ? mGroup.getDescription() : "";

        this.mDescriptionTextView.setText(descriptionText);
    }

    private void updateJoined() {
        // A joined group starts collapsed and a group not joined starts expanded. For example,
        // isJoined true leads to setCollapsed(true), giving 4 lines with the shadow shown.
        this.isJoined = this.mGroup != null && this.mGroup.isJoined();
        setCollapsed(this.isJoined);

        updateControlsUI();
    }

    private void setCollapsed(boolean collapsed) {
        this.isCollapsed = collapsed;

        updateControlsUI();
    }

    private void updateControlsUI() {
        // Collapsed means a 4-line limit with the shadow overlay visible. Expanded means no line
        // limit and the shadow hidden.
        if (isCollapsed) {
            collapseView();
        } else {
            expandView();
        }

        // Only the panel chosen by isAdmin receives the visibility; the other is always GONE. When
        // not joined, both panels are gone and the join button shows.
        if (this.isJoined) {
            this.mJoinButton.setVisibility(View.GONE);
            setControlPanel(View.VISIBLE);
        } else {
            this.mJoinButton.setVisibility(View.VISIBLE);
            setControlPanel(View.GONE);
        }
    }

    private void collapseView() {
        this.mDescriptionTextView.setMaxLines(4);

        this.mShadowView.setVisibility(View.VISIBLE);
    }

    private void expandView() {
        this.mDescriptionTextView.setMaxLines(Integer.MAX_VALUE);

        this.mShadowView.setVisibility(View.GONE);
    }

    private void setControlPanel(int visibility) {
        if (this.isAdmin) {
            mAdminPanelView.setVisibility(visibility);
            mMemberPanelView.setVisibility(View.GONE);
        } else {
            mMemberPanelView.setVisibility(visibility);
            mAdminPanelView.setVisibility(View.GONE);
        }
    }

    private void updateOwnerView() {
        // True only when both group and user are set and the group reports the user's id as owner.
        // A null group or null user gives false, which falls through to setOwnerName.
        boolean isOwnerGroup = !(mGroup == null || mCurrentUser == null)
                && mGroup.isOwner(mCurrentUser.id);

        if (isOwnerGroup) {
            // The owner does not see an owner line naming themselves.
            ViewUtil.hideView(mGroupOwnerTextView);
        } else {
            setOwnerName();
        }
    }

    private void setOwnerName() {
        V3UserProfile user = mGroup != null ? mGroup.getOwner() : null;

        // The owner line is hidden when the group is null, the group has no owner, or the owner's
        // name is empty.
        if (user == null || TextUtils.isEmpty(user.getName())) {
            mGroupOwnerTextView.setVisibility(View.GONE);
            return;
        }

        mGroupOwnerTextView.setVisibility(View.VISIBLE);
        mGroupOwnerTextView.setText(String.format(getContext().getString(R.string.group_owner_s), user.getName()));
    }

    private void setAdminAndUpdateControlsUi() {
        boolean isOwnerGroup = !(mGroup == null || mCurrentUser == null)
                && mGroup.isOwner(mCurrentUser.id);

        // The user counts as admin either as this group's owner or through the profile's own
        // isAdmin. A null user with a non-owned group gives false, so the member panel is used.
        this.isAdmin = isOwnerGroup || (mCurrentUser != null && mCurrentUser.isAdmin());

        updateControlsUI();
    }

    @OnClick(R.id.join_group_button)
    public void joinButtonOnClick() {
        // Taps are ignored until both the group and the current user have been set.
        if (mGroup == null || mCurrentUser == null) return;

        joinGroupSubscription(mGroup, mCurrentUser);
    }

    /**
     * Joins the current user to the group
     */
    public void joinGroupSubscription(@NonNull Groups.Group group, @NonNull V3UserProfile currentUser) {
        // Explicit checks throw NullPointerException naming the null argument.
        if (group == null) {
            throw new NullPointerException("group");
        }

        if (currentUser == null) {
            throw new NullPointerException("currentUser");
        }

        // Progress stays on until mJoinObserver completes or errors; both paths turn it off.
        this.mJoinButton.showProgress(true);
        createAndAddSubscription(this.mGroupsCachedRefreshable.joinGroup(group.getId(), currentUser.id), this.mJoinObserver);
    }

    /**
     * Only completion counts as success and onNext is ignored. An error clears the progress, logs
     * to Crashlytics and leaves the join button in place, so the user can retry.
     */
    Observer<Void> mJoinObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            onJoinedToGroup();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            mJoinButton.showProgress(false);

            Crashlytics.logException(new Exception("Error while join to group:", e));
        }

        @Override
        public void onNext(Void aVoid) {

        }
    };

    /**
     * Sets the local joined flag, collapses the description, crossfades from the join button to
     * the panel chosen by isAdmin, and marks the held group as joined. Marking it means a later
     * setGroupAndUpdate with the same object keeps it joined. The listener then receives mGroup,
     * which can be null.
     */
    public void onJoinedToGroup() {
        this.isJoined = true;

        this.mJoinButton.showProgress(false);

        setCollapsed(true);

        ViewUtil.crossfade(this.mJoinButton, getControlPanel());

        if (mGroup != null) {
            mGroup.isJoined = true;
        }

        if (mOnControlButtonsClickListener != null) {
            mOnControlButtonsClickListener.onJoinedToGroup(this.mGroup);
        }
    }

    /**
     * @return not null control panel view
     */
    private View getControlPanel() {
        // Uses the same isAdmin choice as setControlPanel, so the crossfade targets the panel
        // updateControlsUI would show.
        return this.isAdmin ? mAdminPanelView : mMemberPanelView;
    }

    /**
     * Control panel buttons on click, send event to OnControlButtonsClickListener
     * @param view Button view
     */
    @OnClick({
            R.id.user_joined_button,
            R.id.admin_members_button,
            R.id.user_members_button,
            R.id.admin_edit_group_button
    })
    public void onControlButtonsClick(View view) {
        // With no listener set, control clicks are dropped. Each id maps to exactly one listener
        // callback.
        if (mOnControlButtonsClickListener != null) {
            switch (view.getId()) {
                case R.id.admin_members_button : {
                    mOnControlButtonsClickListener.onAdminPanelMembersClicked();
                    break;
                }
                case R.id.user_joined_button : {
                    mOnControlButtonsClickListener.onUserPanelJoinedClicked();
                    break;
                }
                case R.id.user_members_button : {
                    mOnControlButtonsClickListener.onUserPanelMembersClicked();
                    break;
                }
                case R.id.admin_edit_group_button : {
                    mOnControlButtonsClickListener.onAdminPanelEditClicked();
                    break;
                }
            }
        }
    }

    @OnClick(R.id.group_description_text_view)
    public void descriptionOnClick() {
        // Each tap flips between the 4-line collapsed view and the full text.
        setCollapsed(!this.isCollapsed);
    }

    /**
     * Listener for click on control buttons
     */
    public interface OnControlButtonsClickListener {
        void onAdminPanelEditClicked();

        void onAdminPanelMembersClicked();

        void onUserPanelJoinedClicked();

        void onUserPanelMembersClicked();

        /**
         * Called from onJoinedToGroup after a successful join. The group argument is mGroup and
         * may be null.
         */
        void onJoinedToGroup(Groups.Group group);
    }
}
