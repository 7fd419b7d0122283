package com.belneno.android.rx.refreshable;

import com.belneno.android.rx.ProgressIndicator;

import rx.Observable;
import rx.functions.Action1;

/**
 * A source of data that answers from its cache when it holds the result, and otherwise loads it and
 * puts it into the cache.
 *
 * @param <P> the parameters of a request
 * @param <T> the result
 */
public abstract class CachedRefreshable<P, T> {

    protected final ProgressIndicator mProgressIndicator = ProgressIndicator.INSTANCE;

    protected abstract Observable<T> getSourceObservable(P params);

    /**
     * Returns null on a cache miss.
     */
    protected abstract Observable<T> getCachedObservable(P params);

    protected abstract void updateCache(P params, T data);

    public Observable<T> getObservable(final P params) {
        final Observable<T> cached = getCachedObservable(params);
        if (cached != null) {
            return cached;
        }
        return getSourceObservable(params).doOnNext(new Action1<T>() {
            @Override
            public void call(T data) {
                updateCache(params, data);
            }
        });
    }

    public Observable<T> getObservable() {
        return getObservable(null);
    }
}
