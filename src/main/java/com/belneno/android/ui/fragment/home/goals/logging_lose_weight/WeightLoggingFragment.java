/*
 * Screen for logging the current weight on the ruler. Its subscription zips the latest goal's
 * target weight with the user's most recent logged weight in the goal's date range, prefers the
 * logged weight, falls back to the target, and moves the ruler there. Pressing confirm sends the
 * centered value through LatestGoalRefreshable.logWeight. With the ONLY_LOGGING action it then
 * sets RESULT_OK and finishes the host; with no action argument it posts a LOSS_GOAL WeightEvent
 * carrying the saved pounds.
 */
package com.belneno.android.ui.fragment.home.goals.logging_lose_weight;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.event.WeightEvent;
import com.belneno.android.model.Goal;
import com.belneno.android.model.responses.LogWeightResponse;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LoadWeightRefreshable;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.comparators.BaseDayComparator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

public class WeightLoggingFragment extends RulerFragment {
    private static final Logger logger = Logger.getLogger(WeightLoggingFragment.class);
    public static final String FRAGMENT_TAG = WeightLoggingFragment.class.getSimpleName();
    /**
     * Argument key read by WeightLossGoalFragment for the starting weight.
     */
    public static final String KEY_CURRENT_WEIGHT = "CURRENT_WEIGHT";
    /**
     * Argument key holding a WeightEvent.Weight that selects the save path in logWeight.
     */
    public static final String KEY_ACTION = "ACTION";

    @Inject LoadWeightRefreshable mLoadWeightRefreshable;
    @Inject public CurrentUserCachedRefreshable mCurrentUserRefreshable;


