/*
 * Displays one group as a square image with an optional label icon and the group's name.
 * Construction inflates the layout and fills the Dagger and ButterKnife fields; setGroupEntry must
 * then be called before the content is shown, since it sets the group and user id that the image,
 * label and name steps read. On measurement, the image height is set to the available width, which
 * keeps the image square.
 */
package com.belneno.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.typeface.AutoFitTypefaceTextView;
import com.belneno.android.util.ImageUtil;

import java.util.Random;

import javax.inject.Inject;

public class GroupItemView extends LinearLayout
{
    @InjectView(R.id.image)
    ImageView mImage;

    @InjectView(R.id.label)
    ImageView mLabel;

    @InjectView(R.id.name)
    AutoFitTypefaceTextView mName;

    @Inject
    Picasso mPicasso;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    private Groups.Group mGroup;
    private long mUserId;
    /**
     * Returns null until setGroupEntry has been called.
     */
    public Groups.Group getGroup() {return mGroup;}

    public GroupItemView(final Context context)
    {
        this(context, null);
    }

    public GroupItemView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GroupItemView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public GroupItemView(final Context context, final AttributeSet attrs, final int defStyle,
            final int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_group, this, true);
        // The layout editor does not supply a DaggerActivity, so injection is skipped there and the
        // fields stay null. At run time, any other Context fails this cast.
        if (!isInEditMode())
        {
            ((DaggerActivity) getContext()).inject(this);
            ButterKnife.inject(this);
        }
    }

    /**
     * Calls the three steps in a fixed order, each of which reads mGroup and would fail on a null
     * group; mUserId must be set before initLabel, which uses it to check ownership.
     */
    public final void setGroupEntry(final long currentUserId, final Groups.Group group)
    {
        mUserId = currentUserId;
        mGroup = group;
        loadImage();
        initLabel();
        initName();
    }

    private void loadImage()
    {
        // An empty or null URL falls back to a pattern drawable, so every group shows an image.
        final String pictureUrl = mGroup.getPictureUrl();
        if (!TextUtils.isEmpty(pictureUrl))
        {
            ImageUtil.loadRoundedImageIntoView(mPicasso, pictureUrl, mImage);
        }
        else
        {
            ImageUtil.loadRoundedImageIntoView(mPicasso, getPatternImageRes(), mImage);
        }
    }

    /**
     * Maps a random 0 to 5 onto six drawables, with default covering 5. Because a new value is
     * drawn on each call, binding the same group again can show a different pattern.
     */
    @DrawableRes
    private int getPatternImageRes()
    {
        final int patternRes;
        switch (getRandIntFrom0To5())
        {
            case 0:
                patternRes = R.drawable.pattern_blue_1;
                break;
            case 1:
                patternRes = R.drawable.pattern_blue_2;
                break;
            case 2:
                patternRes = R.drawable.pattern_green_1;
                break;
            case 3:
                patternRes = R.drawable.pattern_purple_1;
                break;
            case 4:
                patternRes = R.drawable.pattern_red_1;
                break;
            default:
                patternRes = R.drawable.pattern_red_2;
                break;
        }
        return patternRes;
    }

    private int getRandIntFrom0To5()
    {
        // nextInt(6) returns values from 0 to 5 inclusive, and a new Random is created on each
        // call.
        return new Random().nextInt(6);
    }

    /**
     * A private group shows the lock icon even when the current user owns it; the owner icon
     * appears only for non-private groups owned by mUserId.
     */
    private void initLabel()
    {
        if (mGroup.isPrivate())
        {
            showPrivateIcon();
        }
        else if (mGroup.isOwner(mUserId))
        {
            showOwnerIcon();
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden label takes up no space.
            mLabel.setVisibility(GONE);
        }
    }

    private void showPrivateIcon()
    {
        mLabel.setImageResource(R.drawable.ic_lock_icon);
        // Clears the background, tint and padding that showOwnerIcon may have left on this label.
        mLabel.setBackgroundResource(0);
        mLabel.clearColorFilter();
        mLabel.setPadding(0, 0, 0, 0);
        mLabel.setVisibility(VISIBLE);
    }

    /**
     * Sets a blue circle background, a white tint and padding on all sides equal to the l_size
     * dimension, so the icon sits inside the circle.
     */
    private void showOwnerIcon()
    {
        mLabel.setBackgroundResource(R.drawable.circle_blue);
        mLabel.setImageResource(R.drawable.ic_crone);
        mLabel.setColorFilter(Color.WHITE);
        final int padding =
                getContext().getResources().getDimensionPixelSize(R.dimen.l_size);
        mLabel.setPadding(padding, padding, padding, padding);
        mLabel.setVisibility(VISIBLE);
    }

    private void initName()
    {
        mName.setText(mGroup.name);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Runs before super.onMeasure, so the children are measured with the new height. The image
        // height is set to the width from the spec, for example 320 px wide gives 320 px tall.
        // The cast requires the image's parent to be a RelativeLayout.
        changeHeightOfImage(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Changes height of group image view. The height will be equal to width
     * @param widthMeasureSpec width measure spec of this view
     */
    private void changeHeightOfImage(final int widthMeasureSpec)
    {
        final int widthOfRootView = View.MeasureSpec.getSize(widthMeasureSpec);
        // This lookup, unlike the size read above, runs on every measure pass.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
        // The height is changed and a layout requested only when the width has changed, so later
        // measure passes at the same width do not trigger another layout.
        if (params.height != widthOfRootView)
        {
            params.height = widthOfRootView;
            mImage.requestLayout();
        }
    }
}
