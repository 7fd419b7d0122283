/*
 * Fetches meal records for a user between two dates, paged, directly from the inherited service
 * without caching.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.Goal;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class LoadMealRefreshable extends BelnenoRefreshable<Goal.ByDateParameter, Goal.MealsByDateResponse> {

    @Inject
    public LoadMealRefreshable() {

    }

    @Override
    protected Observable<Goal.MealsByDateResponse> getSourceObservable(Goal.ByDateParameter params) {
        // The parameter object supplies user id, page, page size and both dates in the order the
        // service expects.
        return mBelnenoService.getMealsByDate(params.getUserId(),
                params.getPage(), params.getPerPage(),
                params.getStartDate(), params.getEndDate());
    }
}
