/*
 * List row for one Challenge. init inflates view_item_challenge into this layout, binds its views
 * through ButterKnife and its services through the host Dagger activity. setChallengeEntry then
 * fills in the name, details, image, type icon, participant count, date and join button. A click
 * on the join button changes membership: a joined user leaves, an unjoined user joins a photo
 * challenge directly, and a steps challenge first has to pass a Google Fit check. Each request
 * shows progress on the button; on success the model's joined flag is flipped and the changing
 * parts are redrawn. Detaching releases the Fit sync and cancels a pending Fit check.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.managers.FitManager;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.ImagePattern;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.rx_view.RxLinearLayout;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.StringUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ChallengeItemView extends RxLinearLayout {

    private static final Logger logger = Logger.getLogger(ChallengeItemView.class);

    @InjectView(R.id.challenge_image_view)
    ChallengeImageView mChallengeImageView;

    @InjectView(R.id.challenge_item_name)
    TextView            mChallengeItemName;
    @InjectView(R.id.challenge_item_details)
    TextView            mChallengeItemDetails;
    @InjectView(R.id.challenge_item_date)
    TextView            mChallengeItemDate;
    @InjectView(R.id.participants_text_view)
    TextView            mParticipantsTextView;
    @InjectView(R.id.join_challenge_button)
    EventButton         mJoinChallengeButton;
    @InjectView(R.id.challenge_type_logo)
    TextView            logoTextView;

    @Inject
    Picasso             mPicasso;
    @Inject
    ChallengesRefreshable challengesRefreshable;
    @Inject
    FitManager          mFitManager;

    /**
     * Null until setChallengeEntry runs; the private setters and updateChallengeEntry dereference
     * it without checking.
     */
    private Challenge mChallenge;
    /**
     * Tracks only the Google Fit check, so it can be cancelled; join and leave requests go through
     * createAndAddSubscription instead.
     */
    private Subscription mWearableSubscription;
    /**
     * Stored for callers through getPosition; the view itself never reads it.
     */
    private int mPosition;

    public ChallengeItemView(Context context) {
        this(context, null);
    }

    public ChallengeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
        // With attachToRoot set to true the layout's children become children of this view, which
        // is where ButterKnife.inject(this) looks for them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_challenge, this, true);

        // In the layout editor no injection happens, so the bound fields and services stay null
        // there.
        if (!isInEditMode()) {
            // Views must be bound before the button setters below; the host context must be a
            // DaggerActivity or the cast throws.
            ButterKnife.inject(this);
            ((DaggerActivity) getContext()).inject(this);
            // These setters take resource ids, not resolved colors.
            mJoinChallengeButton.setPassiveColor(R.color.button_primary_normal);
            mJoinChallengeButton.setActiveTextColor(R.color.black);
            mJoinChallengeButton.setPassiveTextColor(R.color.white);
        }
    }

    /**
     * With a null challenge the position is still stored, but the row keeps the content it showed
     * before.
     */
    public final void setChallengeEntry(Challenge challenge, int position) {
        mChallenge = challenge;
        mPosition = position;
        if (mChallenge != null) {
            setChallengeNameAndDetails();
            setChallengeImage();
            setChallengeLogo();
            setChallengeParticipants();
            setChallengeDate();
            updateJoinButton();
        }
    }

    /**
     * Redraws only what joining or leaving changes; it requires a non-null mChallenge.
     */
    public void updateChallengeEntry() {
        updateJoinButton();
        setChallengeImage();
        setChallengeParticipants();
    }

    private void updateJoinButton() {
        // INVISIBLE rather than GONE keeps the button's layout space when participation is off.
        if (mChallenge.allowParticipation) {
            mJoinChallengeButton.setVisibility(VISIBLE);
            int labels[] = new int[]{R.string.challenge_join, R.string.challenge_participating};
            // The join label is passed as plain text and the participating label with a check icon
            // in front; the model's joined flag then goes to setActive.
            mJoinChallengeButton.setTexts(StringUtils.stringToSpannable(labels[0]), StringUtils.getSpannableIconLabel(R.string.svg_icon_check, labels[1]));
            mJoinChallengeButton.setActive(mChallenge.isUserJoined());
        } else {
            mJoinChallengeButton.setVisibility(INVISIBLE);
        }
    }

    private void setChallengeNameAndDetails() {
        mChallengeItemName.setText(mChallenge.name);
        mChallengeItemDetails.setText(mChallenge.description);
    }

    private void setChallengeImage() {
        final String pictureUrl = mChallenge.getPictureUrl();
        // A null or empty URL falls back to a bundled pattern chosen from the challenge state.
        if (!TextUtils.isEmpty(pictureUrl)) {
            ImageUtil.loaImageIntoView(mPicasso, pictureUrl, mChallengeImageView);
        } else {
            setMockPatter();
        }
    }

    private void setMockPatter() {
        // RED_1 remains the result for any state that neither switch matches.
        int imageId = ImagePattern.RED_1.getImageId();

        // Worked example: a joined user in a STARTED challenge gets GREEN_1, while an unjoined
        // user in an ENDED challenge gets BLUE_2; IS_CALCULATING shares the ENDED image in both
        // branches.
        if (mChallenge.isUserJoined()) {
            switch (mChallenge.challengeState()) {
                case NOT_STARTED:
                    imageId = ImagePattern.PURPLE_1.getImageId();
                    break;
                case STARTED:
                    imageId = ImagePattern.GREEN_1.getImageId();
                    break;
                case IS_CALCULATING:
                case ENDED:
                    imageId = ImagePattern.BLUE_1.getImageId();
                    break;
            }
        } else {
            switch (mChallenge.challengeState()) {
                case NOT_STARTED:
                    imageId = ImagePattern.RED_2.getImageId();
                    break;
                case STARTED:
                    imageId = ImagePattern.RED_1.getImageId();
                    break;
                case IS_CALCULATING:
                case ENDED:
                    imageId = ImagePattern.BLUE_2.getImageId();
                    break;
            }
        }
        mChallengeImageView.setImageResource(imageId);
    }

    private void setChallengeLogo() {
        // Only "photo" and "steps" set an icon; any other type leaves logoTextView unchanged.
        if (!TextUtils.isEmpty(mChallenge.type)) {
            switch (mChallenge.type) {
                case "photo":
                    logoTextView.setText(R.string.svg_icon_photo_challenge);
                    break;
                case "steps":
                    logoTextView.setText(R.string.svg_icon_steps_challenge);
                    break;
            }
        }
    }

    private void setChallengeParticipants() {
        // The count both selects the plural form and fills the placeholder, so 1 picks the "one"
        // form and 5 the "other" form in English.
        String text = getResources().getQuantityString(R.plurals.challenge_participants, mChallenge.totalParticipating, mChallenge.totalParticipating);
        mParticipantsTextView.setText(text);
    }

    private void setChallengeDate() {
        mChallengeItemDate.setVisibility(VISIBLE);
        mChallengeItemDate.setText(mChallenge.daysInfo());
    }

    public Challenge getChallenge() {
        return mChallenge;
    }

    @OnClick(R.id.join_challenge_button)
    public void changeChallengeState() {
        // The click is ignored when there is no challenge or participation is off. A joined user
        // leaves whatever the type; an unjoined user with a null or unrecognised type gets no
        // action.
        if (mChallenge != null && mChallenge.allowParticipation) {
                if (mChallenge.isUserJoined()) {
                    leaveChallenge();
                } else if (mChallenge.type != null) {
                    switch (mChallenge.type) {
                        case "photo":
                            joinChallenge();
                            break;
                        case "steps":
                            checkForGoogleFitActive();
                            break;
                    }
                }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called on every detach, whether or not a Fit check ever ran.
        mFitManager.releaseSync(getContext());
        unSubscribe();
    }

    private void unSubscribe() {
        if (mWearableSubscription != null && !mWearableSubscription.isUnsubscribed()) {
            mWearableSubscription.unsubscribe();
        }
    }

    /**
     * Progress stays on until onError or onNext hides it; onCompleted does nothing.
     */
    private void joinChallenge() {
        showProgress();
        Observable<Void> observableJoin = challengesRefreshable.joinChallenge(mChallenge.id);
        createAndAddSubscription(observableJoin, new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                // The joined flag is left unchanged on failure, so the refresh puts the button
                // back to its previous state.
                ErrorUtil.handleError(getContext(), e, R.string.error_challenge_joining);
                updateChallengeEntry();
            }

            @Override
            public void onNext(Void aVoid) {
                hideProgress();
                // The flag is flipped only after the server answers, so the button follows the
                // confirmed state.
                mChallenge.setUserJoined(true);
                updateChallengeEntry();
            }
        });
    }

    private void leaveChallenge() {
        showProgress();
        Observable<Void> observableDelete = challengesRefreshable.leaveChallenge(mChallenge.id);
        createAndAddSubscription(observableDelete, new Observer<Void>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                // Unlike joining, a failed leave shows no error message and only restores the row.
                hideProgress();
                updateChallengeEntry();
            }

            @Override
            public void onNext(Void aVoid) {
                hideProgress();
                mChallenge.setUserJoined(false);
                updateChallengeEntry();
            }
        });
    }

    private void checkForGoogleFitActive(){
        showProgress();
        // Any earlier pending check is cancelled first, so repeated taps leave only one check
        // running.
        unSubscribe();
        mWearableSubscription = mFitManager.checkForGoogleFitActive(getContext(), new FitManager.Verification() {
            @Override
            public void onAllowed() {
                // joinChallenge calls showProgress again, so the progress indicator stays on until
                // the join result arrives.
                joinChallenge();
            }

            @Override
            public void onRejected() {
                // On rejection no request is made, so the button stays in the unjoined state.
                hideProgress();
            }
        });
    }

    private void showProgress() {
        mJoinChallengeButton.showProgress(true);
    }

    private void hideProgress() {
        mJoinChallengeButton.showProgress(false);
    }

    public int getPosition() {
        return mPosition;
    }
}
