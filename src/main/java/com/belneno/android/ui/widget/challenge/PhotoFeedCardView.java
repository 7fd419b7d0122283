/*
 * A card that shows one photo feed entry: the photo, the poster's avatar and name, how long ago it
 * was posted, and an options control. Each constructor inflates the layout, binds the child views,
 * and then has the hosting activity inject the Picasso instance. setPhotoEntry can therefore only
 * run after construction has finished. Click listeners set on the card are passed to the options
 * view, not to the card itself.
 */
package com.belneno.android.ui.widget.challenge;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Photo;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

/**
 * Photo feed card view
 */
public class PhotoFeedCardView extends CardView {

    @Inject
    Picasso mPicasso;

    @InjectView(R.id.photo_feed_image_view)
    ImageView photoImageView;

    @InjectView(R.id.photo_feed_profile_image)
    ImageView usersAvatarImageView;

    @InjectView(R.id.photo_feed_users_name_text_view)
    TextView usersNameTextView;

    @InjectView(R.id.photo_feed_date_text_view)
    TextView dateTextView;

    @InjectView(R.id.photo_feed_options)
    TextView optionsTextView;

    private int bgColor;

    public PhotoFeedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The avatar placeholder background is resolved once here and reused for every entry bound
        // to this card.
        bgColor = ColorUtils.getColor(R.color.profile_image_text_bg);
        init();
    }

    public PhotoFeedCardView(Context context) {
        this(context, null);
    }

    public PhotoFeedCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflation must come before ButterKnife.inject, because the bound ids only exist once the
        // layout is attached as this card's children.
        inflate(getContext(), R.layout.view_card_challenge_photo_feed, this);
        ButterKnife.inject(this);
        ((DaggerActivity) getContext()).inject(this);
    }

    /**
     * A null entry leaves every view as it was. With a null user, the avatar and name keep their
     * previous values while the photo and date are still updated.
     */
    public void setPhotoEntry(Photo.Entry entry) {
        if (entry != null) {
            mPicasso
                .load(TextUtil.checkForEmpty(entry.photoUrl))
                .into(photoImageView);

            V3UserProfile user = entry.user;
            if (user != null) {
                ImageUtil.putProfileSignImageIntoImageView(mPicasso, user.name, bgColor,
                        user.avatarUrl, usersAvatarImageView);
                usersNameTextView.setText(user.name);
            }

            dateTextView.setText(DateUtil.getElapsedTime(entry.createdAt));

            // A null user short-circuits the check to false, so the company is read only when a
            // user is present, and the options control depends on that company's isGod flag.
            ViewUtil.setVisibility(optionsTextView, user != null && user.company.isGod());
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // options should handle clicks not whole photo feed card
        optionsTextView.setOnClickListener(l);
    }
}
