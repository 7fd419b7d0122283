/*
 * Ties RxJava subscriptions to the fragment lifecycle. onCreate makes a CompositeSubscription,
 * onActivityCreated adds everything createSubscriptions returns, and onDetach clears it and
 * installs a fresh one. The createAndAddSubscription helpers build an observable from a
 * Refreshable, a CachedRefreshable or a raw Observable, run it on Constants.BACKGROUND_SCHEDULER,
 * deliver on Constants.MAIN_UI_SCHEDULER and add the result to the composite. onSubscribe and
 * doAfterTerminate are empty hooks for subclasses.
 */
package com.belneno.android.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.belneno.android.module.base.DaggerFragment;
import com.belneno.android.rx.refreshable.CachedRefreshable;
import com.belneno.android.rx.refreshable.Refreshable;
import com.belneno.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class RxFragment extends DaggerFragment implements RxActions {

    /**
     * Holds every subscription owned by this fragment; after clearing it is replaced rather than
     * left null.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so addSubscription and the onActivityCreated subscription step require
        // onCreate to have run first.
        mSubscriptions = new CompositeSubscription();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subscribe();
    }

    @Override public void onDetach() {
        super.onDetach();
        // Runs after super, unsubscribing everything this fragment added.
        unsubscribeAll();
    }

    private void subscribe(){
        for (Subscription subscription : createSubscriptions()) {
            mSubscriptions.add(subscription);
        }
    }

    /**
     * clear unsubscribes and drops every held subscription; the new composite then tracks anything
     * added after detach.
     */
    protected void unsubscribeAll() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            //re-create
            mSubscriptions = new CompositeSubscription();
        }
    }

    /**
     * CompositeSubscription.remove also unsubscribes the removed subscription; a null argument or
     * a missing composite makes this a no-op.
     */
    protected void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            if (mSubscriptions != null) {
                mSubscriptions.remove(subscription);
            }
        }
    }

    /**
     * Returns its argument so a caller can keep a handle, for example to pass later to
     * unsubscribe.
     */
    @Override
    public Subscription addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
        return subscription;
    }

    /**
     * Override this method to provide your list of subscriptions.
     * Each fragment gets its own CompositeSubscription
     * that takes care of clearing/removing unused subscriptions
     * for that particular fragment, and already creates them,
     * so you don't need to care about that.
     *
     * @return the list of subscriptions for this fragment.
     */
    protected List<Subscription> createSubscriptions() {
        return new ArrayList<>(0);
    }

    /**
     * The refreshable overloads only differ in where the observable comes from; the Void variants
     * request it with null params.
     */
    protected <P, T> Subscription createAndAddSubscription(CachedRefreshable<P, T> cachedRefreshable, Observer<T> observer, P params) {
        Observable<T> observable = cachedRefreshable.getObservable(params);
        return createAndAddSubscription(observable, observer);
    }

    protected <T> Subscription createAndAddSubscription(CachedRefreshable<Void, T> cachedRefreshable, Observer<T> observer) {
        Observable<T> observable = cachedRefreshable.getObservable(null);
        return createAndAddSubscription(observable, observer);
    }

    protected <P, T> Subscription createAndAddSubscription(Refreshable<P, T> refreshable, Observer<T> observer, P params) {
        Observable<T> observable = refreshable.getObservable(params);
        return createAndAddSubscription(observable, observer);
    }

    protected <T> Subscription createAndAddSubscription(Refreshable<Void, T> refreshable, Observer<T> observer) {
        Observable<T> observable = refreshable.getObservable(null);
        return createAndAddSubscription(observable, observer);
    }

    protected <T> Subscription createAndAddSubscription(Observable<T> observable, Observer<T> observer) {
        return addSubscription(bindObservable(observable, observer));
    }

    protected <T> Subscription createAndAddSubscription(Observable<T> observable) {
        // This observer ignores every item, and failures of the bound observable are logged.
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                // The log tag is the concrete subclass name, not RxFragment.
                Log.e(RxFragment.this.getClass().getSimpleName(), "Subscription failed", e);
            }

            @Override
            public void onNext(T t) {}
        };
        return addSubscription(bindObservable(observable, observer));
    }

    protected Subscription createAndAddSubscription(Subscription subscription) {
        return addSubscription(subscription);
    }

    /**
     * Order matters here: the work is subscribed on the background scheduler and results are
     * delivered on the main scheduler. onSubscribe runs when subscribe is called, before the
     * background work starts, and doAfterTerminate runs once the observer has received onCompleted
     * or onError. The returned subscription is not tracked here; the createAndAddSubscription
     * helpers add it.
     */
    protected <T> Subscription bindObservable(Observable<T> observable, Observer<T> observer) {
        return observable
                    .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                    .observeOn(Constants.MAIN_UI_SCHEDULER)
                    .doOnSubscribe(new Action0() {
                        @Override public void call() {
                            onSubscribe();
                        }
                    })
                    .observeOn(Constants.MAIN_UI_SCHEDULER)
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            doAfterTerminate();
                        }
                    })
                .subscribe(observer);
    }

    /**
     * Nothing is subscribed here. For each item the action runs on the main scheduler, then one
     * Boolean is emitted: an item dto gives true, a null item gives false.
     */
    protected <T> Observable<Boolean> bindOnNextAction(Observable<T> observable, Action1<T> action) {
        return observable.subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .doOnNext(action)
                .flatMap(new Func1<T, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(T dto) {
                        return Observable.just(dto != null);
                    }
                });

    }

    /**
     * Uses a new thread and the Android main thread instead of the Constants schedulers, skips
     * both hooks, and is not added to the composite, so unsubscribeAll does not cancel it.
     */
    protected <T> Subscription justBindObservable(Observable<T> observable, Observer<T> observer) {
        return  observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Hook called by bindObservable when subscribing; empty by default.
     */
    public void onSubscribe() {}

    /**
     * called after the subscription terminates
     */
    public void doAfterTerminate() {}
}
