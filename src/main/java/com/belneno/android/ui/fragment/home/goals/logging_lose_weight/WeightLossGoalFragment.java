/*
 * Screen for choosing a target weight for a weight-loss goal. The starting weight arrives in the
 * KEY_CURRENT_WEIGHT argument and is used as both the ruler's start and its goal position. As the
 * centered value moves, the inherited number title updates and a second label shows how many
 * pounds below the starting weight the choice is, hidden when it is not below. Confirming saves
 * the centered value with logWeightLoss, reloads the latest goal and then finishes the host
 * activity.
 */
package com.belneno.android.ui.fragment.home.goals.logging_lose_weight;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.FragmentUtils;
import com.belneno.android.util.Logger;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class WeightLossGoalFragment extends RulerFragment {
    /**
     * Fallback starting weight and ruler position when no arguments or key are given.
     */
    private final static int INITIAL_POSITION = 1;
    private static final Logger logger = Logger.getLogger(WeightLossGoalFragment.class);
    public static final String FRAGMENT_TAG = WeightLossGoalFragment.class.getSimpleName();
    /**
     * Starting weight against which calcLoseCount measures the loss; it stays 1 unless the
     * arguments supply it.
     */
    int currentWeight = INITIAL_POSITION;

    public static WeightLossGoalFragment newInstance(Bundle args) {
        WeightLossGoalFragment fragment = new WeightLossGoalFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weightLabel.setText(R.string.target_weight_question);
        mConfirmButton.setText(R.string.save_goal);

        Bundle arguments = getArguments();
        int pos = INITIAL_POSITION;
        if (arguments != null) {
            // A missing key also falls back to INITIAL_POSITION, so pos and currentWeight always
            // match.
            currentWeight = arguments.getInt(WeightLoggingFragment.KEY_CURRENT_WEIGHT, INITIAL_POSITION);
            pos = currentWeight;
        }

        setupRuler(pos, currentWeight, TOTAL_ITEM_COUNT);
    }

    @Override
    public void onCenterPositionChanged(int position) {
        // Updates run only when FragmentUtils.isAttached(this) holds, since getString in both
        // methods needs an attached fragment.
        if (FragmentUtils.isAttached(this)) {
            super.onCenterPositionChanged(position);
            mLoseCountTextView.setText(calcLoseCount(position));
        }
    }

    private String calcLoseCount(int position) {
        String lostString = null;
        // Example: a starting weight of 180 and position 165 give 15, which is formatted into
        // weight_target_log_lose_s_pounds and shown. A position of 180 or higher gives 0 or less,
        // hides the label and returns null.
        int weightToLose = currentWeight - position;
        if (weightToLose > 0) {
            if (mLoseCountTextView.getVisibility() == View.GONE) {
                mLoseCountTextView.setVisibility(View.VISIBLE);
            }

            lostString = String.format(getString(R.string.weight_target_log_lose_s_pounds), weightToLose);
        } else {
            if (mLoseCountTextView.getVisibility() == View.VISIBLE) {
                mLoseCountTextView.setVisibility(View.GONE);
            }
        }
        return lostString;
    }

    private final Observer<Goal.LatestGoal> logWeightObserver = new Observer<Goal.LatestGoal>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            ErrorUtil.handleError(getActivity(), throwable, R.string.weight_logging_error);
        }

        @Override
        public void onNext(Goal.LatestGoal latestGoal) {
            Activity activity = getActivity();
            // Runs only after both the goal save and the reload have succeeded.
            activity.finish();
        }
    };

    @Override
    public void logWeight() {
        int weight = centerLockListener.getCurrentItem();
        if(weight != 0){
            // flatMap waits for logWeightLoss to emit the saved entry before reloading the latest
            // goal, so the observer receives the refreshed goal rather than the entry.
            Observable<Goal.LatestGoal> observable = mLatestGoalRefreshable.logWeightLoss(weight).flatMap(new Func1<Goal.GoalEntry, Observable<Goal.LatestGoal>>() {
                @Override
                public Observable<Goal.LatestGoal> call(Goal.GoalEntry goalEntry) {
                    return mLatestGoalRefreshable.getSourceObservable(null);
                }
            });

            createAndAddSubscription(observable, logWeightObserver);
        }
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        Observable<Goal.LatestGoal> latestGoalObservable = mLatestGoalRefreshable.getObservable();

        Subscription latestGoalSubscription = latestGoalObservable.subscribe(new Action1<Goal.LatestGoal>() {
                                                                                  @Override
                                                                                  public void call(Goal.LatestGoal latestGoal) {
                                                                                      double weight = latestGoal.goal.targetWeight;
                                                                                  }
                                                                              },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors loading the latest goal are shown with the same
                                // weight_logging_error message as save failures.
                                ErrorUtil.handleError(getActivity(), throwable, R.string.weight_logging_error);
                            }
                        });
        return Arrays.asList(latestGoalSubscription);

    }
}
