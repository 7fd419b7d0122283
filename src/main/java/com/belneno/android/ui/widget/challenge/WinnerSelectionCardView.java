/*
 * A card that lets the user pick the winning photo for one award of a challenge. setChallenge and
 * setAward supply the data; generate asks ChallengesRefreshable for a random photo and shows it
 * with confirm and deny buttons, confirm saves that photo to the award, and deny deletes it and
 * returns the card to its generate state. Each request shows the progress bar and runs through
 * createAndAddSubscription with an Observer that hides the bar on result or error. Successful
 * generate and confirm results are announced on the default EventBus, and once the award has a
 * user the generate button is disabled.
 */
package com.belneno.android.ui.widget.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Photo;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.rx_view.RxCardView;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.StringUtils;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class WinnerSelectionCardView extends RxCardView {

    /**
     * Background colour handed to ImageUtil with the user's name and avatar URL when the avatar is
     * drawn.
     */
    private int bgColor = ColorUtils.getColor(R.color.profile_image_text_bg);

    @Inject
    Picasso mPicasso;

    @Inject
    ChallengesRefreshable challengesRefreshable;

    @InjectView(R.id.winner_selection_title)
    TextView labelTextView;

    @InjectView(R.id.winner_selection_points_label)
    TextView pointsTextView;

    @InjectView(R.id.winner_selection_avatar)
    ImageView avatarImageView;

    @InjectView(R.id.winner_selection_photo)
    ImageView photoImageView;

    @InjectView(R.id.winner_place_text_view)
    TextView winnerTrophyTextView;

    @InjectView(R.id.winner_selection_details_label)
    TextView detailsTextView;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @InjectView(R.id.winner_generate_button)
    public EventButton generateButton;

    @InjectView(R.id.confirmation_layout)
    public View confirmationLayout;

    @InjectView(R.id.winner_deny_button)
    public TypefaceCompatButton denyButton;

    @InjectView(R.id.winner_confirm_button)
    public TypefaceCompatButton confirmButton;

    public WinnerSelectionCardView(Context context) {
        this(context, null);
    }

    public WinnerSelectionCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinnerSelectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_winner_selection, this);
        // Binding must happen before the styling below, which reads the bound buttons.
        ButterKnife.inject(this);
        // Preview has no DaggerActivity host, so mPicasso and challengesRefreshable stay null there.
        // Otherwise the context must be a DaggerActivity.
        if (!isInEditMode())
            ((DaggerActivity) getContext()).inject(this);

        ViewUtil.colorDrawable(denyButton, ColorUtils.getColor(R.color.belneno_gray_light4));
        ViewUtil.colorDrawable(confirmButton, ColorUtils.getColor(R.color.belneno_seafoam_blue));

        generateButton.setColors(R.color.belneno_seafoam_blue, R.color.belneno_gray_light4);
        generateButton.setTextColors(R.color.white, R.color.belneno_gray_bright2);
        generateButton.setTexts(StringUtils.getSpannableIconLabel(R.string.svg_icon_checked, R.string.confirmed), StringUtils.stringToSpannable(TextUtil.string(R.string.winners_generate)));
        // The button starts active; checkForWinner turns it inactive and disabled once the award
        // has a winner.
        generateButton.setActive(true);
    }

    /**
     * Set by setChallenge and read by the generate, confirm and deny requests for the challenge
     * id.
     */
    private Challenge mChallenge;

    private Award mAward;

    /**
     * The photo offered by the last generate; confirm and deny act only while it is set, and it is
     * cleared only after a successful delete.
     */
    private Photo.Entry mPhotoEntry;


    public void setChallenge(Challenge challenge) {
        mChallenge = challenge;
    }

    /**
     * A null award changes nothing. The label is set only when rank is below
     * Constants.places.length, e.g. rank 0 uses places[0], and a rank at or past the end leaves
     * the label as it was; an existing winner then disables generating and is shown without a
     * photo URL.
     */
    public void setAward(Award award) {
        if (award != null) {
            mAward = award;
            pointsTextView.setText(TextUtil.quantityString(R.plurals.points_plurals, mAward.incentive, mAward.incentive));

            if (award.rank < Constants.places.length) {
                labelTextView.setText(TextUtil.string(R.string.winners_place, Constants.places[award.rank]));
            }
            ViewUtil.colorDrawable(winnerTrophyTextView, award.getPrizeColor());
            checkForWinner();
            setPhoto(award.user, null);
        }
    }

    /**
     * Runs after setAward and after a confirmed save; with no award or no user on it, the buttons
     * keep their current state.
     */
    private void checkForWinner() {
        if (mAward != null && mAward.user != null) {
            confirmationLayout.setVisibility(GONE);
            generateButton.setVisibility(VISIBLE);
            generateButton.setActive(false);
            generateButton.setEnabled(false);
        }
    }

    /**
     * A null user leaves the card unchanged. Otherwise the trophy is hidden and the avatar, photo
     * and name are shown; the photo is cropped to a square of the bb_size dimension and, with
     * onlyScaleDown, is never enlarged beyond its source size.
     */
    private void setPhoto(V3UserProfile user, String photoUrl) {
        if (user != null) {
            winnerTrophyTextView.setVisibility(GONE);
            avatarImageView.setVisibility(VISIBLE);
            photoImageView.setVisibility(VISIBLE);
            int pictureSize = (int) getResources().getDimension(R.dimen.bb_size);
            ImageUtil.putProfileSignImageIntoImageView(mPicasso, user.name, bgColor, user.avatarUrl, avatarImageView);
            mPicasso.load(TextUtil.checkForEmpty(photoUrl))
                    .resize(pictureSize, pictureSize)
                    .onlyScaleDown()
                    .centerCrop()
                    .into(photoImageView);
            detailsTextView.setText(user.name);
        }
    }

    @OnClick(R.id.winner_confirm_button)
    public void onClickConfirm() {
        if (mPhotoEntry != null) {
            progressBar.setVisibility(VISIBLE);
            Photo.Param param = new Photo.Param(mChallenge.id, mAward.id, mPhotoEntry.id, mAward.rank);
            createAndAddSubscription(challengesRefreshable.updateUsersAward(param),
                    new Observer<Award>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorUtil.handleError(getContext(), e, R.string.winners_saving_error);
                            progressBar.setVisibility(GONE);
                        }

                        @Override
                        public void onNext(Award award) {
                            // The saved award replaces the local one, so checkForWinner sees its
                            // user and disables generating; the award and the mode string are
                            // posted for other subscribers.
                            mAward = award;
                            progressBar.setVisibility(GONE);
                            EventBus.getDefault().post(award);
                            EventBus.getDefault().post("PHOTO_GENERATE_MODE");
                            checkForWinner();
                        }
                    });
        }
    }

    @OnClick(R.id.winner_deny_button)
    public void onClickDeny() {
        if (mPhotoEntry != null) {
            progressBar.setVisibility(VISIBLE);
            createAndAddSubscription(challengesRefreshable.deletePhoto(mChallenge.id, mPhotoEntry.id), new Observer<Void>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ErrorUtil.handleError(getContext(), e, R.string.photo_delete_error);
                    progressBar.setVisibility(GONE);
                }

                @Override
                public void onNext(Void aVoid) {
                    // Cleared only on success; after an error the entry is kept and confirm can
                    // still use it.
                    mPhotoEntry = null;
                    progressBar.setVisibility(GONE);
                }
            });
        }
        confirmationLayout.setVisibility(GONE);
        generateButton.setVisibility(VISIBLE);
        winnerTrophyTextView.setVisibility(View.VISIBLE);
        avatarImageView.setVisibility(GONE);
        photoImageView.setVisibility(GONE);
        detailsTextView.setText(R.string.winners_random_description);
    }

    @OnClick(R.id.winner_generate_button)
    public void onClickGenerateWinner() {
        if (mChallenge != null) {
            progressBar.setVisibility(VISIBLE);
            createAndAddSubscription(challengesRefreshable.getRandomPhoto(mChallenge.id),
                    new Observer<Photo.Entry>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorUtil.handleError(getContext(), e, R.string.winners_photo_generating_error);
                            progressBar.setVisibility(GONE);
                        }

                        @Override
                        public void onNext(Photo.Entry photoEntry) {
                            mPhotoEntry = photoEntry;
                            progressBar.setVisibility(View.GONE);
                            // The confirm and deny buttons replace generate even when the result
                            // is null, in which case no photo is shown but the confirm mode is
                            // still posted.
                            confirmationLayout.setVisibility(View.VISIBLE);
                            generateButton.setVisibility(GONE);
                            if (mPhotoEntry != null) {
                                setPhoto(mPhotoEntry.user, mPhotoEntry.photoUrl);
                            }
                            EventBus.getDefault().post("PHOTO_CONFIRM_MODE");
                        }
                    });
        }
    }
}
