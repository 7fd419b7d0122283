/*
 * Draws one message as a card showing the sender's avatar and name, the date, the body, and an
 * options button. Every constructor runs setupView, which inflates the layout, applies card
 * margins and corner radius, binds the child views, and injects Picasso and the current-user
 * refreshable. renderView stores its three inputs and redraws each part from them, and may be
 * called again on the same card. A click on the options button passes the stored message to the
 * registered listener.
 */
package com.belneno.android.ui.widget.messages;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

public class MessageView extends RxCardView {

  private static final int LAYOUT_VIEW = R.layout.view_message;

  @Inject
  CurrentUserCachedRefreshable mCurrentUserRefreshable;

  @Inject
  Picasso mPicasso;

  /**
   * Set only through renderView and used only to decide whether the options button is shown.
   */
  @Nullable
  private V3UserProfile mCurrentUser;

  @Nullable
  private ActionsWithMessages mActionsWithMessages;

  @Nullable
  private Messages.Message mMessage;

  @InjectView(R.id.user_image_view)
  ImageView mUserImageView;

  @InjectView(R.id.user_name_text_view)
  TypefaceTextView mUserNameTextView;

  @InjectView(R.id.message_date_text_view)
  TypefaceTextView mMessageDateTextView;

  @InjectView(R.id.message_text_view)
  TypefaceTextView mMessageTextView;

  @InjectView(R.id.options_button)
  TypefaceTextView mOptionsButton;

  public MessageView(Context context) {
    super(context);
    setupView();
  }

  public MessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupView();
  }

  public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupView();
  }

  @SuppressWarnings("ConstantConditions")
  private void setupView() {
    // Inflation must come before ButterKnife.inject, which looks up the inflated child views.
    // Dependency injection is skipped in the layout editor, where the context is not a
    // DaggerActivity.
    inflate(getContext(), LAYOUT_VIEW, this);
    initRootLayout();
    ButterKnife.inject(this);
    if (!isInEditMode()) {
      ((DaggerActivity) getContext()).inject(this);
    }
  }

  private void initRootLayout() {
    // All sizes come from dimension resources in pixels, so the card spacing follows the device
    // density.
    int radius = getResources().getDimensionPixelSize(R.dimen.card_radius);
    int marginHorizontal = getResources().getDimensionPixelSize(R.dimen.card_margin_horizontal);
    int marginVertical = getResources().getDimensionPixelSize(R.dimen.message_margin_vertical);
    // Full width and content height, with equal margins on both sides and on top and bottom.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
    setLayoutParams(layoutParams);
    setRadius(radius);
    setMaxCardElevation(1);
    // With compat padding, the card reserves room for its shadow on every platform version instead
    // of letting the shadow overlap its neighbours.
    setUseCompatPadding(true);
  }

  /**
   * May be called again on a reused card. A null user or creation date leaves the name, avatar or
   * date blank.
   */
  public void renderView(@Nullable V3UserProfile currentUser,
                         @Nullable ActionsWithMessages actionsWithMessages,
                         @Nullable Messages.Message message) {
    mCurrentUser = currentUser;
    mActionsWithMessages = actionsWithMessages;
    mMessage = message;
    mMessageTextView.setText(getMessageBody());
    setUserData();
    setMessageDate();
    renderOptionsButton();
  }

  private String getMessageBody() {
    return mMessage != null ? mMessage.getBody() : "";
  }

  private void renderOptionsButton() {
    // For example, an admin always sees the button. A non-admin who neither owns the object nor
    // wrote the message does not. With a null current user the button is always hidden.
    boolean isOwnerOfMessage = mCurrentUser != null &&
        (mCurrentUser.isAdmin() ||
            mActionsWithMessages != null && mActionsWithMessages.isOwnerOfObjectWhereAreMessages(mCurrentUser.id) ||
            mMessage != null && mMessage.isOwner(mCurrentUser.id));
    ViewUtil.setVisibility(mOptionsButton, isOwnerOfMessage);
  }

  private void setMessageDate() {
    if (mMessage != null && mMessage.getCreatedAt() != null) {
      // The pattern uses a 12-hour clock with an AM or PM marker.
      mMessageDateTextView.setText(
          DateUtil.dateToString("MMM dd, hh:mm aa", mMessage.getCreatedAt()));
    } else {
      mMessageDateTextView.setText("");
    }
  }

  private void setUserData() {
    // The sender comes from the message, not from the current user, so a message with no user
    // clears both name and avatar.
    V3UserProfile user = mMessage != null ? mMessage.getUser() : null;
    setUserName(user);
    setUserAvatar(user);
  }

  private void setUserName(V3UserProfile user) {
    if (user != null) {
      mUserNameTextView.setText(user.name);
    } else {
      mUserNameTextView.setText("");
    }
  }

  private void setUserAvatar(V3UserProfile userProfile) {
    if (userProfile != null) {
      ImageUtil.putUserImageIntoImageView(mPicasso, userProfile.name, userProfile.avatarUrl, mUserImageView);
    } else {
      // Cancelling the pending Picasso load first stops an earlier request on a reused card from
      // filling the image after it has been cleared.
      mPicasso.cancelRequest(mUserImageView);
      mUserImageView.setImageDrawable(null);
    }
  }

  public interface OnMessageViewButtonsClickListener {
    void optionsButtonOnClick(Messages.Message message);
  }

  /**
   * Package-private and null until set; while null, options clicks are ignored.
   */
  OnMessageViewButtonsClickListener mOnMessageViewButtonsClickListener;

  @OnClick(R.id.options_button)
  public void optionsButtonOnClick() {
    if (mOnMessageViewButtonsClickListener != null) {
      mOnMessageViewButtonsClickListener.optionsButtonOnClick(mMessage);
    }
  }

  public void setOnMessageViewButtonsClickListener(OnMessageViewButtonsClickListener onMessageViewButtonsClickListener) {
    mOnMessageViewButtonsClickListener = onMessageViewButtonsClickListener;
  }
}
