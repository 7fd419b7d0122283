/*
 * Goals home screen that picks which child screen to show from the user's latest goal and
 * interests. loadGoalSubscription zips the latest goal with the interests of the first cached
 * current user. GoalsObserver keeps the latest pair and, on completion, places a set-goal screen,
 * an interests picker or a screen for the goal's type under TAG. It may then open the goal-finish
 * screen. While resumed, the fragment listens on the default EventBus for refresh, goal-result and
 * choose-goal events. refreshData hands a refresh to the current goal child when there is one, and
 * otherwise loads everything again.
 */
package com.belneno.android.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.event.GoalRefreshEvent;
import com.belneno.android.event.SetGoalEvent;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.Interest;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.InterestsRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.fragment.base.OverflowMenuFragment;
import com.belneno.android.ui.fragment.home.base.BaseGoalFragment;
import com.belneno.android.ui.fragment.home.goals.EMSGoalFragment;
import com.belneno.android.ui.fragment.home.goals.StressGoalFragment;
import com.belneno.android.ui.fragment.home.goals.WeightGoalFragment;
import com.belneno.android.ui.fragment.startup.InterestsFragment;
import com.belneno.android.ui.fragment.startup.SetGoalFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.FragmentUtils;
import com.belneno.android.util.prefs.BooleanPreference;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

public class HomeGoalFragment extends OverflowMenuFragment {

    public static final String TAG = HomeGoalFragment.class.getSimpleName();

