package com.belneno.android.rx.refreshable;

import rx.Observable;

/**
 * A source of data that is loaded anew on each request.
 *
 * @param <P> the parameters of a request
 * @param <R> the result
 */
public abstract class Refreshable<P, R> {

    protected abstract Observable<R> getSourceObservable(P params);

    public Observable<R> getObservable(P params) {
        return getSourceObservable(params);
    }

    public Observable<R> getObservable() {
        return getObservable(null);
    }
}
