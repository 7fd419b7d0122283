/*
 * Binds GroupDescriptionView's child views from its inflated layout and connects taps to its
 * handler methods. inject looks up each id in source, casts where the field type needs it, and
 * stores six views into the target's fields. It then attaches debouncing click listeners that
 * forward to joinButtonOnClick, descriptionOnClick or onControlButtonsClick. The layout must
 * already be inflated, because every lookup uses findRequiredView and fails on a missing id. reset
 * clears the six field references but leaves the listeners on the views.
 */
package com.belneno.android.ui.widget.group;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

/**
 * A {@code ViewInjector} for {@link com.belneno.android.ui.widget.group.GroupDescriptionView}.
 */
public class GroupDescriptionView$$ViewInjector<T extends GroupDescriptionView> implements ButterKnife.Injector<T>
{
    /**
     * Views and click listeners bindings
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // The description text names both the field and the method tied to this id, and is used in
        // the error raised if the view is absent.
        View joinButtonView = finder.findRequiredView(source, R.id.join_group_button, "field 'mJoinButton' and method 'joinButtonOnClick'");
        // castView checks that the found view is an EventButton and reports the named field if it
        // is not.
        target.mJoinButton = (EventButton) finder.castView(joinButtonView, R.id.join_group_button, "field 'mJoinButton'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on join
        // reaches joinButtonOnClick once rather than starting two join requests.
        joinButtonView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.joinButtonOnClick();
                }
            });
        View descriptionView = finder.findRequiredView(source, R.id.group_description_text_view, "field 'mDescriptionTextView' and method 'descriptionOnClick'");
        target.mDescriptionTextView = (TypefaceTextView) finder.castView(descriptionView, R.id.group_description_text_view, "field 'mDescriptionTextView'");
        // Tapping the description text toggles between its collapsed and expanded state through
        // descriptionOnClick.
        descriptionView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.descriptionOnClick();
                }
            });
        View ownerView = finder.findRequiredView(source, R.id.group_owner_text_view, "field 'mGroupOwnerTextView'");
        target.mGroupOwnerTextView = (TypefaceTextView) finder.castView(ownerView, R.id.group_owner_text_view, "field 'mGroupOwnerTextView'");
        View shadowView = finder.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
        // The field is declared as a plain View, so the found view is stored without a cast.
        target.mShadowView = shadowView;
        View memberPanelView = finder.findRequiredView(source, R.id.member_panel_view, "field 'mMemberPanelView'");
        target.mMemberPanelView = (LinearLayout) finder.castView(memberPanelView, R.id.member_panel_view, "field 'mMemberPanelView'");
        View adminPanelView = finder.findRequiredView(source, R.id.admin_panel_view, "field 'mAdminPanelView'");
        target.mAdminPanelView = (LinearLayout) finder.castView(adminPanelView, R.id.admin_panel_view, "field 'mAdminPanelView'");
        // The four control buttons get no field. Each shares onControlButtonsClick and passes the
        // clicked view p0, so the handler can tell them apart by id.
        View adminMembersView = finder.findRequiredView(source, R.id.admin_members_button, "method 'onControlButtonsClick'");
        adminMembersView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onControlButtonsClick(p0);
                }
            });
        View userJoinedView = finder.findRequiredView(source, R.id.user_joined_button, "method 'onControlButtonsClick'");
        userJoinedView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onControlButtonsClick(p0);
                }
            });
        View userMembersView = finder.findRequiredView(source, R.id.user_members_button, "method 'onControlButtonsClick'");
        userMembersView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onControlButtonsClick(p0);
                }
            });
        View adminEditView = finder.findRequiredView(source, R.id.admin_edit_group_button, "method 'onControlButtonsClick'");
        adminEditView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onControlButtonsClick(p0);
                }
            });
    }

    /**
     * Clears the bound views.
     */
    @Override
    public void reset(T target)
    {
        // Only the six field references are cleared. The click listeners set in inject stay
        // attached to the views.
        target.mJoinButton = null;
        target.mDescriptionTextView = null;
        target.mGroupOwnerTextView = null;
        target.mShadowView = null;
        target.mMemberPanelView = null;
        target.mAdminPanelView = null;
    }

}
