/*
 * Retrieves paged stress entries for a user between two dates from the inherited service, without
 * a cache step.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.Goal;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class LoadStressRefreshable extends BelnenoRefreshable<Goal.ByDateParameter, Goal.StressesByDateResponse> {

    @Inject
    public LoadStressRefreshable() {

    }

    @Override
    protected Observable<Goal.StressesByDateResponse> getSourceObservable(Goal.ByDateParameter params) {
        // Paging and date bounds pass through unchanged from the parameter to the service call.
        return mBelnenoService.getStressesByDate(params.getUserId(),
                params.getPage(), params.getPerPage(),
                params.getStartDate(), params.getEndDate());
    }
}
