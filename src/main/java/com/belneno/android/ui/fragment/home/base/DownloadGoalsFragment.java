/*
 * Loads a user's day-by-day weight, meal, water, activity, stress and sleep records for a goal's
 * date range, and passes each result to listener callbacks that subclasses register through the
 * protected setters. getParameterObservable builds the date range from the latest goal, or from
 * that goal's best week when no active goal exists, and every loader chains off it with flatMap.
 * Per-goal-type loaders zip several record streams into one Goal.ZipResponse, which
 * mGetMergedResponseObserver splits by record type, while the single-type list methods bind their
 * own observers. The refreshables are injected in onViewCreated, so loading must start after that,
 * and mGoal and mGoalType are shared state rewritten during loading.
 */
package com.belneno.android.ui.fragment.home.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.model.finish.BestWeek;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.BestWeekRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadActivityRefreshable;
import com.belneno.android.rx.refreshables.LoadMealRefreshable;
import com.belneno.android.rx.refreshables.LoadSleepRefreshable;
import com.belneno.android.rx.refreshables.LoadStressRefreshable;
import com.belneno.android.rx.refreshables.LoadWaterRefreshable;
import com.belneno.android.rx.refreshables.LoadWeightRefreshable;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetActivityByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetGoalByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetMealsByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetSleepByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetStressByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetWaterByDay;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetWeightsByDate;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func6;

public abstract class DownloadGoalsFragment extends SmoothProgressBarFragment implements HasParameterObservable {

    private static final Logger logger = Logger.getLogger(DownloadGoalsFragment.class);
    private static final String TAG = DownloadGoalsFragment.class.getSimpleName();

    /**
     * These refreshables are set only by the injection in onViewCreated. They are null before it,
     * and every loader below dereferences them.
     */
    @Inject
    public CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    LoadSleepRefreshable mLoadSleepRefreshable;

    @Inject
    LoadWeightRefreshable mLoadWeightRefreshable;

    @Inject
    LoadMealRefreshable mLoadMealRefreshable;

    @Inject
    LoadWaterRefreshable mLoadWaterRefreshable;

    @Inject
    LoadActivityRefreshable mLoadActivityRefreshable;

    @Inject
    LoadStressRefreshable mLoadStressRefreshable;

    @Inject
    public LatestGoalRefreshable mLatestGoalRefreshable;

    @Inject
    public BestWeekRefreshable mBestWeekRefreshable;
    /**
     * Selects which records getByDayFromServerByGoalType zips. It stays null until setupGoalType
     * runs, which happens either from a subclass or when getParameterObservable reloads the goal.
     */
    private GoalType mGoalType;
    /**
     * Overwritten with the latest goal each time a parameter is built. The weights callbacks
     * receive it, so they see whichever goal the most recent parameter build stored.
     */
    protected Goal.LatestGoal mGoal;

    /**
     * Every listener is optional. A null listener makes the matching observers skip that record
     * type instead of failing.
     */
    private OnGetGoalByDay onGetGoalByDay;

    private OnGetMealsByDay onGetMealsByDay;
    private OnGetWeightsByDate onGetWeightsByDate;
    private OnGetWaterByDay onGetWaterByDay;
    private OnGetActivityByDay onGetActivityByDay;
    private OnGetStressByDay onGetStressByDay;
    private OnGetSleepByDay onGetSleepByDay;

    /**
     * Receives one Goal.ZipResponse per zipped emission. For a WeightLossGoal the list holds
     * weights, meals and activity in that order, so onGetGoalByDay gets the whole list first, then
     * the loop calls the weights, meals and activity listeners in turn.
     */
    protected final Observer<Goal.ZipResponse> mGetMergedResponseObserver = new Observer<Goal.ZipResponse>() {

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            // Errors are printed and then reported through ErrorUtil with one generic message. zip
            // fails as a whole when any of its sources fails, so a single message covers all of
            // them.
            e.printStackTrace();
            ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
        }

