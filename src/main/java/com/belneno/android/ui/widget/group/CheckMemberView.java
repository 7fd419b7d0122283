/*
 * Row view that shows one group member with an avatar, a name, an email and a checked state.
 * Construction inflates the row layout into the view itself and binds the child views. The hosting
 * activity's Dagger graph then supplies Picasso and the groups refreshable. setMember clears the
 * texts, fills in the member's details, and either loads the avatar URL through Picasso as a
 * circle or shows an initials drawable directly.
 */
package com.belneno.android.ui.widget.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.GroupMember;
import com.belneno.android.model.Groups;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;
import com.belneno.android.util.DrawableHelper;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.transform.CircleTransformation;

import javax.inject.Inject;

public class CheckMemberView extends RxRelativeLayout {

    @InjectView(R.id.member_avatar_image_view) ImageView memberImageVIew;
    @InjectView(R.id.member_name_text_view)    TextView  memberNameTextView;
    @InjectView(R.id.member_email_text_view)   TextView  memberEmailTextView;
    @InjectView(R.id.member_checkbox)          ImageView checkBox;

    @Inject GroupsCachedRefreshable mGroupMembersRefreshable;
    @Inject Picasso                 mPicasso;

    public CheckMemberView(Context context) {
        // Every constructor ends in the three-argument one, so init runs exactly once whichever
        // constructor the inflater calls.
        this(context, null);
    }

    public CheckMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The context must be a DaggerActivity. Any other context fails the cast when injecting.
     */
    private void init() {
        // Inflates with this view as the root, so the layout's children are added to this view and
        // ButterKnife.inject(this) can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_checked_member, this);

        ButterKnife.inject(this);
        ((DaggerActivity) getContext()).inject(this);
    }

    public void setMember(GroupMember member, Groups.Group group) {
        // Cleared first so a reused row never keeps the previous member's text, even when the
        // method returns early.
        memberNameTextView.setText(null);
        memberEmailTextView.setText(null);

        // After this early return, the selection, tag and avatar stay as the previous call left
        // them.
        if (member == null || group == null) {
            return;
        }

        memberNameTextView.setText(member.name);
        memberEmailTextView.setText(member.email);

        setSelected(member.isChecked);
        setTag(member);

        // Null names become empty strings so the initials drawable always gets non-null input.
        String firstName = member.firstName != null ? member.firstName.trim() : "";
        String lastName  = member.lastName  != null ? member.lastName.trim()  : "";

        if (!TextUtils.isEmpty(member.avatarUrl)) {
            // fit waits until the image view has a size and resizes to it, and the initials
            // drawable is shown until the image arrives.
            mPicasso
                .load(TextUtil.checkForEmpty(member.avatarUrl))
                .fit()
                .transform(new CircleTransformation())
                .placeholder(DrawableHelper.getDrawableForName(firstName, lastName))
                .centerCrop()
                .into(memberImageVIew);
        } else {
            // Cancels any pending load for this ImageView so that an older avatar request cannot
            // replace the initials when it finishes.
            mPicasso.cancelRequest(memberImageVIew);
            memberImageVIew.setImageDrawable(DrawableHelper.getDrawableForName(firstName, lastName));
        }
    }

}