    private final Observer<LogWeightResponse> logWeightObserver = new Observer<LogWeightResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            ErrorUtil.handleError(getActivity(), throwable, R.string.weight_logging_error);
        }

        @Override
        public void onNext(LogWeightResponse logWeightResponse) {
            Activity activity = getActivity();
            if (activity != null) {
                // The null check skips finishing when the response arrives after the fragment has
                // detached.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    };

    private final Observer<Double> weightValueObserver = new Observer<Double>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            // Even on failure, the number title is shown and the ruler is reset to START_POSITION
            // before the error is reported.
            ViewUtil.showView(mNumberTitle);
            updateRuler(START_POSITION);
            ErrorUtil.handleError(getActivity(), throwable, R.string.weight_logging_error);
        }

        @Override
        public void onNext(Double weightValue) {
            ViewUtil.showView(mNumberTitle);
            updateRuler(weightValue);
        }
    };

    private final Observer<LogWeightResponse> logWeightWithTargetObserver = new Observer<LogWeightResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            ErrorUtil.handleError(getActivity(), throwable, R.string.weight_logging_error);
        }

        @Override
        public void onNext(LogWeightResponse logWeightResponse) {
            int lbs = logWeightResponse.getPounds();
            // The event carries the pounds returned by the server response, not the ruler
            // position.
            WeightEvent targetWeightEvent = new WeightEvent(WeightEvent.Weight.LOSS_GOAL, lbs);
            EventBus.getDefault().post(targetWeightEvent);
        }
    };

    public static WeightLoggingFragment newInstance(Bundle args) {
        WeightLoggingFragment fragment = new WeightLoggingFragment();
        // Null args leave the fragment without arguments, which sends logWeight to
        // logWeightWithTarget.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The single subscription loads the initial ruler position.
        return Arrays.asList(getWeight());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // Injection happens only when attached to an activity, and the cast requires the host to
        // be a BaseBelnenoActivity.
        if (activity != null) {
            ((BaseBelnenoActivity)activity).inject(this);
        }
    }

    private void updateRuler(double position) {
        // Casting truncates the weight, so 152.7 becomes position 152; the goal position is passed
        // as -1.
        setupRuler((int) position, -1, TOTAL_ITEM_COUNT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weightLabel.setText(R.string.much_weight_question);
        mConfirmButton.setText(R.string.save_weight);

        // Places the ruler at 500 until getWeight's result arrives and repositions it.
        updateRuler(TOTAL_ITEM_COUNT);
    }


    private Subscription getWeight() {
        ViewUtil.showView(mNumberTitle);

        final Observable<Double> weightGoalObservable = mLatestGoalRefreshable.getSourceObservable(null)
                .map(new Func1<Goal.LatestGoal, Double>() {
                    @Override
                    public Double call(Goal.LatestGoal currentGoal) {
                        return currentGoal.getGoal().getTargetWeight();
                    }
                });
        final Observable<Double> weightObservable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.WeightsByDateResponse>>() {
                    @Override
                    public Observable<Goal.WeightsByDateResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getObservableWeightsByDateWithParameter(byDateParameter);
                    }
                })
                .map(new Func1<Goal.WeightsByDateResponse, Double>() {
                    @Override
                    public Double call(Goal.WeightsByDateResponse weightsByDateResponse) {
                        return getCurrentWeightValue(weightsByDateResponse);
                    }
                });


        // zip pairs the first target weight with the first current weight. With no logged days,
        // getCurrentWeightValue returns 1, so a target of 150 is used. With a last logged weight
        // of 168, 168 is used.
        final Observable<Double> weightValueObservable = Observable.zip(weightGoalObservable, weightObservable, new Func2<Double, Double, Double>() {
            @Override
            public Double call(Double weightGoal, Double currentWeight) {
                // The null check comes first so that comparing against 0d and 1d, which unboxes
                // the Double, cannot throw. 1 is the value getCurrentWeightValue returns for an
                // empty day list.
                if(currentWeight == null || currentWeight == 0d || currentWeight == 1d){
                    return weightGoal;
                } else {
                    return currentWeight;
                }
            }
        });


        return bindObservable(weightValueObservable, weightValueObserver);
    }

    private Observable<Goal.ByDateParameter> getParameterObservable() {
        // Builds the date-range query from the default parameter, filled with the user id and the
        // latest goal's start and end dates.
        return Observable.zip(mCurrentUserRefreshable.getUserId(), mLatestGoalRefreshable.getSourceObservable(null), new Func2<Long, Goal.LatestGoal, Goal.ByDateParameter>() {
            @Override
            public Goal.ByDateParameter call(Long aLong, final Goal.LatestGoal currentGoal) {
                final Goal.ByDateParameter byDateParameter = Goal.ByDateParameter.getDefaultByDateParameter();
                byDateParameter.setUserId(aLong);
                byDateParameter.setStartDate(currentGoal.getGoal().getStartDate());
                byDateParameter.setEndDate(currentGoal.getGoal().getEndDate());

                return byDateParameter;
            }
        });
    }

    private Observable<Goal.WeightsByDateResponse> getObservableWeightsByDateWithParameter(final Goal.ByDateParameter inParam) {
        return mCurrentUserRefreshable.getUserId().flatMap(new Func1<Long, Observable<Goal.WeightsByDateResponse>>() {
            @Override
            public Observable<Goal.WeightsByDateResponse> call(Long aLong) {
                // Overwrites the user id on the same parameter object that getParameterObservable
                // already filled, then loads weights with it.
                inParam.setUserId(aLong);
                return mLoadWeightRefreshable.getObservable(inParam);
            }
        });
    }

    @Override
    public void logWeight() {
        // ONLY_LOGGING goes to onlyLogWeight, any other stored action makes no request, and a
        // missing action key logs the weight and posts the goal event.
        if (getArguments() != null && getArguments().containsKey(KEY_ACTION)) {
            WeightEvent.Weight weight = (WeightEvent.Weight) getArguments().get(KEY_ACTION);
            if(weight != null && weight == WeightEvent.Weight.ONLY_LOGGING){
                onlyLogWeight();
            }
        } else {
            logWeightWithTarget();
        }
    }

    private void onlyLogWeight() {
        int weight = centerLockListener.getCurrentItem();
        // A centered item of 0 sends nothing.
        if(weight != 0){
            Observable<LogWeightResponse> logWeightObservable = mLatestGoalRefreshable.logWeight(weight);
            createAndAddSubscription(logWeightObservable, logWeightObserver);
        }
    }

    private void logWeightWithTarget() {
        int weight = centerLockListener.getCurrentItem();
        if(weight != 0){
            Observable<LogWeightResponse> logWeight = mLatestGoalRefreshable.logWeight(weight);
            createAndAddSubscription(logWeight, logWeightWithTargetObserver);
        }
    }

    private double getCurrentWeightValue(Goal.WeightsByDateResponse weightsByDateResponse) {

        List<Goal.WeightsByDateResponse.Day> list = weightsByDateResponse.getListDays();
        // Sorts the response's own list in place; the element BaseDayComparator puts first
        // supplies the weight.
        Collections.sort(list, new BaseDayComparator());

        // START_POSITION (1) is returned for an empty list, which getWeight treats as no logged
        // weight.
        int position = START_POSITION;
        if (list.size() > 0) {
            position = list.get(0).getPounds();
        }
        return position;
    }
}
