/*
 * Serves the user's latest goal through a cached refreshable and sends goal and log requests to
 * the service for the current user. getSourceObservable fetches the goal from the service and
 * keeps the progress indicator shown while the call runs. getCachedObservable and updateCache read
 * and write the copy held by the cache manager. Most request methods first take the user id from
 * the injected current-user refreshable and then flatMap it into one service call, so each id it
 * emits starts one request. The goal-creating methods also reset the stored goal-complete-screen
 * flag before they build their request.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.StressFollowUp;
import com.belneno.android.model.responses.LogActivityResponse;
import com.belneno.android.model.responses.LogStressResponse;
import com.belneno.android.model.responses.LogWaterResponse;
import com.belneno.android.model.responses.LogWeightResponse;
import com.belneno.android.util.prefs.BooleanPreference;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Singleton, so every injection point shares one instance and one set of injected fields.
 */
@Singleton
public class LatestGoalRefreshable extends BelnenoCachedRefreshable<Void, Goal.LatestGoal> {

    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    @Named("was_goal_complete_screen_shown")
    BooleanPreference mWasFinishGoalScreenShown;

    @Override
    public Observable<Goal.LatestGoal> getSourceObservable(Void aVoid) {
        // doOnSubscribe shows the indicator each time a subscriber attaches, and doAfterTerminate
        // hides it after either completion or error, so a failed fetch does not leave it showing.
        return mBelnenoService.getLatestGoal()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mProgressIndicator.show();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mProgressIndicator.hide();
                    }
                });
    }

    @Override
    protected Observable<Goal.LatestGoal> getCachedObservable(Void aVoid) {
        // The Void argument carries nothing, both here and in updateCache.
        return mCacheManager.getLatestGoal();
    }

    @Override
    protected void updateCache(Void aVoid, Goal.LatestGoal currentGoal) {
        mCacheManager.setLatestGoal(currentGoal);
    }

    /**
     * The flag is cleared inside the flatMap, so it changes only when a user id arrives, not at
     * the moment this method is called.
     */
    public final Observable<Goal.GoalEntry> createEatMoveSleepGoal(final int targetWeight) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.GoalEntry>>() {
                    @Override
                    public Observable<Goal.GoalEntry> call(Long userId) {
                        clearWasFinishGoalScreenShown();
                        // The GoalEntry built from the target weight supplies the start and end
                        // dates that are sent with the weight.
                        Goal.GoalEntry parameter = new Goal.GoalEntry(targetWeight);
                        return mBelnenoService.createEatMoveSleepGoal(userId,
                                parameter.startDate,
                                parameter.endDate,
                                parameter.targetWeight);
                    }
                });
    }

    /**
     * Called by each create method just before its request is built, so a newly created goal
     * starts with the flag false.
     */
    private void clearWasFinishGoalScreenShown() {
        mWasFinishGoalScreenShown.set(false);
    }

    /**
     * Same flow as createEatMoveSleepGoal, but the request goes to the stress-reduction endpoint.
     */
    public final Observable<Goal.GoalEntry> createStressReductionGoal(final int targetWeight) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.GoalEntry>>() {
                    @Override
                    public Observable<Goal.GoalEntry> call(Long userId) {
                        clearWasFinishGoalScreenShown();
                        Goal.GoalEntry parameter = new Goal.GoalEntry(targetWeight);
                        return mBelnenoService.createStressReductionGoal(userId,
                                parameter.startDate,
                                parameter.endDate,
                                parameter.targetWeight);
                    }
                });
    }

    /**
     * Same flow again, sent to the weight-loss endpoint.
     */
    public final Observable<Goal.GoalEntry> createWeightLossGoal(final int targetWeight) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.GoalEntry>>() {
                    @Override
                    public Observable<Goal.GoalEntry> call(Long userId) {
                        clearWasFinishGoalScreenShown();
                        Goal.GoalEntry parameter = new Goal.GoalEntry(targetWeight);
                        return mBelnenoService.createWeightLossGoal(userId,
                                parameter.startDate,
                                parameter.endDate,
                                parameter.targetWeight);
                    }
                });
    }

    /**
     * Uses the flatMap overload with a result selector: for each user id it refetches the latest
     * goal through getSourceObservable, so the progress indicator shows and the cache is not
     * consulted. It then pairs that goal with the id to pick the cancel call. The selector returns
     * an observable, and the trailing flatMap flattens that into the cancellation's goal entry.
     */
    public final Observable<Goal.GoalEntry> cancelLatestGoal() {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.LatestGoal>>() {
                    @Override
                    public Observable<Goal.LatestGoal> call(Long userId) {
                        return getSourceObservable(null);
                    }
                }, new Func2<Long, Goal.LatestGoal, Observable<Goal.GoalEntry>>() {
                    @Override
                    public Observable<Goal.GoalEntry> call(Long userId, Goal.LatestGoal latestGoal) {
                        GoalType goalType = latestGoal.getType();
                        Observable<Goal.GoalEntry> observable = null;
                        // The goal's type picks the cancel endpoint, and the id from getGoal()
                        // names which goal is cancelled.
                        switch (goalType) {
                            case WeightLossGoal:
                                observable = mBelnenoService.cancelWeightLossGoal(userId, latestGoal.getGoal().getId());
                                break;
                            case StressReductionGoal:
                                observable = mBelnenoService.cancelStressReductionGoal(userId, latestGoal.getGoal().getId());
                                break;
                            case EatMoveSleepGoal:
                                observable = mBelnenoService.cancelEatMoveSleepGoal(userId, latestGoal.getGoal().getId());
                                break;
                        }

                        return observable;
                    }
                })
                .flatMap(new Func1<Observable<Goal.GoalEntry>, Observable<Goal.GoalEntry>>() {
                    @Override
                    public Observable<Goal.GoalEntry> call(Observable<Goal.GoalEntry> goalEntryObservable) {
                        return goalEntryObservable;
                    }
                });

    }

    /**
     * Sends a bare weight for the current user; logWeightLoss instead logs against the weight-loss
     * goal and attaches a date.
     */
    public final Observable<LogWeightResponse> logWeight(final int weight) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<LogWeightResponse>>() {
                    @Override
                    public Observable<LogWeightResponse> call(Long userId) {
                        return mBelnenoService.logWeight(userId, weight);
                    }
                });
    }

    public final Observable<LogStressResponse> logStress(final int level) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<LogStressResponse>>() {
                    @Override
                    public Observable<LogStressResponse> call(Long userId) {
                        // The third argument is fixed to false for a new entry; updateStress
                        // passes the caller's followupPerformed in that position.
                        return mBelnenoService.logStress(userId, level, false);
                    }
                });
    }

    public final Observable<LogStressResponse> updateStress(final long stressId, final int level, final boolean followupPerformed, final int stressFollowupId) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<LogStressResponse>>() {
                    @Override
                    public Observable<LogStressResponse> call(Long userId) {
                        return mBelnenoService.updateStress(userId, stressId, level, followupPerformed, stressFollowupId);
                    }
                });
    }

    /**
     * The only request here not keyed by user id; the follow-up id alone selects the record.
     */
    public final Observable<StressFollowUp> getStressFollowUp(final int stressFollowupId) {
        return mBelnenoService.getStressFollowUp(stressFollowupId);
    }

    public final Observable<LogWaterResponse> logWater(final int level) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<LogWaterResponse>>() {
                    @Override
                    public Observable<LogWaterResponse> call(Long userId) {
                        return mBelnenoService.logWater(userId, level);
                    }
                });
    }

    public final Observable<Goal.GoalEntry> logWeightLoss(final int weight) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.GoalEntry>>() {
                    @Override
                    public Observable<Goal.GoalEntry> call(Long userId) {
                        // The date is taken when the user id arrives, not when logWeightLoss is
                        // called.
                        return mBelnenoService.logWeightLossGoal(userId, new Date(), weight);
                    }
                });
    }


    /**
     * Unlike the other request methods this one is not final, so a subclass can override it.
     */
    public Observable<LogActivityResponse> logExercise(final int intensity) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<LogActivityResponse>>() {
                    @Override
                    public Observable<LogActivityResponse> call(Long userId) {
                        return mBelnenoService.logActivity(userId, intensity);
                    }
                });
    }
}
