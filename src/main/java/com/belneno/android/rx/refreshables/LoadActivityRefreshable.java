/*
 * Loads activity records for a date range, one page at a time, through the inherited service, with
 * no cache layer of its own.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.Goal;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class LoadActivityRefreshable extends
        BelnenoRefreshable<Goal.ByDateParameter, Goal.ActivityByDateResponse> {

    @Inject
    public LoadActivityRefreshable() {

    }

    @Override
    protected Observable<Goal.ActivityByDateResponse> getSourceObservable(Goal.ByDateParameter params) {
        // Each value of the parameter maps straight onto one argument of the service call.
        return mBelnenoService.getActivityByDate(params.getUserId(),
                params.getPage(), params.getPerPage(),
                params.getStartDate(), params.getEndDate());
    }
}