        @Override
        public void onNext(Goal.ZipResponse zipResponse) {
            final int size = zipResponse.getResponses().size();

            // The goal listener gets the raw list before any per-type listener runs.
            if (onGetGoalByDay != null) {
                onGetGoalByDay.onGetGoalByDateResponse(zipResponse.getResponses());
            }

            // Dispatch goes by runtime type, not by position, so the different orders used by the
            // zip builders need no matching here. A response of any other type is passed over.
            for (int i = 0; i < size; i++) {
                final Object response = zipResponse.getResponses().get(i);
                if (response instanceof Goal.ActivityByDateResponse) {
                    if (onGetActivityByDay != null) {
                        onGetActivityByDay.onGetActivityByDateResponse((Goal.ActivityByDateResponse) response);
                    }
                } else if (response instanceof Goal.SleepsByDateResponse) {
                    if (onGetSleepByDay != null) {
                        onGetSleepByDay.onGetSleepByDateResponse((Goal.SleepsByDateResponse) response);
                    }
                } else if (response instanceof Goal.StressesByDateResponse) {
                    if (onGetStressByDay != null) {
                        onGetStressByDay.onGetStressByDateResponse((Goal.StressesByDateResponse) response);
                    }
                } else if (response instanceof Goal.WaterByDateResponse) {
                    if (onGetWaterByDay != null) {
                        onGetWaterByDay.onGetWaterByDateResponse((Goal.WaterByDateResponse) response);
                    }
                } else if (response instanceof Goal.MealsByDateResponse) {
                    if (onGetMealsByDay != null) {
                        onGetMealsByDay.onGetMealsByDateResponse((Goal.MealsByDateResponse) response);
                    }
                } else if (response instanceof Goal.WeightsByDateResponse) {
                    if (onGetWeightsByDate != null) {
                        // Weights go to both overloads: first the response alone, then the
                        // response together with mGoal as stored by the last
                        // getParameterObservable run.
                        onGetWeightsByDate.onGetWeightsByDateResponse((Goal.WeightsByDateResponse) response);
                        onGetWeightsByDate.onGetWeightsByDateResponse((Goal.WeightsByDateResponse) response, mGoal);
                    }
                }
            }
        }
    };

    /**
     * Each single-type observer keeps its last emitted response in its own field and then calls
     * the listener for that record type, if one is set.
     */
    protected final Observer<Goal.SleepsByDateResponse> mGetSleepsByDayObserver = new Observer<Goal.SleepsByDateResponse>() {

        public Goal.SleepsByDateResponse response;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(final Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
        }

        @Override
        public void onNext(Goal.SleepsByDateResponse sleepsByDateResponse) {
            // Stored before the listener check, so the field holds the latest response even when
            // no listener is registered.
            this.response = sleepsByDateResponse;
            if (onGetSleepByDay != null) {
                onGetSleepByDay.onGetSleepByDateResponse(sleepsByDateResponse);
            }
        }
    };

    protected final Observer<Goal.MealsByDateResponse> mGetMealsByDayObserver = new Observer<Goal.MealsByDateResponse>() {

        public Goal.MealsByDateResponse response;

        @Override
        public void onCompleted() {}

        @Override
        public void onError(final Throwable e) {
            // Meal failures use a meals-specific message. The other single-type observers use the
            // generic error string.
            ErrorUtil.handleError(getActivity(), e, R.string.meals_error_loading);
        }

        @Override
        public void onNext(Goal.MealsByDateResponse mealsByDateResponse) {
            this.response = mealsByDateResponse;
            if (onGetMealsByDay != null) {
                onGetMealsByDay.onGetMealsByDateResponse(mealsByDateResponse);
            }
        }
    };

    protected final Observer<Goal.StressesByDateResponse> mGetStressByDayObserver = new Observer<Goal.StressesByDateResponse>() {

        public Goal.StressesByDateResponse response;

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
        }

        @Override
        public void onNext(final Goal.StressesByDateResponse stressesByDateResponse) {
            this.response = stressesByDateResponse;
            if (onGetStressByDay != null) {
                onGetStressByDay.onGetStressByDateResponse(stressesByDateResponse);
            }
        }
    };

    protected final Observer<Goal.WaterByDateResponse> mGetWaterByDayObserver = new Observer<Goal.WaterByDateResponse>() {

        public Goal.WaterByDateResponse response;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(final Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
        }

        @Override
        public void onNext(final Goal.WaterByDateResponse waterByDateResponse) {
            this.response = waterByDateResponse;
            if (onGetWaterByDay != null) {
                onGetWaterByDay.onGetWaterByDateResponse(waterByDateResponse);
            }
        }
    };

    protected final Observer<Goal.WeightsByDateResponse> mGetWeightsByDateObserver = new Observer<Goal.WeightsByDateResponse>() {

        public Goal.WeightsByDateResponse response;

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
        }

        @Override
        public void onNext(final Goal.WeightsByDateResponse weightsByDateResponse) {
            this.response = weightsByDateResponse;
            if (onGetWeightsByDate != null) {
                // As in the merged observer, both weights overloads are called, the second one
                // with mGoal.
                onGetWeightsByDate.onGetWeightsByDateResponse(weightsByDateResponse);
                onGetWeightsByDate.onGetWeightsByDateResponse(weightsByDateResponse, mGoal);
            }
        }
    };

    protected final Observer<Goal.ActivityByDateResponse> mGetActivityByDayObserver = new Observer<Goal.ActivityByDateResponse>() {

        public Goal.ActivityByDateResponse response;

        @Override
        public void onCompleted() {}

        @Override
        public void onError(final Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
        }

        @Override
        public void onNext(Goal.ActivityByDateResponse activityByDateResponse) {
            this.response = activityByDateResponse;
            if (onGetActivityByDay != null) {
                onGetActivityByDay.onGetActivityByDateResponse(activityByDateResponse);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater,
                container,
                savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();
        // Injection is skipped when isFinishing reports the activity as finishing. The refreshable
        // fields then stay null, so no loader should run in that case.
        if (!isFinishing(activity)) {
            // The host activity must be a DaggerActivity; any other host fails this cast.
            ((DaggerActivity) activity).inject(this);
        }
    }

    /**
     * Observers read these listener fields only when a response arrives, so a listener set after a
     * load starts still receives that load's later responses.
     */
    protected void setOnGetGoalByDay(OnGetGoalByDay onGetGoalByDay) {
        this.onGetGoalByDay = onGetGoalByDay;
    }

    protected void setOnGetMealsByDay(OnGetMealsByDay onGetMealsByDay) {
        this.onGetMealsByDay = onGetMealsByDay;
    }

    protected void setOnGetWeightsByDate(OnGetWeightsByDate onGetWeightsByDate) {
        this.onGetWeightsByDate = onGetWeightsByDate;
    }

    protected void setOnGetWaterByDay(OnGetWaterByDay onGetWaterByDay) {
        this.onGetWaterByDay = onGetWaterByDay;
    }

    protected void setOnGetActivityByDay(OnGetActivityByDay onGetActivityByDay) {
        this.onGetActivityByDay = onGetActivityByDay;
    }

    protected void setOnGetStressByDay(OnGetStressByDay onGetStressByDay) {
        this.onGetStressByDay = onGetStressByDay;
    }

        protected void setOnGetSleepByDay(OnGetSleepByDay onGetSleepByDay) {
        this.onGetSleepByDay = onGetSleepByDay;
    }

    /**
     * mGoalType is read when each parameter arrives, not when this method is called. A
     * setupGoalType call made while the reload branch of getParameterObservable builds the
     * parameter therefore takes effect in this switch.
     */
    public Subscription getByDayFromServerByGoalType() {
        final Observable<Goal.ZipResponse> observable =
        getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.ZipResponse>>() {

                    @Override
                    public Observable<Goal.ZipResponse> call(Goal.ByDateParameter parameter) {
                        if (parameter != null) {
                            // WeightLossGoal zips weights, meals and activity. StressReductionGoal
                            // zips water, stress, activity and sleep. EatMoveSleepGoal zips meals,
                            // activity and sleep.
                            switch (mGoalType){
                                case WeightLossGoal:
                                    return getZipWeightGoalObservable(parameter);
                                case StressReductionGoal:
                                    return getZipStressGoalObservable(parameter);
                                case EatMoveSleepGoal:
                                    return getZipEMSGoalObservable(parameter);
                            }
                        }

                        return null;
                    }
                });

        // The merged observer receives each ZipResponse. Its onError also covers failures in the
        // parameter build, because both run in one chain.
        return createAndAddSubscription(observable, mGetMergedResponseObserver);
    }

    /**
     * Loads all six record types at once through getAllZipObservable and reuses the merged
     * observer, so every registered listener can receive a response.
     */
    protected Subscription getAllByDayFromServer() {
        final Observable<Goal.ZipResponse> observableMerged =
                getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.ZipResponse>>() {
                    @Override
                    public Observable<Goal.ZipResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getAllZipObservable(byDateParameter);
                    }
                });

        return createAndAddSubscription(observableMerged, mGetMergedResponseObserver);
    }

    /**
     * zip emits only once every source has emitted one more value. If weights emit twice while
     * meals and activity emit once, one ZipResponse is built and the second weights value waits
     * for its partners.
     */
    private Observable<Goal.ZipResponse> getZipWeightGoalObservable(Goal.ByDateParameter parameter) {
        final Observable<Goal.WeightsByDateResponse> weightsByDate = getObservableWeightsByDate(parameter);
        final Observable<Goal.MealsByDateResponse> mealByDay = getObservableMealByDay(parameter);
        final Observable<Goal.ActivityByDateResponse> activityByDay = getObservableActivityByDay(parameter);

        // The callback's parameters follow the slot numbering of getAllZipObservable, so t4 is
        // activity. The list order is weights, meals, activity.
        return Observable.zip(weightsByDate, mealByDay, activityByDay, new Func3<Goal.WeightsByDateResponse, Goal.MealsByDateResponse, Goal.ActivityByDateResponse, Goal.ZipResponse>() {
            @Override
            public Goal.ZipResponse call(Goal.WeightsByDateResponse t1, Goal.MealsByDateResponse t2, Goal.ActivityByDateResponse t4) {
                Goal.ZipResponse zipResponse = new Goal.ZipResponse();
                zipResponse.addResponse(t1); zipResponse.addResponse(t2);
                zipResponse.addResponse(t4);
                return zipResponse;
            }
        });
    }

    private Observable<Goal.ZipResponse> getZipStressGoalObservable(Goal.ByDateParameter parameter) {
        final Observable<Goal.WaterByDateResponse> waterByDay = getObservableWaterByDay(parameter);
        final Observable<Goal.StressesByDateResponse> stressByDay = getObservableStressByDay(parameter);
        final Observable<Goal.ActivityByDateResponse> activityByDay = getObservableActivityByDay(parameter);
        final Observable<Goal.SleepsByDateResponse> sleepByDay = getObservableSleepByDay(parameter);

        return Observable.zip(waterByDay, stressByDay, activityByDay, sleepByDay,
                new Func4<Goal.WaterByDateResponse, Goal.StressesByDateResponse, Goal.ActivityByDateResponse, Goal.SleepsByDateResponse, Goal.ZipResponse>() {
                    @Override
                    public Goal.ZipResponse call(Goal.WaterByDateResponse t3, Goal.StressesByDateResponse t5, Goal.ActivityByDateResponse t4, Goal.SleepsByDateResponse t6) {
                        Goal.ZipResponse zipResponse = new Goal.ZipResponse();

                        // Added in the order water, activity, stress, sleep, which differs from
                        // the argument order. Type dispatch does not depend on it, but
                        // onGetGoalByDay receives the list in this order.
                        zipResponse.addResponse(t3); zipResponse.addResponse(t4); zipResponse.addResponse(t5); zipResponse.addResponse(t6);
                        return zipResponse;
                    }
                });
    }

    /**
     * The same zip rule applies here. Meals, activity and sleep are added in that order.
     */
    private Observable<Goal.ZipResponse> getZipEMSGoalObservable(Goal.ByDateParameter parameter) {
        final Observable<Goal.MealsByDateResponse> mealByDay = getObservableMealByDay(parameter);
        final Observable<Goal.ActivityByDateResponse> activityByDay = getObservableActivityByDay(parameter);
        final Observable<Goal.SleepsByDateResponse> sleepByDay = getObservableSleepByDay(parameter);

        return Observable.zip(mealByDay, activityByDay, sleepByDay,
                new Func3<Goal.MealsByDateResponse, Goal.ActivityByDateResponse, Goal.SleepsByDateResponse,
                        Goal.ZipResponse>() {
                    @Override
                    public Goal.ZipResponse call(Goal.MealsByDateResponse t2, Goal.ActivityByDateResponse t4, Goal.SleepsByDateResponse t6) {
                        Goal.ZipResponse zipResponse = new Goal.ZipResponse();
                        zipResponse.addResponse(t2); zipResponse.addResponse(t4); zipResponse.addResponse(t6);
                        return zipResponse;
                    }
                });
    }

    private Observable<Goal.ZipResponse> getAllZipObservable(Goal.ByDateParameter byDateParameter) {
        final Observable<Goal.WeightsByDateResponse> weightByDay = getObservableWeightsByDate(byDateParameter);
        final Observable<Goal.MealsByDateResponse> mealByDay = getObservableMealByDay(byDateParameter);
        final Observable<Goal.WaterByDateResponse> waterByDay = getObservableWaterByDay(byDateParameter);
        final Observable<Goal.ActivityByDateResponse> activityByDay = getObservableActivityByDay(byDateParameter);
        final Observable<Goal.StressesByDateResponse> stressByDay = getObservableStressByDay(byDateParameter);
        final Observable<Goal.SleepsByDateResponse> sleepByDay = getObservableSleepByDay(byDateParameter);

        // Six sources zip into one response holding weights, meals, water, activity, stress and
        // sleep in that order. Any one failing source fails the whole zip.
        return Observable.zip(weightByDay, mealByDay, waterByDay, activityByDay, stressByDay, sleepByDay,
                new Func6<Goal.WeightsByDateResponse, Goal.MealsByDateResponse, Goal.WaterByDateResponse,
                        Goal.ActivityByDateResponse, Goal.StressesByDateResponse, Goal.SleepsByDateResponse,
                        Goal.ZipResponse>() {
                    @Override
                    public Goal.ZipResponse call(Goal.WeightsByDateResponse t1, Goal.MealsByDateResponse t2, Goal.WaterByDateResponse t3,
                                                 Goal.ActivityByDateResponse t4, Goal.StressesByDateResponse t5, Goal.SleepsByDateResponse t6) {
                        Goal.ZipResponse responses = new Goal.ZipResponse();

                        responses.addResponse(t1); responses.addResponse(t2); responses.addResponse(t3);
                        responses.addResponse(t4); responses.addResponse(t5); responses.addResponse(t6);

                        return responses;
                    }
                })
                .doOnNext(new Action1<Goal.ZipResponse>() {
                    @Override
                    public void call(Goal.ZipResponse responses) {

                        // Runs before the subscriber's onNext gets the response. Together with
                        // doOnError below, this makes doAfterTerminate run on both success and
                        // failure, which the per-goal zips do not do.
                        doAfterTerminate();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        doAfterTerminate();
                    }
                });
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // With no goal type yet, no subscription is created at start. Once a type is set, the
        // single subscription loads the records for that type.
        return mGoalType != null ?
                Arrays.asList(getByDayFromServerByGoalType())
                : new ArrayList<Subscription>(0);
    }

    /**
     * Emits the user id and date range to load. With an active goal, the range runs from the
     * goal's start date to its end date. With no goal, no inner goal or a cancelled one, the user
     * and latest goal are loaded again and the goal type is taken from that goal. The range then
     * becomes that goal's best week, and the week number is recorded. If the reloaded goal or its
     * inner goal is missing, nothing is emitted.
     */
    @Override
    public Observable<Goal.ByDateParameter> getParameterObservable() {
        // The two sources are zipped, so one parameter is built for each pair of user id and
        // latest goal. The latest goal is requested with a null argument.
        return Observable
                .zip(mCurrentUserRefreshable.getUserId(), mLatestGoalRefreshable.getSourceObservable(null),
                    new Func2<Long, Goal.LatestGoal, Goal.ByDateParameter>() {
                        @Override
                        public Goal.ByDateParameter call(Long userId, Goal.LatestGoal latestGoal) {
                            // mGoal is set even when the goal is null or cancelled. The reload
                            // branch and the weights callbacks see this value until it is
                            // replaced.
                            mGoal = latestGoal;
                            Goal.ByDateParameter parameter = null;
                            // Example: a goal that is not cancelled, running from date A to date
                            // B, gives a parameter spanning A to B with the user's id. A cancelled
                            // goal gives null, which sends the flow into the reload branch.
                            if (mGoal != null && mGoal.getGoal() != null && !mGoal.getGoal().isCancelled) {
                                parameter = Goal.ByDateParameter.getDefaultByDateParameter();
                                parameter.setUserId(userId);
                                parameter.setStartDate(latestGoal.getGoal().getStartDate());
                                parameter.setEndDate(latestGoal.getGoal().getEndDate());
                            }
                            return parameter;
                        }
                    })
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.ByDateParameter>>() {
                    @Override
                    public Observable<Goal.ByDateParameter> call(Goal.ByDateParameter parameter) {
                        if (parameter != null) {
                            return Observable.just(parameter);
                        } else {
                            // No active goal: reload it and use the best week's date range
                            return Observable.zip(mCurrentUserRefreshable.getUserId(),
                                    mLatestGoalRefreshable.getSourceObservable(null),
                                    new Func2<Long, Goal.LatestGoal, Goal.ByDateParameter>() {
                                        @Override
                                        public Goal.ByDateParameter call(Long userId, Goal.LatestGoal latestGoal) {
                                            // Without a reloaded goal and its inner goal there is
                                            // no best week to load, so no parameter is made.
                                            mGoal = latestGoal;
                                            if (latestGoal == null || latestGoal.getGoal() == null) {
                                                return null;
                                            }

                                            // The goal type comes from the reloaded goal here,
                                            // which is how mGoalType gets set when no type was
                                            // known. The dates set next are replaced by the best
                                            // week's dates further down.
                                            setupGoalType(mGoal.getType());

                                            Goal.ByDateParameter parameter = Goal.ByDateParameter.getDefaultByDateParameter();
                                            parameter.setUserId(userId);
                                            parameter.setStartDate(latestGoal.getGoal().getStartDate());
                                            parameter.setEndDate(latestGoal.getGoal().getEndDate());

                                            return parameter;
                                        }
                                    }).flatMap(new Func1<Goal.ByDateParameter, Observable<BestWeek>>() {
                                        @Override
                                        public Observable<BestWeek> call(Goal.ByDateParameter parameter)
                                        {
                                            // A null parameter ends this branch with an empty
                                            // stream, so subscribers complete without receiving
                                            // any parameter or any error.
                                            if (parameter == null) {
                                                return Observable.empty();
                                            }

                                            // The best-week request uses the id and type of mGoal,
                                            // stored by the preceding step, and the user id
                                            // already placed in the parameter.
                                            BestWeek.BestWeekParameter bestWeekParameter =
                                                    new BestWeek.BestWeekParameter(mGoal.getId(), mGoal.getType(), parameter.getUserId());

                                            return mBestWeekRefreshable.getSourceObservable(bestWeekParameter);
                                        }
                                    }, new Func2<Goal.ByDateParameter, BestWeek, Goal.ByDateParameter>() {
                                        @Override
                                        public Goal.ByDateParameter call(Goal.ByDateParameter parameter, BestWeek bestWeek) {
                                            // This result selector pairs each BestWeek with the
                                            // parameter that requested it and mutates that same
                                            // object. For example, a best week numbered 3 narrows
                                            // the range to that week's start and end dates and
                                            // records week number 3.
                                            parameter.setStartDate(bestWeek.startDate);
                                            parameter.setEndDate(bestWeek.endDate);
                                            parameter.setBestWeekNumber(bestWeek.weekNumber);

                                            return parameter;
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * The WithParameter variants look up the user id again and write it into the caller's
     * parameter before loading. The passed object is mutated, and each emitted user id triggers
     * one load with that id.
     */
    private Observable<Goal.StressesByDateResponse> getObservableStressByDayWithParameter(final Goal.ByDateParameter parameter) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.StressesByDateResponse>>() {
                    @Override
                    public Observable<Goal.StressesByDateResponse> call(Long userId) {
                        parameter.setUserId(userId);
                        return getObservableStressByDay(parameter);
                    }});
    }

    /**
     * The plain variants pass the parameter straight to the refreshable, using whatever user id it
     * already holds.
     */
    private Observable<Goal.StressesByDateResponse> getObservableStressByDay(Goal.ByDateParameter parameter) {
        return mLoadStressRefreshable.getObservable(parameter);
    }

    private Observable<Goal.SleepsByDateResponse> getObservableSleepByDayWithParameter(final Goal.ByDateParameter parameter) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.SleepsByDateResponse>>() {
                    @Override
                    public Observable<Goal.SleepsByDateResponse> call(Long userId) {
                        parameter.setUserId(userId);
                        return getObservableSleepByDay(parameter);
                    }
                });
    }

    private Observable<Goal.SleepsByDateResponse> getObservableSleepByDay(Goal.ByDateParameter parameter) {
        return mLoadSleepRefreshable.getObservable(parameter);
    }

    private Observable<Goal.WeightsByDateResponse> getObservableWeightsByDateWithParameter(final Goal.ByDateParameter parameter) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.WeightsByDateResponse>>() {
                    @Override
                    public Observable<Goal.WeightsByDateResponse> call(Long userId) {
                        parameter.setUserId(userId);
                        return getObservableWeightsByDate(parameter);
                    }
                });
    }

    private Observable<Goal.WeightsByDateResponse> getObservableWeightsByDate(Goal.ByDateParameter parameter) {
        return mLoadWeightRefreshable.getObservable(parameter);
    }

    private Observable<Goal.ActivityByDateResponse> getObservableActivityByDayWithParameter(final Goal.ByDateParameter parameter) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.ActivityByDateResponse>>() {
                    @Override
                    public Observable<Goal.ActivityByDateResponse> call(Long userId) {
                        parameter.setUserId(userId);
                        return getObservableActivityByDay(parameter);
                    }
                });
    }

    private Observable<Goal.ActivityByDateResponse> getObservableActivityByDay(Goal.ByDateParameter parameter) {
        return mLoadActivityRefreshable.getObservable(parameter);
    }

    private Observable<Goal.WaterByDateResponse> getObservableWaterByDayWithParameter(final Goal.ByDateParameter parameter) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.WaterByDateResponse>>() {
                    @Override
                    public Observable<Goal.WaterByDateResponse> call(Long userId) {
                        parameter.setUserId(userId);
                        return getObservableWaterByDay(parameter);
                    }
                });
    }

    private Observable<Goal.WaterByDateResponse> getObservableWaterByDay(Goal.ByDateParameter parameter) {
        return mLoadWaterRefreshable.getObservable(parameter);
    }

    private Observable<Goal.MealsByDateResponse> getObservableMealByDayWithParameter(final Goal.ByDateParameter parameter) {
        return mCurrentUserRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Goal.MealsByDateResponse>>() {
                    @Override
                    public Observable<Goal.MealsByDateResponse> call(Long userId) {
                        parameter.setUserId(userId);
                        return getObservableMealByDay(parameter);
                    }
                });
    }

    private Observable<Goal.MealsByDateResponse> getObservableMealByDay(Goal.ByDateParameter parameter) {
        return mLoadMealRefreshable.getObservable(parameter);
    }

    /**
     * Each list method chains a full parameter build, a fresh user id lookup and one record load.
     * It hands the result to bindObservable with that record type's own observer instead of the
     * merged one.
     */
    protected void getWeightsList() {

        Observable<Goal.WeightsByDateResponse> observable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.WeightsByDateResponse>>() {
                    @Override
                    public Observable<Goal.WeightsByDateResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getObservableWeightsByDateWithParameter(byDateParameter);
                    }
                });

        bindObservable(observable, mGetWeightsByDateObserver);
    }

    protected void getMealsList() {
        Observable<Goal.MealsByDateResponse> observable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.MealsByDateResponse>>() {
                    @Override
                    public Observable<Goal.MealsByDateResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getObservableMealByDayWithParameter(byDateParameter);
                    }
                });

        bindObservable(observable, mGetMealsByDayObserver);
    }

    protected void getSleepList() {
        Observable<Goal.SleepsByDateResponse> observable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.SleepsByDateResponse>>() {
                    @Override
                    public Observable<Goal.SleepsByDateResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getObservableSleepByDayWithParameter(byDateParameter);
                    }
                });

        bindObservable(observable, mGetSleepsByDayObserver);
    }

    protected void getStressList() {
        Observable<Goal.StressesByDateResponse> observable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.StressesByDateResponse>>() {
                    @Override
                    public Observable<Goal.StressesByDateResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getObservableStressByDayWithParameter(byDateParameter);
                    }
                });

        bindObservable(observable, mGetStressByDayObserver);
    }

    protected void getWaterList() {
        Observable<Goal.WaterByDateResponse> observable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.WaterByDateResponse>>() {
                    @Override
                    public Observable<Goal.WaterByDateResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getObservableWaterByDayWithParameter(byDateParameter);
                    }
                });

        bindObservable(observable, mGetWaterByDayObserver);
    }

    protected void getActivityList() {
        Observable<Goal.ActivityByDateResponse> observable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.ActivityByDateResponse>>() {
                    @Override
                    public Observable<Goal.ActivityByDateResponse> call(Goal.ByDateParameter byDateParameter) {
                        return getObservableActivityByDayWithParameter(byDateParameter);
                    }
                });

        bindObservable(observable, mGetActivityByDayObserver);
    }

    /**
     * Only stores the type. It takes effect the next time createSubscriptions runs or
     * getByDayFromServerByGoalType handles a parameter.
     */
    public void setupGoalType(GoalType mCurrentGoalType) {
        mGoalType = mCurrentGoalType;
    }
}
