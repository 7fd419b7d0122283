/*
 * Shows one group-member row with avatar, name, email and an add button, and sends a join request
 * when the button is pressed. The constructors inflate and bind the layout and inject the
 * refreshable and Picasso. setMember then stores the member and group and fills the views.
 * addToGroup uses that stored pair to call joinGroup, updates the button and the member's checked
 * flag from the result, and tells the listener when the request completes.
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
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.GroupMember;
import com.belneno.android.model.Groups;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;
import com.belneno.android.util.DrawableHelper;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.StringUtils;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.anim.AnimationFactory;
import com.belneno.android.util.transform.CircleTransformation;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

public class InviteMemberView extends RxRelativeLayout {

    /**
     * Optional; while it is null, a completed invite only updates the button.
     */
    private OnMemberInviteListener mListener;

    @Inject GroupsCachedRefreshable mGroupMembersRefreshable;
    @Inject Picasso mPicasso;

    @InjectView(R.id.member_avatar_image_view) ImageView memberImageVIew;
    @InjectView(R.id.member_name_text_view) TextView memberNameTextView;
    @InjectView(R.id.member_email_text_view) TextView memberEmailTextView;
    @InjectView(R.id.member_add_button) EventButton addUserButton;

    /**
     * Both stay null until setMember gets two non-null arguments, and addToGroup refuses to send
     * while either is null.
     */
    private GroupMember mMember;
    private Groups.Group mGroup;

    public void setListener(OnMemberInviteListener listener) {
        mListener = listener;
    }

    public InviteMemberView(Context context) {
        this(context, null);
    }

    public InviteMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_invite_member, this);
        // The layout must be inflated before binding, because binding looks up each child by id
        // and throws when one is missing. The cast that follows requires the context to be a
        // DaggerActivity itself, so a wrapped context throws ClassCastException.
        ButterKnife.inject(this);
        ((DaggerActivity)getContext()).inject(this);
    }

    public void setMember(GroupMember member, Groups.Group group) {
        // A null argument leaves the view showing whatever member it had before.
        if (member == null || group == null) return;
        mMember = member;
        mGroup = group;

        memberNameTextView.setText(member.name);

        memberEmailTextView.setText(member.email);
        setSelected(member.isChecked);
        // The tag lets code that holds only the view find the member it shows.
        setTag(member);
        // Each call passes a pair of values, and setActive below is driven by isChecked, so the
        // button state follows whether the member was already added.
        addUserButton.setTexts(StringUtils.stringToSpannable(R.string.add),
                StringUtils.getSpannableIcon(R.string.svg_icon_checked));
        addUserButton.setColors(R.color.belneno_seafoam_blue, R.color.belneno_gray_light3);
        addUserButton.setTextColors(R.color.white, R.color.black);

        addUserButton.setActive(member.isChecked);

        // Trimmed names, with null treated as empty, feed the name-based drawable; for example "
        // Ann " and null give "Ann" and "".
        final String firstName;
        if (member.firstName != null) {
            firstName = member.firstName.trim();
        } else {
            firstName = "";
        }
        final String lastName;
        if (member.lastName != null) {
            lastName = member.lastName.trim();
        } else {
            lastName = "";
        }

        if (!TextUtils.isEmpty(member.avatarUrl)) {
            mPicasso.load(TextUtil.checkForEmpty(member.avatarUrl))
                    .fit()
                    .transform(new CircleTransformation())
                    .placeholder(DrawableHelper
                                    .getDrawableForName(firstName, lastName)
                    )
                    .centerCrop()
                    .into(memberImageVIew);
        } else {
            // Cancelling stops an earlier load for this reused image view from finishing later and
            // replacing the name drawable.
            mPicasso.cancelRequest(memberImageVIew);
            memberImageVIew.setImageDrawable(DrawableHelper
                    .getDrawableForName(firstName, lastName));
        }
    }

    @OnClick(R.id.member_add_button)
    public void addToGroup() {
        // Pressing before setMember, or for a member already added, only shakes the button.
        if (mGroup == null || mMember == null || mMember.isChecked) {
            AnimationFactory.shakeAnimation(addUserButton);
            return;
        }
        addUserButton.showProgress(true);
        // The local copy ties the callbacks to the member the request was sent for, even if
        // setMember replaces mMember in the meantime.
        final GroupMember member = mMember;
        final Observable<Void> observable = mGroupMembersRefreshable.joinGroup(mGroup.id, member.id);
        bindObservable(observable, new Observer<Void>() {
            @Override
            public void onCompleted() {
                // Completion leaves the button as it is and only notifies the listener.
                if (mListener != null) {
                    mListener.onMemberInvited(member);
                }
            }

            @Override
            public void onError(Throwable e) {
                addUserButton.showProgress(false);
                // The button state is restored from mMember, the member currently shown.
                addUserButton.setActive(mMember.isChecked);
                e.printStackTrace();
                ErrorUtil.handleError(getContext(), e, R.string.error_invite_users);
            }

            @Override
            public void onNext(Void aVoid) {
                // Marking the member here makes a second press shake instead of sending another
                // join request.
                member.isChecked = true;
                addUserButton.showProgress(false);
                addUserButton.setActive(mMember.isChecked);
            }
        });
    }

    public interface OnMemberInviteListener {
        void onMemberInvited(GroupMember member);
    }
}
