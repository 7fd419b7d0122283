package com.belneno.android.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshable.CachedRefreshable;
import com.belneno.android.rx.refreshable.Refreshable;
import com.belneno.android.ui.fragment.base.RxActions;
import com.belneno.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base activity that tracks Rx subscriptions and unsubscribes them all on destroy.
 */
public abstract class RxActivity extends DaggerActivity implements RxActions {

    private CompositeSubscription mSubscriptions;

    private final List<Subscription> mResumeSubscriptions = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, so addSubscription cannot be called before onCreate.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and adds to the subscriptions already tracked. Those made by the
        // previous resume are unsubscribed first.
        subscribe();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the superclass tears down, so tracked work stops delivering to this
        // activity.
        unsubscribeAll();

        super.onDestroy();
    }

    /**
     * Adds the subscriptions returned by {@link #createSubscriptions()}
     * to the tracked subscriptions.
     */
    private void subscribe() {
        for (Subscription previous : mResumeSubscriptions) {
            unsubscribe(previous);
        }
        mResumeSubscriptions.clear();

        // Each returned subscription is tracked so onDestroy unsubscribes it.
        for (Subscription subscription : createSubscriptions()) {
            mSubscriptions.add(subscription);
            mResumeSubscriptions.add(subscription);
        }
    }

    /**
     * Force unsubscribe all the subscriptions we're currently tracking.
     * This will also create a new {@code CompositeSubscription} to remove all
     * previously saved observables.
     */
    protected void unsubscribeAll() {
        // Null only before onCreate has run.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = new CompositeSubscription();
        }
    }

    /**
     * Removes a {@link rx.Subscription} from being tracked in {@code mSubscriptions}.
     *
     * @param subscription The subscription to remove
     */
    protected void unsubscribe(Subscription subscription) {
        if (subscription != null && mSubscriptions != null) {
            // Removing from a CompositeSubscription also unsubscribes it.
            mSubscriptions.remove(subscription);
        }
    }

    /**
     * Adds a subscription to the {@link #mSubscriptions} collection.
     *
     * @param subscription The subscription to add
     *
     * @return The same subscription that was given
     */
    @Override
    public Subscription addSubscription(Subscription subscription) {
        // mSubscriptions is unset before onCreate, so calling this earlier fails.
        mSubscriptions.add(subscription);
        return subscription;
    }

    /**
     * Called from {@link #subscribe()} to get our list of subscriptions.
     * <p/>
     * The default implementation returns an empty list.
     *
     * @return The list of {@link Subscription}s
     */
    protected List<Subscription> createSubscriptions() {
        // Subclasses override this to return subscriptions that start on each resume. An empty
        // list starts nothing.
        return new ArrayList<>(0);
    }

    /**
     * Convenience method for {@link #bindObservable(rx.Observable,
     * rx.Observer)} on a {@link com.belneno.android.rx.refreshable.CachedRefreshable}
     * object.
     *
     * @param cachedRefreshable The object to create a subscription for
     * @param observer          The {@link rx.Observer} for the {@code
     *                          CachedRefreshable}'s object
     * @param params            The params to give to {@code cachedRefreshable}
     *
     * @return A subscription to the given cached refreshable and observer
     */
    protected <P, T> Subscription createAndAddSubscription(
        CachedRefreshable<P, T> cachedRefreshable,
        Observer<T> observer, P params) {

        Observable<T> refreshableObservable = cachedRefreshable.getObservable(params);
        return createAndAddSubscription(refreshableObservable, observer);
    }

    /**
     * Convenience method for {@link #bindObservable(rx.Observable,
     * rx.Observer)} on a {@link com.belneno.android.rx.refreshable.CachedRefreshable}
     * object with no params.
     *
     * @param cachedRefreshable The object to create a subscription for
     * @param observer          The {@link rx.Observer} for the {@code
     *                          CachedRefreshable}'s object
     *
     * @return A subscription to the given cached refreshable and observer
     */
    protected <T> Subscription createAndAddSubscription(CachedRefreshable<Void, T> cachedRefreshable,
        Observer<T> observer) {

        // Void params can only be null.
        Observable<T> refreshableObservable = cachedRefreshable.getObservable(null);
        return createAndAddSubscription(refreshableObservable, observer);
    }

    /**
     * Convenience method for {@link #bindObservable(rx.Observable,
     * rx.Observer)} on a {@link Refreshable} object.
     *
     * @param refreshable The object to create a subscription for
     * @param observer    The {@link rx.Observer} for the {@code
     *                    Refreshable}'s object
     * @param params      The params to give to {@code refreshable}
     *
     * @return A subscription to the given refreshable and observer
     */
    protected <P, T> Subscription createAndAddSubscription(Refreshable<P, T> refreshable,
        Observer<T> observer, P params) {

        Observable<T> refreshableObservable = refreshable.getObservable(params);
        return createAndAddSubscription(refreshableObservable, observer);
    }

    /**
     * Convenience method for {@link #bindObservable(rx.Observable,
     * rx.Observer)} on a {@link Refreshable} object with no params.
     *
     * @param refreshable The object to create a subscription for
     * @param observer    The {@link rx.Observer} for the {@code
     *                    Refreshable}'s object
     *
     * @return A subscription to the given refreshable and observer
     */
    protected <T> Subscription createAndAddSubscription(Refreshable<Void, T> refreshable,
        Observer<T> observer) {

        Observable<T> refreshableObservable = refreshable.getObservable(null);
        return createAndAddSubscription(refreshableObservable, observer);
    }

    /**
     * Convenience method for {@link #bindObservable(rx.Observable, rx.Observer)}.
     * Automatically calls {@link #addSubscription(rx.Subscription)} with
     * the generated {@link rx.Subscription} from {@link #bindObservable(rx.Observable,
     * rx.Observer)}.
     *
     * @param observable The observable to subscribe to
     * @param observer   The observer for the {@code Observable}
     *
     * @return The generated {@link rx.Subscription}
     */
    protected <T> Subscription createAndAddSubscription(Observable<T> observable,
        Observer<T> observer) {

        return addSubscription(bindObservable(observable, observer));
    }

    /**
     * This method is here for those times when you need to build your own
     * subscription and don't want to have to call {@link #addSubscription(rx.Subscription)}
     * manually.
     *
     * @param subscription The subscription manually created
     *
     * @return The passed in Subscription
     */
    protected Subscription createAndAddSubscription(Subscription subscription) {
        return addSubscription(subscription);
    }

    /**
     * Subscribes the {@code observable} once to the given {@code observer}.
     *
     * @param observable The stream of events to listen to
     * @param observer   The listener to observe
     *
     * @return {@link rx.Subscription}
     */
    protected <T> Subscription bindObservable(Observable<T> observable, Observer<T> observer) {
        // The source runs on BACKGROUND_SCHEDULER because the subscribeOn nearest it wins. The
        // later subscribeOn moves the subscription onto MAIN_UI_SCHEDULER before it reaches
        // doOnSubscribe, so onSubscribe runs there. doAfterTerminate is called on each item, on
        // error, on terminate and after terminate. For example, one item then completion calls it
        // 3 times, n items then completion n+2 times, and an error with no items 3 times.
        // Implementations must tolerate repeated calls.
        return observable.subscribeOn(Constants.BACKGROUND_SCHEDULER)
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    RxActivity.this.onSubscribe();
                }
            })
            .observeOn(Constants.MAIN_UI_SCHEDULER)
            .doOnNext(new Action1<T>() {
                @Override
                public void call(T t) {
                    RxActivity.this.doAfterTerminate();
                }
            })
            .observeOn(Constants.MAIN_UI_SCHEDULER)
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    RxActivity.this.doAfterTerminate();
                }
            })
            .observeOn(Constants.MAIN_UI_SCHEDULER)
            .doOnTerminate(new Action0() {
                @Override
                public void call() {
                    RxActivity.this.doAfterTerminate();
                }
            })
            .subscribeOn(Constants.MAIN_UI_SCHEDULER)
            .doAfterTerminate(new Action0() {
                @Override
                public void call() {
                    RxActivity.this.doAfterTerminate();
                }
            })
            .observeOn(Constants.MAIN_UI_SCHEDULER)
            .subscribe(observer);
    }

    /**
     * Subscribes the {@code observable} once to the given {@code observer}.
     * Does not apply any event handling to events that are emitted.
     *
     * @param observable The stream of events to listen to
     * @param observer   The listener to observe
     *
     * @return {@link rx.Subscription}
     */
    protected <T> Subscription justBindObservable(Observable<T> observable, Observer<T> observer) {
        // No hooks fire here, so this work never shows or hides the progress bar. Each
        // subscription gets its own new thread.
        return observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
    }

    /**
     * Called when an observable bound with {@link #bindObservable(rx.Observable, rx.Observer)}
     * is subscribed to.
     */
    public void onSubscribe() {
        // Do Nothing By Default
    }

    /**
     * Called when an observable bound with {@link #bindObservable(rx.Observable, rx.Observer)}
     * emits an item, fails or terminates.
     */
    public void doAfterTerminate() {
        // Do Nothing By Default
    }

}
