/*
 * Card that sums up a challenge in three slots (left and center stats, right time status), with
 * join and invite buttons below. Construction inflates the layout, binds the views and injects
 * dependencies. setChallenge must then be called before any render or click, because renderView
 * and the click handlers read the stored challenge. Joining a steps challenge first passes a
 * Google Fit check through FitManager, while a photo challenge joins directly; either way the join
 * result updates the challenge, tells the listener and re-renders. Detaching from the window
 * releases the Fit sync and ends the pending Fit check.
 */
package com.belneno.android.ui.widget.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.event.RefreshStepsChallengeEvent;
import com.belneno.android.managers.FitManager;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.rx_view.RxCardView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.NumberUtils;
import com.belneno.android.util.TextUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class DetailsScoreboardView extends RxCardView {

    /**
     * Set by DaggerActivity.inject in init, after the views are bound. It stays null in the layout
     * editor.
     */
    @Inject
    ChallengesRefreshable challengesRefreshable;

    @InjectView(R.id.left_score_view)
    LinearLayout leftContainer;
    @InjectView(R.id.left_label)
    TextView leftLabel;
    @InjectView(R.id.left_count)
    TextView leftCount;

    @InjectView(R.id.center_score_view)
    LinearLayout centerContainer;
    @InjectView(R.id.center_label)
    TextView centerLabel;
    @InjectView(R.id.center_count)
    TextView centerCount;

    @InjectView(R.id.right_score_view)
    LinearLayout rightContainer;
    @InjectView(R.id.right_in_label)
    TextView rightLabel;
    @InjectView(R.id.right_in_count)
    TextView rightCount;

    @InjectView(R.id.divider)
    View divider;

    @InjectView(R.id.challenge_details_join_button)
    EventButton joinButton;

    @InjectView(R.id.challenge_details_invite_button)
    Button inviteButton;

    @InjectView(R.id.buttons_container)
    View buttonsContainer;

    @Inject
    FitManager mFitManager;

    /**
     * Null until setChallenge is called. renderView and onInviteClick dereference it without a
     * check.
     */
    private Challenge mChallenge;
    private V3UserProfile mUserProfile;
    /**
     * When true, the buttons row is forced visible for challenges not yet started, and the invite
     * button can become the winners button.
     */
    private boolean mAllowEdit;
    /**
     * Holds only the Google Fit check, and each new check ends the previous one.
     */
    private Subscription mWearableSubscription;

    /**
     * Optional. It is told the resulting join state after each join attempt.
     */
    OnChallengeChangeListener onChallengeChangeListener;

    public DetailsScoreboardView(Context context) {
        super(context);
        init();
    }

    public DetailsScoreboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailsScoreboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be attached to this card before ButterKnife.inject, because the binder
        // finds views by id inside this view and throws for any that are missing.
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_challenge_details_scoreboard, this);
        ButterKnife.inject(this);

        // The layout editor has no DaggerActivity, so injection is skipped there. At run time the
        // context must be a DaggerActivity, or the cast throws.
        if (!isInEditMode()) {
            ((DaggerActivity) getContext()).inject(this);
        }
    }

    /**
     * Releasing the Fit sync and ending the Fit check here keeps them from outliving the view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mFitManager.releaseSync(getContext());
        unSubscribe();
    }

    private void unSubscribe() {
        if (mWearableSubscription != null && !mWearableSubscription.isUnsubscribed()) {
            mWearableSubscription.unsubscribe();
        }
    }

    public void setChallenge(Challenge challenge, V3UserProfile userProfile, boolean allowEdit) {
        this.mChallenge = challenge;
        this.mUserProfile = userProfile;
        this.mAllowEdit = allowEdit;

        renderView();
    }

    private void renderView() {
        joinButton.setText(R.string.challenge_join_label, R.string.challenge_join_label);

        // Ended or still-calculating challenges show final results: steps challenges show total
        // steps and rank, and photo challenges show participants and tickets.
        if (mChallenge.challengeState() == Challenge.ChallengeState.ENDED || mChallenge.isCalculating) {
            joinButton.setVisibility(GONE);

            if (mChallenge.hasStepsType()) {
                leftLabel.setText(R.string.challenge_steps_label);
                String steps = NumberUtils.formatNumber(mChallenge.currentUser().totalSteps);
                leftCount.setText(steps);

                centerLabel.setText(R.string.challenge_ranking_label);

                int rank = mChallenge.currentUser().rank;
                String textToShow;
                // Ranks 1 to 3 get an ordinal from DateUtil.suffixOfDay in the challenge_score
                // string and coral text. Any other rank, including 0, shows as rank over
                // participants, so rank 7 of 20 gives "7/20".
                if (rank > 0 && rank < 4) {
                    String suffix = DateUtil.suffixOfDay(rank);
                    textToShow = TextUtil.string(R.string.challenge_score, rank, suffix);
                    centerCount.setTextColor(ColorUtils.getColor(R.color.belneno_coral));
                } else {
                    textToShow = rank + "/" + mChallenge.totalParticipating;
                }
                centerCount.setText(textToShow);
            } else {
                showPhotoParticipantDetails();
            }
        } else if (mChallenge.isUserJoined()) {
            joinButton.setVisibility(GONE);
            leftContainer.setVisibility(VISIBLE);
            centerContainer.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);

            if (mChallenge.isStarted()) {
                if (mChallenge.hasStepsType()) {
                    leftLabel.setText(R.string.challenge_steps_label);
                    String steps = NumberUtils.formatNumber(mChallenge.currentUser().totalSteps);
                    leftCount.setText(steps);

                    centerLabel.setText(R.string.challenge_ranking_label);
                    int rank = mChallenge.currentUser().rank;
                    String textToShow = rank + "/" + mChallenge.totalParticipating;
                    centerCount.setText(textToShow);

                } else {
                    showPhotoParticipantDetails();
                }
            } else {
                showGeneralParticipantsDetails();
            }
        } else {
            // Not joined: a started challenge shows invited and participating counts, while one
            // not yet started shows only the join button and the buttons row. Any other state
            // leaves the slots as they were.
            if (mChallenge.isStarted()) {
                leftLabel.setText(R.string.challenge_invited_label);
                String steps = NumberUtils.formatNumber(mChallenge.totalInvited);
                leftCount.setText(steps);

                centerLabel.setText(R.string.challenge_participating_label);
                steps = NumberUtils.formatNumber(mChallenge.totalParticipating);
                centerCount.setText(steps);
            } else if (mChallenge.isNotStarted()) {
                joinButton.setVisibility(VISIBLE);
                buttonsContainer.setVisibility(VISIBLE);
                leftContainer.setVisibility(GONE);
                centerContainer.setVisibility(GONE);
                divider.setVisibility(GONE);
            }
        }

        // Runs after the state branches and overrides their buttons row. A challenge not yet
        // started shows the invite button, and also the row when editing is allowed, though a row
        // already shown above stays shown. Any other state hides both.
        if (mChallenge.isNotStarted()) {
            inviteButton.setVisibility(VISIBLE);

            if (mAllowEdit) {
                buttonsContainer.setVisibility(VISIBLE);
            }
        } else {
            inviteButton.setVisibility(GONE);
            buttonsContainer.setVisibility(GONE);
        }

        // Overrides the above: an editor of a challenge in winner selection gets the invite button
        // relabelled for winners, which onInviteClick then opens.
        if (mAllowEdit && mChallenge.selectPhotoWinners()) {
            inviteButton.setVisibility(VISIBLE);

            buttonsContainer.setVisibility(VISIBLE);
            inviteButton.setText(R.string.winners_title);
        }

        // The right slot always shows time status and days, whatever the state.
        rightLabel.setText(mChallenge.timeStatus());
        rightCount.setText(mChallenge.shortDaysInfo());
    }

    private void showGeneralParticipantsDetails() {
        leftLabel.setText(R.string.challenge_invited_label);
        String steps = NumberUtils.formatNumber(mChallenge.totalInvited);
        leftCount.setText(steps);

        centerLabel.setText(R.string.challenge_participating_label);
        steps = NumberUtils.formatNumber(mChallenge.totalParticipating);
        centerCount.setText(steps);
    }

    /**
     * Used for photo challenges, where the center slot shows the current user's tickets instead of
     * a rank.
     */
    private void showPhotoParticipantDetails() {
        leftLabel.setText(R.string.challenge_participating_label);
        String participating = NumberUtils.formatNumber(mChallenge.totalParticipating);
        leftCount.setText(participating);

        centerLabel.setText(R.string.challenge_tickets);
        centerCount.setText(String.valueOf(mChallenge.currentUser().totalTickets));
    }

    @OnClick(R.id.challenge_details_invite_button)
    public void onInviteClick() {
        // Mirrors the label set in renderView. Winner selection opens the winners screen;
        // otherwise the create-challenge screen opens at its invite-groups step and asks for a
        // RELOAD_CHALLENGES_LIST result. Both casts require a DaggerActivity context.
        if (mChallenge.selectPhotoWinners()) {
            ActivityUtil.openWinnersSelection((DaggerActivity) this.getContext(), mChallenge);
        } else {
            ActivityUtil.openCreateChallengeActivityForResult((DaggerActivity) this.getContext(), "STEP_INVITE_GROUPS", mChallenge, Constants.ActivityResultRequest.RELOAD_CHALLENGES_LIST);
        }
    }

    @OnClick(R.id.challenge_details_join_button)
    public void changeChallengeState() {
        // Does nothing before setChallenge, when the user has already joined or when the type is
        // missing. Types other than "steps" and "photo" also do nothing.
        if (mChallenge != null && mUserProfile != null) {
            if (mChallenge.isUserJoined() || mChallenge.type == null) {
                return;
            }

            switch (mChallenge.type) {
                case "steps":
                    checkForGoogleFitActive();
                    break;
                case "photo":
                    joinChallenge();
                    break;
            }
        }
    }

    private void checkForGoogleFitActive() {
        // Progress shows before the check. onAllowed continues into joinChallenge, which keeps it
        // showing, and onRejected hides it.
        showProgress();
        // Ending any earlier check first keeps only one Fit callback pending.
        unSubscribe();
        mWearableSubscription = mFitManager.checkForGoogleFitActive(this.getContext(), new FitManager.Verification() {
            @Override
            public void onAllowed() {
                joinChallenge();
            }

            @Override
            public void onRejected() {
                hideProgress();
            }
        });
    }

    private void joinChallenge() {
        if (mChallenge != null) {
            showProgress();
            Observable<Void> observableJoin = challengesRefreshable.joinChallenge(mChallenge.id);
            // createAndAddSubscription comes from RxCardView and delivers the join result to
            // mJoinChallengeObserver.
            createAndAddSubscription(observableJoin, mJoinChallengeObserver);
        }
    }

    private void showProgress() {
        joinButton.showProgress(true);
    }

    private void hideProgress() {
        joinButton.showProgress(false);
    }

    /**
     * Progress is hidden only in onNext and onError; onCompleted just posts
     * RefreshStepsChallengeEvent on the default EventBus so other subscribers reload. On success
     * the challenge is marked joined and the re-render moves it to the joined layout. On error the
     * listener gets the unchanged join state, the error is shown and the view re-renders.
     */
    private Observer<Void> mJoinChallengeObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            EventBus.getDefault().post(new RefreshStepsChallengeEvent());
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
            if (onChallengeChangeListener != null) {
                onChallengeChangeListener.setJoined(mChallenge.isUserJoined());
            }
            ErrorUtil.handleError(getContext(), e, R.string.error_challenge_joining);
            renderView();
        }

        @Override
        public void onNext(Void participant) {
            hideProgress();
            mChallenge.setUserJoined(true);
            if (onChallengeChangeListener != null) {
                onChallengeChangeListener.setJoined(mChallenge.isUserJoined());
            }
            renderView();
        }
    };

    public void setOnChallengeChangeListener(OnChallengeChangeListener onChallengeChangeListener) {
        this.onChallengeChangeListener = onChallengeChangeListener;
    }

    /**
     * Receives the join state after each join result.
     */
    public interface OnChallengeChangeListener {
        void setJoined(boolean joined);
    }
}
