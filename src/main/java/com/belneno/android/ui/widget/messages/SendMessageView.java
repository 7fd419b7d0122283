/*
 * A card that shows the current user's avatar and turns taps into requests to open a message
 * composer. Every constructor runs setupView, which inflates the layout, applies card styling and
 * layout params, binds child views, and injects Picasso and the refreshable from the host
 * activity. renderView draws the avatar from a profile. A tap on the card body calls the listener
 * with false, while a tap on the add-photo view calls it with true. The listener is optional, and
 * taps are dropped while none is set.
 */
package com.belneno.android.ui.widget.messages;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ImageUtil;

import javax.inject.Inject;

public class SendMessageView extends RxCardView implements View.OnClickListener {

    private static final int LAYOUT_VIEW = R.layout.view_send_message;

    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject Picasso mPicasso;

    /**
     * Filled by ButterKnife.inject in setupView, so it is null in any code that runs before that
     * call.
     */
    @InjectView(R.id.user_image_view) ImageView mUserImageView;

    @Nullable OnSendMessageListener mOnSendMessageListener;

    public SendMessageView(Context context) {
        super(context);
        setupView();
    }

    public SendMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public SendMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // The layout is inflated into this view itself, so its children exist before
        // ButterKnife.inject looks them up two steps later.
        inflate(getContext(), LAYOUT_VIEW, this);

        initRootLayout();

        ButterKnife.inject(this);

        // Outside the layout editor the context must be a DaggerActivity, or the cast throws. In the
        // editor nothing is injected and mPicasso stays null.
        if(!isInEditMode()) {
            ((DaggerActivity) getContext()).inject(this);
        }

        // The card handles its own clicks; the add-photo child has its own listener and consumes
        // its taps, so a tap there fires only addPhotoOnClick.
        setOnClickListener(this);
    }

    private void initRootLayout() {
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.card_radius);
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.card_margin_horizontal);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.message_margin_vertical);

        // These params replace whatever layout params the view had, giving card_margin_horizontal
        // on the left and right and message_margin_vertical on the top and bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        setLayoutParams(layoutParams);

        setRadius(cornerRadius);
        // Compat padding makes the card reserve shadow space on every API level, sized from this 1
        // px maximum elevation.
        setMaxCardElevation(1f);
        setUseCompatPadding(true);
    }

    public void renderView(@Nullable V3UserProfile currentUser) {
        setUserAvatar(currentUser);
    }

    /**
     * A null profile leaves the image view as it was rather than clearing it.
     */
    private void setUserAvatar(@Nullable V3UserProfile currentUser) {
        if (currentUser != null) {
            int bgColor = ColorUtils.getColor(R.color.profile_image_text_bg);

            ImageUtil.putProfileSignImageIntoImageView(mPicasso, currentUser.name,
                    bgColor, currentUser.avatarUrl, mUserImageView);
        }
    }

    @Override
    public void onClick(View v) {
        if(mOnSendMessageListener != null) {
            mOnSendMessageListener.onOpenCreateMessage(false);
        }
    }

    @OnClick(R.id.add_photo)
    public void addPhotoOnClick() {
        if(mOnSendMessageListener != null) {
            mOnSendMessageListener.onOpenCreateMessage(true);
        }
    }

    public void setOnSendMessageListener(@Nullable OnSendMessageListener onSendMessageListener) {
        mOnSendMessageListener = onSendMessageListener;
    }

    /**
     * needImage is true only when the tap came from the add-photo view.
     */
    public interface OnSendMessageListener {
        void onOpenCreateMessage(boolean needImage);
    }
}
