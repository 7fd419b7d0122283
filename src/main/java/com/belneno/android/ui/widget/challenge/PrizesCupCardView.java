/*
 * A card congratulating the current user on a finished challenge. It shows a title chosen by rank,
 * the points awarded for that rank, and a message with the user's place, the participant count
 * and, for step challenges, the step total. Each constructor inflates the layout and binds the
 * views first, and dependency injection runs only outside the layout editor. Callers pass the
 * challenge and its awards to setChallenge, and showPoints separately shows or hides the points
 * line.
 */
package com.belneno.android.ui.widget.challenge;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Challenge;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.NumberUtils;
import com.belneno.android.util.TextUtil;

import java.util.List;

public class PrizesCupCardView extends CardView {

    public PrizesCupCardView(Context context) {
        super(context);
        init();
    }

    public PrizesCupCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrizesCupCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @InjectView(R.id.prizes_cup_title)
    TypefaceTextView prizesCupTitle;

    @InjectView(com.belneno.android.R.id.award_pts_text_view)
    TypefaceTextView awardPtsTextView;

    @InjectView(com.belneno.android.R.id.award_details_text_view)
    TypefaceTextView awardDetailsTextView;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_challenge_prizes_cup, this);
        ButterKnife.inject(this);
        // Injection is skipped in the layout editor, so a preview does not need a DaggerActivity
        // context.
        if (!isInEditMode()) {
            ((DaggerActivity) getContext()).inject(this);
        }
    }

    public void setChallenge(Challenge mChallenge, List<Award> awards) {
        // The current user's rank drives every part of the card: award matching, the title and the
        // place suffix.
        int rank = mChallenge.getCurrentUser().rank;

        if (ListUtil.isNotEmpty(awards)) {
            // Null awards are skipped, and only the first award whose rank equals the user's is
            // shown. With no match, the points view keeps whatever text and visibility it had.
            for (Award award : awards) {
                if (award == null) continue;

                if (award.rank == rank) {
                    awardPtsTextView.setText(TextUtil.string(R.string.pts, award.incentive));
                    awardPtsTextView.setVisibility(VISIBLE);
                    break;
                }
            }
        }

        // Rank 1 gets the winner title, and any other rank, including 0 or a negative value, gets
        // the general congratulation.
        switch (rank) {
            case 1:
                prizesCupTitle.setText(R.string.you_won);
                break;
            default:
                prizesCupTitle.setText(R.string.congrats);
                break;
        }

        String formatRank = getResources().getString(getPlaceSuffix(mChallenge.getCurrentUser().rank));
        // Any space the place format puts around the number is removed, so the rank and its suffix
        // read as one token.
        String rankString = String.format(formatRank, rank).replaceAll(" ", "");
        // The count passed to getQuantityString picks the plural form, and the same count,
        // formatted by NumberUtils, then fills that form's placeholder. The steps string below is
        // built the same way.
        String formatParticipants = getResources().getQuantityString(R.plurals.challenge_participants, mChallenge.totalParticipating);
        String participants = String.format(formatParticipants, NumberUtils.format(mChallenge.totalParticipating));
        String formatSteps = getResources().getQuantityString(R.plurals.steps_plurals, mChallenge.getCurrentUser().totalSteps);
        String steps = String.format(formatSteps, NumberUtils.format(mChallenge.getCurrentUser().totalSteps));


        // Step challenges include the user's step total in the message, while other challenges use
        // the photo message, which takes only the place and the participant count.
        awardDetailsTextView.setText(mChallenge.hasStepsType()
                ? TextUtil.string(R.string.congrats_message_steps, rankString, participants, steps)
                : TextUtil.string(R.string.congrats_message_photo, rankString, participants));


    }


    /**
     * Maps a last digit of 1, 2 or 3 to place_one, place_two and place_few (1, 21, 102), except
     * 11 to 13. Everything else maps to place_many: 4, 10 to 20, 0 and negatives.
     */
    int getPlaceSuffix(int rank) {
        int resId = R.string.place_many;
        // Worked values: 111 gives 11 and 112 gives 12, both within 10 to 20, so both map to
        // place_many. 101 gives 1 and 122 gives 22, so they map to place_one and place_two.
        if (rank % 100 < 10 || rank % 100 > 20) {
            switch (rank % 10) {
                case 1:
                    resId = R.string.place_one;
                    break;
                case 2:
                    resId = R.string.place_two;
                    break;
                case 3:
                    resId = R.string.place_few;
                    break;
            }
        }
        return resId;
    }

    /**
     * setChallenge sets the points view visible when an award matches, so calling this afterwards
     * is what keeps it hidden when incentives are not allowed. Whichever of the two runs last
     * decides the visibility.
     */
    public void showPoints(boolean allowIncentives) {
        int visibility = allowIncentives ? View.VISIBLE : View.GONE;
        awardPtsTextView.setVisibility(visibility);
    }
}
