/*
 * Binds a MemberViewHolder's fields to the views inside one member row, looking each one up by
 * resource id in the source view. inject fills all nine fields in a fixed order, and reset sets
 * each of them back to null so that the holder stops referring to the row.
 */
package com.belneno.android.ui.adapter.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class GroupMembersAdapter$MemberViewHolder$$ViewInjector<T extends GroupMembersAdapter.MemberViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View _view_member;
        View _view_description;
        View _view_titleGroup;
        View _view_name;
        View _view_avatar;
        View _view_removeButton;
        View _view_swipeView;
        View _view_tags;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // row, so a layout missing any of these ids cannot be bound.
        _view_member = finder.findRequiredView(source, R.id.member_view, "field 'mMemberView'");
        // castView checks the view against the field's type, and the same description string is
        // reused so that a wrong widget type reports which field was affected.
        target.mMemberView = (LinearLayout) finder.castView(_view_member, R.id.member_view, "field 'mMemberView'");
        _view_description = finder.findRequiredView(source, R.id.description_view, "field 'mDescriptionView'");
        target.mDescriptionView = (LinearLayout) finder.castView(_view_description, R.id.description_view, "field 'mDescriptionView'");
        _view_titleGroup = finder.findRequiredView(source, R.id.group_item_description, "field 'mGroupItemDescription'");
        target.mGroupItemDescription = (TypefaceTextView) finder.castView(_view_titleGroup, R.id.group_item_description, "field 'mGroupItemDescription'");
        _view_name = finder.findRequiredView(source, R.id.member_name_text_view, "field 'tvMemberName'");
        target.tvMemberName = (TypefaceTextView) finder.castView(_view_name, R.id.member_name_text_view, "field 'tvMemberName'");
        _view_avatar = finder.findRequiredView(source, R.id.member_avatar_image_view, "field 'imMemberAvatar'");
        target.imMemberAvatar = (ImageView) finder.castView(_view_avatar, R.id.member_avatar_image_view, "field 'imMemberAvatar'");
        _view_removeButton = finder.findRequiredView(source, R.id.remove_text_view, "field 'mRemoveTextView'");
        target.mRemoveTextView = (TextView) finder.castView(_view_removeButton, R.id.remove_text_view, "field 'mRemoveTextView'");
        _view_swipeView = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
        target.mSwipeLayout = (SwipeLayout) finder.castView(_view_swipeView, R.id.swipe, "field 'mSwipeLayout'");
        // mOpenSwipe is declared as a plain View, so the result is assigned without a cast.
        target.mOpenSwipe = finder.findRequiredView(source, R.id.open_swipe, "field 'mOpenSwipe'");
        _view_tags = finder.findRequiredView(source, R.id.tags, "field 'tags'");
        target.tags = (LinearLayout) finder.castView(_view_tags, R.id.tags, "field 'tags'");
    }

    public void reset(T target) {
        // Every field set in inject is cleared here, which keeps reset in step with inject when
        // fields are added or removed.
        target.mMemberView = null;
        target.mDescriptionView = null;
        target.mGroupItemDescription = null;
        target.tvMemberName = null;
        target.imMemberAvatar = null;
        target.mRemoveTextView = null;
        target.mSwipeLayout = null;
        target.mOpenSwipe = null;
        target.tags = null;
    }
}
