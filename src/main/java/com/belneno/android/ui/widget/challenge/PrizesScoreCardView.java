/*
 * A card listing a challenge's top three awards as gold, silver and bronze rows. Each constructor
 * inflates the layout and binds the rows, and outside the layout editor the hosting activity
 * injects the ChallengesRefreshable. setChallenge requests that challenge's awards and subscribes
 * through the RxCardView base class. Each emitted awards list is routed by rank into the matching
 * row, and showPoints forwards the incentive flag to all three rows.
 */
package com.belneno.android.ui.widget.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Awards;
import com.belneno.android.model.Challenge;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;
import com.belneno.android.util.ListUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

public class PrizesScoreCardView extends RxCardView {

    public PrizesScoreCardView(Context context) {
        super(context);
        init();
    }

    public PrizesScoreCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrizesScoreCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Inject
    ChallengesRefreshable challengesRefreshable;

    @InjectView(R.id.gold_place)
    PrizesScoreItemView prizesGoldPlaceView;

    @InjectView(R.id.silver_place)
    PrizesScoreItemView prizesSilverPlaceView;

    @InjectView(R.id.bronze_place)
    PrizesScoreItemView prizesBronzePlaceView;

    private Challenge mChallenge;

    /**
     * Completion and errors are ignored, so a failed load leaves the rows as they were. Each
     * non-empty emission updates the rows by rank.
     */
    private Observer<Awards> mAwardsObserver = new Observer<Awards>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Awards awards) {
            // A null Awards object or an empty list changes nothing, so the rows keep any awards
            // set earlier.
            if (awards != null && ListUtil.isNotEmpty(awards.awards)) {
                for (Award award : awards.getAwards()) {
                    setScoreValue(award);
                }
            }
        }
    };

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_card_challenge_score, this);
        ButterKnife.inject(this);

        // avoid error on designer mode
        if(!isInEditMode()) {
            ((DaggerActivity) getContext()).inject(this);
        }
    }

    /**
     * A null challenge is ignored. Each non-null call starts a new awards request for challenge.id
     * and subscribes mAwardsObserver to it, which needs challengesRefreshable to have been
     * injected.
     */
    public void setChallenge(Challenge challenge) {
        if (challenge != null) {
            mChallenge = challenge;
            Observable<Awards> observable = challengesRefreshable.getAwards(challenge.id);
            createAndAddSubscription(observable, mAwardsObserver);
        }
    }

    private void setScoreValue(Award award) {

        // Only ranks 1 to 3 have a row, so awards of any other rank are dropped. If two awards
        // share a rank, the later one in the list wins.
        switch (award.rank) {
            case 1:
                prizesGoldPlaceView.setAward(award);
                break;
            case 2:
                prizesSilverPlaceView.setAward(award);
                break;
            case 3:
                prizesBronzePlaceView.setAward(award);
                break;
            default:
        }
    }

    /**
     * The same flag goes to all three rows, whether or not a row has received an award yet.
     */
    public void showPoints(boolean allowIncentives) {
        prizesGoldPlaceView.allowIncentives(allowIncentives);
        prizesSilverPlaceView.allowIncentives(allowIncentives);
        prizesBronzePlaceView.allowIncentives(allowIncentives);
    }
}
