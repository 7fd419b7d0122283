/*
 * Profile header that inflates its layout, binds its children, receives Picasso and RenderScript
 * from the hosting DaggerActivity, and fills in name, avatar, a background image and a formatted
 * start date. updatePrivate and updatePublic both run setHeaderInfo and differ only in whether the
 * private marker view is shown or removed from layout. The header background is either a blurred,
 * color-filtered copy of the profile image or a flat color.
 */
package com.belneno.android.ui.widget.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.widget.group.BackgroundSquareLinearLayout;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.transform.BlurTransform;
import com.belneno.android.util.transform.ColorFilterTransform;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class ProfileHeaderView extends LinearLayout {
  /**
   * Sample size handed to BlurTransform along with the injected RenderScript.
   */
  private static final int BLUR_SAMPLE_SIZE = 2;

  @InjectView(R.id.profile_image) ImageView mProfileImageView;
  @InjectView(R.id.text_full_name) TextView mFullNameTextView;
  @InjectView(R.id.text_rocking_since) TextView mRockingSinceTextView;
  @InjectView(R.id.header_background) BackgroundSquareLinearLayout mHeaderBackground;
  @InjectView(R.id.layout_private) View mPrivateView;
  @Inject Picasso mPicasso;
  @Inject RenderScript mRenderScript;

  private ProfileHeaderViewButtonListener mProfileHeaderViewButtonListener;

  public ProfileHeaderView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    // Views must be inflated before ButterKnife.inject can find them by ID, and both happen in the
    // constructor so the update methods can be called right after construction.
    inflate(context, R.layout.profile_header, this);
    ButterKnife.inject(this);
    // Layout editors have no DaggerActivity, so injection is skipped there and mPicasso and
    // mRenderScript stay null. At runtime the context must be a DaggerActivity or the cast throws.
    if (!isInEditMode()) {
      ((DaggerActivity) context).inject(this);
    }
  }

  public void updatePrivate(String profileImageUrl, String fullName, Date since) {
    setHeaderInfo(profileImageUrl, fullName, since);
    // VISIBLE shows the private marker; updatePublic uses GONE, so there it also takes no space in
    // the layout.
    mPrivateView.setVisibility(View.VISIBLE);
  }

  public void updatePublic(String profileImageUrl, String fullName, Date since) {
    setHeaderInfo(profileImageUrl, fullName, since);
    mPrivateView.setVisibility(View.GONE);
  }

  public void setHeaderInfo(String profileImageUrl, String fullName, Date since) {
    final Resources res = getResources();
    mFullNameTextView.setText(fullName);
    int bgColor = res.getColor(R.color.profile_image_text_bg);
    // The avatar view is handed to ImageUtil in both cases below; only the header background
    // depends on the URL check.
    ImageUtil.putProfileSignImageIntoImageView(mPicasso, fullName, bgColor, profileImageUrl, mProfileImageView);
    // A null URL or the fixed default avatar URL gets a flat color; any other URL is loaded
    // through Picasso and drawn into the background layout. Picasso applies transforms in the
    // order added, so the blur runs before the multiply/add color filter.
    if (profileImageUrl != null && !profileImageUrl.equals("https://s3.amazonaws.com/vigor-assets/avatars/default.png")) {
      mPicasso.load(TextUtil.checkForEmpty(profileImageUrl))
        .transform(new BlurTransform(mRenderScript, BLUR_SAMPLE_SIZE))
        .transform(new ColorFilterTransform(
          res.getColor(R.color.profile_image_transform_multiply),
          res.getColor(R.color.profile_image_transform_add)
        ))
        .into(mHeaderBackground);
    } else {
      mHeaderBackground.setBackgroundColor(res.getColor(R.color.profile_image_text_bg_blur));
    }
    String format = getResources().getString(R.string.profile_rocking_since_format);
    // The pattern comes from a string resource, and SimpleDateFormat uses the default locale for
    // any month or day names; a new formatter is built on each call.
    final SimpleDateFormat sdf = new SimpleDateFormat(format);
    mRockingSinceTextView.setText(sdf.format(since));
  }

  public void setProfileHeaderViewButtonListener(ProfileHeaderViewButtonListener profileHeaderViewButtonListener) {
    mProfileHeaderViewButtonListener = profileHeaderViewButtonListener;
  }

  /**
   * Callbacks for follow toggling and for opening the following and followed-by lists; the list
   * callbacks receive the header view itself.
   */
  public interface ProfileHeaderViewButtonListener {
    void onToggleFollowed(boolean newFollowedValue);
    void onFollowingClicked(ProfileHeaderView profileHeaderView);
    void onFollowedByClicked(ProfileHeaderView profileHeaderView);
  }
}
