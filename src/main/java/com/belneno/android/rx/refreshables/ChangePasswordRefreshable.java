/*
 * Refreshable whose source request sends the change-password request taken from
 * ChangePasswordParams to the service's setUserPassword call.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.ChangePasswordResponse;
import com.belneno.android.rx.params.ChangePasswordParams;

import javax.inject.Inject;

import rx.Observable;

public class ChangePasswordRefreshable extends BelnenoRefreshable<ChangePasswordParams, ChangePasswordResponse>
{
    @Inject
    public ChangePasswordRefreshable()
    {
    }

    @Override
    protected Observable<ChangePasswordResponse> getSourceObservable(ChangePasswordParams params) {
        // Builds the request only from params, and nothing here caches the response.
        return mBelnenoService.setUserPassword(params.getChangePasswordRequest());
    }
}
