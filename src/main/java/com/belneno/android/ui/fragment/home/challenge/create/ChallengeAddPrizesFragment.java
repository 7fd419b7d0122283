/*
 * Second step of a three-step challenge creation, where a prize value is entered for places one to
 * three. Its added subscription loads the challenge's awards through challengesRefreshable and
 * writes each nonzero incentive into the matching place view. When the button is pressed, each
 * loaded award gets its incentive from the matching view, all updates are sent, and only after
 * every update succeeds is the invite-groups step requested over EventBus. mAwardsList and
 * mAwardsError carry the load result between the awards observer and the button handler.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Awards;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.base.CreationBaseFragment;
import com.belneno.android.ui.fragment.home.models.ActionObject;
import com.belneno.android.ui.widget.challenge.PrizesScoreItemView;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ListUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class ChallengeAddPrizesFragment extends CreationBaseFragment {

    // region Constants
    public static final String TAG = ChallengeAddPrizesFragment.class.getSimpleName();
    // endregion

    // region Variables
    @InjectView(R.id.gold_place) PrizesScoreItemView mGoldPlaceView;
    @InjectView(R.id.silver_place) PrizesScoreItemView mSilverPlaceView;
    @InjectView(R.id.bronze_place) PrizesScoreItemView mBronzePlaceView;
    @InjectView(R.id.add_prizes_button) EventStateButton mAddPrizesButton;
    /**
     * Set in onViewCreated through DaggerActivity.inject, so it is null before then and whenever no
     * activity is attached.
     */
    @Inject ChallengesRefreshable challengesRefreshable;
    /**
     * Last list emitted by getAwards; null or empty makes addPrizes skip the updates and go
     * straight to inviting groups.
     */
    private List<Award> mAwardsList;
    /**
     * Set when getAwards fails and cleared when it emits.
     */
    private Throwable mAwardsError;
    // endregion

    // region Interface Override
    public static ChallengeAddPrizesFragment newInstance(@Nullable Bundle arguments) {
        ChallengeAddPrizesFragment fragment = new ChallengeAddPrizesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Add Prizes";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Challenges";
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The awards load is appended to the base class's subscriptions rather than replacing
        // them.
        final List<Subscription> subscriptions = super.createSubscriptions();
        subscriptions.add(getPrizesIdsSubscription());
        return subscriptions;
    }
    // endregion

    // region Android Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_prizes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the host is a DaggerActivity; without an attached activity
        // challengesRefreshable stays null and any later awards call would fail.
        Activity activity = getActivity();
        if (activity != null) {
            ((DaggerActivity) activity).inject(this);
        }

        initAddPrizesButton();
    }
    // endregion

    // region Public Methods
    @Override
    protected void setupToolbar() {
        setTitle(R.string.add_prizes);
        // Fills the number 2 into the step_s_of_3 format string.
        setSubtitle(String.format(getString(R.string.step_s_of_3), 2));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Up navigation plays the slide-out-right transition and goes back; it counts as
            // handled even when no activity is attached.
            case android.R.id.home:
                final Activity activity = this.getActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    activity.onBackPressed();
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    // endregion

    // region Utility Methods
    private void initAddPrizesButton() {
        mAddPrizesButton.setText(R.string.add_prizes, R.string.form_prizes);
        mAddPrizesButton.setActive(true);
        mAddPrizesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addPrizes();
            }
        });
    }

    private void addPrizes() {

        // A failed load blocks submission: the error is shown, a new load is started, and the user
        // must press the button again once it has emitted.
        if (mAwardsError != null) {
            ErrorUtil.handleError(getActivity(), mAwardsError, R.string.challenges_error_create_challenge);
            getPrizesIdsSubscription();
            return;
        }

        // flatMap starts one update per award and toList emits a single list only after all of
        // them complete; for awards ranked 1, 2 and 3 that is three calls and one list of three,
        // while any failure goes to onError instead.
        if(ListUtil.isNotEmpty(mAwardsList)) {
            final Observable<List<Award>> observable = Observable.from(mAwardsList)
                    .flatMap(new Func1<Award, Observable<Award>>() {
                        @Override
                        public Observable<Award> call(final Award award) {
                            // Ranks outside 1 to 3 send an incentive of 0.
                            int incentive = getIncentiveFromUI(award);
                            return challengesRefreshable.updateAwardIncentive(mChallenge.id, award.id, incentive);
                        }
                    })
                    .toList();

            bindObservable(observable, addPrizesObserver);
        } else {

            // With no awards loaded there is nothing to update, so the flow advances at once.
            inviteGroups();
        }
    }

    /**
     * Because the observable is built with toList, onNext runs at most once per submission, so
     * inviteGroups is posted once; onCompleted then hides the progress dialog again.
     */
    private Observer<List<Award>> addPrizesObserver = new Observer<List<Award>>() {
        @Override
        public void onCompleted() {

            hideProgressDialog();
        }

        @Override
        public void onError(final Throwable e) {

            hideProgressDialog();
            // On failure the fragment stays on this step so the user can retry.
            ErrorUtil.handleError(getActivity(), e, R.string.challenges_error_create_challenge);
        }

        @Override
        public void onNext(final List<Award> awardList) {

            hideProgressDialog();
            inviteGroups();
        }
    };

    /**
     * Posts an ActionObject keyed STEP_INVITE_GROUPS that carries the current mChallenge to the
     * default EventBus.
     */
    private void inviteGroups() {

        // Go to Invite Groups Fragment
        EventBus.getDefault().post(new ActionObject("STEP_INVITE_GROUPS", mChallenge));
    }

    /**
     * Maps rank to its view: rank 1 reads gold, rank 2 silver, rank 3 bronze; e.g. an award with
     * rank 2 returns mSilverPlaceView.getValue().
     */
    private int getIncentiveFromUI(final Award award) {
        int value = 0;
        switch (award.rank) {
            case 1:
                value = mGoldPlaceView.getValue();
                break;
            case 2:
                value = mSilverPlaceView.getValue();
                break;
            case 3:
                value = mBronzePlaceView.getValue();
                break;
            default:
                break;
        }
        return value;
    }

    private Subscription getPrizesIdsSubscription() {

        // Needs mChallenge set and challengesRefreshable injected before this runs, since both are
        // dereferenced here.
        Observable<Awards> observable = challengesRefreshable.getAwards(mChallenge.id);
        return createAndAddSubscription(observable, mAwardsObserver);
    }

    /**
     * Errors are recorded so that addPrizes reports them and loads the awards again; the views keep
     * their own values and mAwardsList keeps its previous value.
     */
    private Observer<Awards> mAwardsObserver = new Observer<Awards>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(final Throwable e) {
            mAwardsError = e;
        }

        @Override
        public void onNext(final Awards awards) {

            // A successful emission clears any earlier failure so addPrizes can proceed.
            mAwardsError = null;
            mAwardsList = awards.getAwards();

            // getAwards may return null, in which case no views are touched and addPrizes treats
            // the list as empty.
            if(mAwardsList != null) {

                for(Award award : mAwardsList) {

                    setScoreValue(award);
                }
            }
        }
    };

    private void setScoreValue(final Award award) {
        // A zero incentive leaves the view's current value; e.g. a rank 3 award with incentive 0
        // does not change the bronze view.
        if (award.incentive != 0) {
            switch (award.rank) {
                case 1:
                    mGoldPlaceView.setValue(award.incentive);
                    break;
                case 2:
                    mSilverPlaceView.setValue(award.incentive);
                    break;
                case 3:
                    mBronzePlaceView.setValue(award.incentive);
                    break;
                default:
                    break;
            }
        }
    }
    // endregion
}