    /**
     * With null args, no arguments are set on the fragment.
     */
    public static HomeGoalFragment newInstance(Bundle args) {
        HomeGoalFragment fragment = new HomeGoalFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_goals, container, false);
    }

    /**
     * These fields are package-visible so HomeGoalFragment$$InjectAdapter can assign them; they
     * must be filled before loadGoalSubscription runs.
     */
    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject
    LatestGoalRefreshable mLatestGoalRefreshable;
    @Inject
    InterestsRefreshable mInterestsRefreshable;
    @Inject
    @Named("was_goal_complete_screen_shown")
    BooleanPreference mWasFinishGoalScreenShown;

    @Override
    protected List<Subscription> createSubscriptions() {
        Subscription goalLatestSubscription = loadGoalSubscription();
        return Collections.singletonList(goalLatestSubscription);
    }

    private Subscription loadGoalSubscription() {
        Observable<Goal.LatestGoal> latestGoalObs = mLatestGoalRefreshable.getSourceObservable(null);
        // take(1) uses only the first user the cached source emits, so later user updates do not
        // start another interests request.
        Observable<Interest> interestsObs = mCurrentUserRefreshable.getObservable()
                .take(1)
                .flatMap(new Func1<V3UserProfile, Observable<Interest>>() {
                    @Override
                    public Observable<Interest> call(V3UserProfile v3UserProfile) {
                        // The interests request is keyed by the user's id.
                        return mInterestsRefreshable.getInterests(v3UserProfile.id);
                    }
                });
        // zip pairs items by position: the first goal with the first interest. It ends when either
        // source completes, so one goal and one interest give exactly one wrapper.
        Observable<Goal.GoalsInterestWrapper> combinedObs = Observable.zip(latestGoalObs, interestsObs, new Func2<Goal.LatestGoal, Interest, Goal.GoalsInterestWrapper>() {
            @Override
            public Goal.GoalsInterestWrapper call(Goal.LatestGoal latestGoal, Interest interest) {
                return new Goal.GoalsInterestWrapper(latestGoal, interest);
            }
        });
        // All decisions about what to display happen in GoalsObserver.
        return createAndAddSubscription(combinedObs, new GoalsObserver());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregister in onPause, so bus events arrive only while
        // the fragment is resumed. Registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getTitle() {
        return NavDrawerItem.GOALS.getTextResourceId();
    }

    @Subscribe
    public void onConfirmAction(InterestsFragment.ConfirmAction action) {
        if (action != null) {
            // Only REFRESH_DATE triggers a refresh; other actions and null are ignored.
            if (action == InterestsFragment.ConfirmAction.REFRESH_DATE) {
                refreshData();
            }
        }
    }

    @Override
    public void refreshData() {
        // TAG is the tag setFragment uses for the child, so this finds the screen currently shown.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag(TAG);
        // A goal child refreshes itself. When there is no child, or the child is the set-goal or
        // interests screen, the whole goal and interests load runs again.
        if (currentFragment != null && currentFragment instanceof BaseGoalFragment) {
            ((BaseGoalFragment) currentFragment).refreshData();
        }
        else {
            loadGoalSubscription();
        }
    }

    @Subscribe
    public void onGoalRefresh(GoalRefreshEvent event) {
        // Results delivered over the bus go through the same handling as real activity results.
        onActivityResult(event.requestCode, event.resultCode, event.data);
    }

    @Subscribe
    public void onShowChooseGoal(SetGoalEvent event) {
        ActivityUtil.openChooseGoal(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, whatever its request code.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case Constants.ActivityResultRequest.RELOAD_GOALS_LIST:
                    refreshData();
                    break;
                case Constants.ActivityResultRequest.RELOAD_CURRENT_GOAL:
                    reloadCurrentGoal();
                    break;
                default:
                    break;
            }
    }

    private void reloadCurrentGoal() {
        // Unlike refreshData, this always reloads goal and interests and never delegates to a goal
        // child.
        loadGoalSubscription();
    }

    @Override
    public void onPause() {
        // Unregistering comes before super.onPause, mirroring registration after super.onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Goals";
    }

    private class GoalsObserver implements Observer<Goal.GoalsInterestWrapper> {

        /**
         * Both fields stay null until onNext runs; if the stream completes with no item,
         * setFragment shows the set-goal screen.
         */
        @Nullable
        private Interest mInterest;

        @Nullable
        private Goal.LatestGoal mLatestGoal;

        @Override
        public void onCompleted() {
            // The choice waits for completion, so it uses the values from the last onNext.
            setFragment();
            if(isNeedToShowGoalFinishActivity())
                ActivityUtil.openGoalFinishActivity(getActivity(), null);
        }

        private void setFragment() {
            Fragment newFragment;
            // Order matters. A missing, empty, cancelled or expired goal shows the set-goal screen
            // even when interests are picked. Example: an expired goal with interests picked shows
            // the set-goal screen, and onCompleted also opens the finish screen if the preference
            // is false.
            if (isNeedToSetNewGoal())
                newFragment = getSetGoalFragment();
            else if (isAnyInterestNotPicked())
                newFragment = getPickInterestFragment();
            else
                newFragment = getGoalFragment();
            // The child is placed under TAG so that refreshData can find it later.
            FragmentUtils.replaceChildFragment(HomeGoalFragment.this, newFragment, TAG);
        }

        private boolean isNeedToSetNewGoal() {
            return mLatestGoal == null
                    || mLatestGoal.isEmpty()
                    || mLatestGoal.isCancelled()
                    || mLatestGoal.isExpired();
        }

        @NonNull
        private SetGoalFragment getSetGoalFragment() {
            return SetGoalFragment.newInstance();
        }

        private boolean isAnyInterestNotPicked() {
            return mInterest == null || !mInterest.isAnyPicked();
        }

        @NonNull
        private InterestsFragment getPickInterestFragment() {
            // REFRESH_DATE is passed here because onConfirmAction reacts to that action.
            return InterestsFragment.newInstance(true, InterestsFragment.ConfirmAction.REFRESH_DATE);
        }

        @Nullable
        private BaseGoalFragment getGoalFragment() {
            BaseGoalFragment newFragment = null;
            if (mLatestGoal != null) {
                GoalType goalType = mLatestGoal.getType();
                // A type with no matching case leaves the result null.
                switch (goalType) {
                    case WeightLossGoal:
                        newFragment = WeightGoalFragment.newInstance();
                        break;
                    case StressReductionGoal:
                        newFragment = StressGoalFragment.newInstance();
                        break;
                    case EatMoveSleepGoal:
                        newFragment = EMSGoalFragment.newInstance();
                        break;
                    default:
                        break;
                }
            }
            return newFragment;
        }

        private boolean isNeedToShowGoalFinishActivity(){
            // The finish screen opens only for an expired goal, and only while the
            // was_goal_complete_screen_shown preference is false.
            return mLatestGoal != null && mLatestGoal.isExpired() && !mWasFinishGoalScreenShown.get();
        }
        @Override
        public void onError(Throwable e) {
            // The progress indicator is hidden before any error handling, so it stops for every
            // error type.
            hideProgressBarIndicator();
            if (e instanceof RetrofitError) {
                handleRetrofitError((RetrofitError) e);
            } else {
                ErrorUtil.handleError(getActivity(), e, R.string.goal_loading_error);
            }
        }

        private void handleRetrofitError(RetrofitError error) {
            // getResponse is null when no HTTP response arrived, which sends the error to the
            // general handler.
            Response response = error.getResponse();
            // A 404 opens the interests screen. Other Retrofit errors show the goal loading error.
            if (response != null && response.getStatus() == Constants.HttpStatusCodes.HTTP_STATUS_NOT_FOUND) {//user don't have interests
                ActivityUtil.openInterests(getActivity());
            } else {
                ErrorUtil.handleError(getActivity(), error, R.string.goal_loading_error);
            }
        }

        @Override
        public void onNext(Goal.GoalsInterestWrapper goalsWrapper) {
            // Each onNext overwrites both values, so only the latest pair is kept.
            this.mLatestGoal = goalsWrapper.getLatestGoal();
            this.mInterest = goalsWrapper.getInterest();
        }
    }
}
