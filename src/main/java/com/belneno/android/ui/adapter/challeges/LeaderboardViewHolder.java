/*
 * Fills one leaderboard row from either a Leaderboard entry, which shows steps, or an Award, which
 * shows prize points, and both share the name, rank, avatar and highlight steps. The signed-in
 * user's row is marked twice: with a background drawable on mView and with a colored ring around
 * the circular avatar. Both marks are chosen by comparing the row user's id with currentUserId.
 * The constructor must inject Picasso and the views before any render method runs.
 */
package com.belneno.android.ui.adapter.challeges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Leaderboard;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.DrawableHelper;
import com.belneno.android.util.NumberUtils;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.transform.CircleTransformation;
import com.belneno.android.util.transform.RingTransform;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LeaderboardViewHolder extends RecyclerView.ViewHolder {

    @Inject
    Picasso mPicasso;

    @InjectView(R.id.member_view)
    View mView;
    @InjectView(R.id.leader_board_avatar)
    ImageView mAvatar;
    @InjectView(R.id.leader_board_name)
    TypefaceTextView mName;
    @InjectView(R.id.leader_board_rank)
    TypefaceTextView mRank;

    @InjectView(R.id.leader_board_steps)
    TypefaceTextView mStepsTextView;

    /**
     * Captured once from the item view and used for string and plural lookups.
     */
    Context context;

    /**
     * Injection needs the view context to be a DaggerActivity, and mPicasso must be set before
     * renderAvatar is called.
     */
    public LeaderboardViewHolder(View itemView) {
        super(itemView);
        ((DaggerActivity) itemView.getContext()).inject(this);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    public void renderItem(Long currentUserId, Leaderboard item) {
        // When the item or its user is null nothing is set, so a recycled row keeps its previous
        // text and image. currentUserId must not be null here, because renderAvatar takes a
        // primitive long and unboxing null throws NullPointerException.
        if (item != null && item.user != null) {
            mName.setText(item.user.name);

            renderRank(item.rank);

            renderSteps(item.total);
            renderAvatar(currentUserId, item.user);
            renderBackground(currentUserId, item.user);
        }
    }

    public void renderItem(long currentUserId, Award award) {
        // Awards fill mStepsTextView with points instead of steps, and a null award or user leaves
        // the row unchanged.
        if (award != null && award.user != null) {
            mName.setText(award.user.name);

            renderRank(award.rank);

            setPoints(award.incentive);

            renderAvatar(currentUserId, award.user);
            renderBackground(currentUserId, award.user);
        }
    }

    private void renderBackground(Long currentUserId, V3UserProfile userProfile) {
        if (userProfile.id == currentUserId) {
            mView.setBackgroundResource(R.drawable.background_leader_board);
        } else {
            // Color 0 is fully transparent, which clears any highlight a recycled row still had.
            mView.setBackgroundColor(0);
        }
    }

    private void setPoints(int totalPoints) {
        String formatPoints = TextUtil.string(R.string.pts_spaced, totalPoints);
        mStepsTextView.setText(String.format(formatPoints, totalPoints));
    }

    private void renderSteps(int totalSteps) {
        String steps = NumberUtils.formatNumber(totalSteps);
        // The plural form is picked from the raw count, while the text filled in is the string
        // returned by NumberUtils.
        String formatSteps = context.getResources().getQuantityString(R.plurals.steps_plurals, totalSteps, steps);
        mStepsTextView.setText(String.format(formatSteps, totalSteps));
    }

    private void renderRank(int rank) {
        String formatRank = context.getString(getPlaceSuffix(rank));
        // Spaces are stripped after formatting. For example, rank 22 uses place_two and shows in
        // dark gray, while ranks 1 to 3 show in coral.
        mRank.setText(String.format(formatRank, rank).replaceAll(" ", ""));
        switch (rank) {
            case 1:
            case 2:
            case 3:
                mRank.setTextColor(ColorUtils.getColor(R.color.belneno_coral));
                break;
            default:
                mRank.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark2));
                break;
        }
    }

    private void renderAvatar(long currentUserId, V3UserProfile userProfile) {
        if (userProfile != null) {
            List<Transformation> transformations = new ArrayList<>();
            transformations.add(new CircleTransformation());
            // Picasso applies transformations in list order, so the ring is drawn on the image
            // after it has already been made circular.
            if (userProfile.id == currentUserId) {
                transformations.add(new RingTransform(ColorUtils.getColor(R.color.belneno_seafoam_blue)));
            }

            // fit() waits until mAvatar is laid out and resizes the image to its bounds, and
            // centerCrop then fills them. The placeholder is a drawable built from the user's
            // name.
            mPicasso.load(TextUtil.checkForEmpty(userProfile.avatarUrl))
                    .fit()
                    .transform(transformations)
                    .placeholder(DrawableHelper.getDrawableForName(userProfile.name))
                    .centerCrop()
                    .into(mAvatar);
        }
    }

    /**
     * Ranks whose last two digits are not 10 to 20 choose the suffix by last digit, e.g. 1 or 21
     * gives place_one, 2 gives place_two and 3 gives place_few. All other ranks, including 0,
     * 11 to 13 and negatives, get place_many.
     */
    private int getPlaceSuffix(int n) {
        int res = R.string.place_many;
        // In Java, n % 100 keeps the sign of n, so -1 passes this test, but -1 % 10 is -1, which
        // matches no case.
        if (n % 100 < 10 || n % 100 > 20) {
            switch (n % 10) {
                case 1:
                    res = R.string.place_one;
                    break;
                case 2:
                    res = R.string.place_two;
                    break;
                case 3:
                    res = R.string.place_few;
                    break;
            }
        }
        return res;
    }
}
