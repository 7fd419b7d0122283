/*
 * Singleton refreshable that loads a user's best week for one goal and exposes single fields of
 * the result. The source request resolves the goal type's API path from an Android string
 * resource. Each of the three accessors reads the first BestWeek from the inherited getObservable
 * stream.
 */
package com.belneno.android.rx.refreshables;

import android.content.Context;

import com.belneno.android.BelnenoApp;
import com.belneno.android.model.finish.BestWeek;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

/**
 * Refreshable to load a user's best week for a goal.
 */
@Singleton
public class BestWeekRefreshable extends BelnenoRefreshable<BestWeek.BestWeekParameter, BestWeek> {

    /**
     * Read once when the instance is constructed, not on each request.
     */
    private final Context mContext = BelnenoApp.getContext();

    @Inject
    public BestWeekRefreshable() {
    }

    @Override
    public Observable<BestWeek> getSourceObservable(BestWeek.BestWeekParameter bestWeekParameter) {
        return mBelnenoService.getBestWeek(
                bestWeekParameter.userId,
                mContext.getString(bestWeekParameter.goalType.getApiPath()),
                bestWeekParameter.goalId
        );
    }

    public Observable<Integer> getWeekNumber() {
        // take(1) makes the returned stream complete after one value, so later refreshes do not
        // reach this subscriber.
        return getObservable().take(1).map(new Func1<BestWeek, Integer>() {

            @Override
            public Integer call(BestWeek bestWeek) {
                return bestWeek.weekNumber;
            }
        });
    }

    public Observable<Date> getStartDate() {
        return getObservable().take(1).map(new Func1<BestWeek, Date>() {

            @Override
            public Date call(BestWeek bestWeek) {
                return bestWeek.startDate;
            }
        });
    }

    public Observable<Date> getEndDate() {
        return getObservable().take(1).map(new Func1<BestWeek, Date>() {

            @Override
            public Date call(BestWeek bestWeek) {
                return bestWeek.endDate;
            }
        });
    }
}
