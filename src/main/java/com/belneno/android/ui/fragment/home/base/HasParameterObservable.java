/*
 * Exposes a stream of goal by-date parameters.
 */
package com.belneno.android.ui.fragment.home.base;

import com.belneno.android.model.Goal;

import rx.Observable;

public interface HasParameterObservable {
  Observable<Goal.ByDateParameter> getParameterObservable();
}
