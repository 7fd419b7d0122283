/*
 * Base for fragments that start a goal. startGoalClickListener creates a goal of the type held in
 * mGoalType through LatestGoalRefreshable. When creation completes, it reloads the latest goal and
 * posts each result on the default EventBus. Subclasses set mGoalType before the click and attach
 * the listener to their own views. Errors in both the creation step and the reload show the
 * goal-creating error message.
 */
package com.belneno.android.ui.fragment.startup;

import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.util.ErrorUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;

public abstract class StartNewGoalFragment extends SmoothProgressBarFragment{

    @Inject
    LatestGoalRefreshable mLatestGoalRefreshable;

    /**
     * Starts as the weight-loss type, so a click before a subclass changes it creates a
     * weight-loss goal.
     */
    protected GoalType mGoalType = GoalType.WeightLossGoal;

    protected View.OnClickListener startGoalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Goal types without a case in this switch do nothing on click.
            switch (mGoalType) {
                case WeightLossGoal:
                    createWeightLossGoal();
                    break;

                case StressReductionGoal:
                    createStressReductionGoal();
                    break;

                case EatMoveSleepGoal:
                    createEatMoveSleepGoal();
                    break;
            }
        }
    };

    private Observer<Goal.GoalEntry> mGoalObserver = new Observer<Goal.GoalEntry>() {
        @Override
        public void onCompleted() {
            // The entries emitted during creation are ignored; only completion matters, and it
            // starts a fresh load of the latest goal.
            getCurrentGoal();
        }

        @Override
        public void onError(Throwable e) {
                ErrorUtil.handleError(getActivity(), e, R.string.goal_creating_error);
        }

        @Override
        public void onNext(Goal.GoalEntry goalEntry) {

        }
    };

    private Observer<Goal.LatestGoal> mCurrentGoalObserver = new Observer<Goal.LatestGoal>() {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.goal_creating_error);
        }

        @Override
        public void onNext(Goal.LatestGoal latestGoal) {
            // Posts the LatestGoal object itself as the event, so subscribers must listen for that
            // type.
            EventBus.getDefault().post(latestGoal);
        }
    };

    protected void createWeightLossGoal() {
        Observable<Goal.GoalEntry> observable = mLatestGoalRefreshable.createWeightLossGoal(0);
        createAndAddSubscription(observable, mGoalObserver);
    }

    protected void createStressReductionGoal() {
        Observable<Goal.GoalEntry> observable = mLatestGoalRefreshable.createStressReductionGoal(0);
        createAndAddSubscription(observable, mGoalObserver);
    }

    protected void createEatMoveSleepGoal() {
        Observable<Goal.GoalEntry> observable = mLatestGoalRefreshable.createEatMoveSleepGoal(0);
        createAndAddSubscription(observable, mGoalObserver);
    }

    private void getCurrentGoal() {
        Observable<Goal.LatestGoal> observable = mLatestGoalRefreshable.getSourceObservable(null);
        createAndAddSubscription(observable, mCurrentGoalObserver);
    }

}
