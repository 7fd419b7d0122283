/*
 * Pulls sleep records for a user and date range page by page from the inherited service, with no
 * local cache.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.Goal;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class LoadSleepRefreshable extends BelnenoRefreshable<Goal.ByDateParameter, Goal.SleepsByDateResponse> {

    @Inject
    public LoadSleepRefreshable() {

    }

    @Override
    protected Observable<Goal.SleepsByDateResponse> getSourceObservable(Goal.ByDateParameter params) {
        // All five service arguments come from the parameter's getters, so the parameter must be
        // non-null.
        return mBelnenoService.getSleepsByDate(params.getUserId(),
                params.getPage(), params.getPerPage(),
                params.getStartDate(), params.getEndDate());
    }
}
