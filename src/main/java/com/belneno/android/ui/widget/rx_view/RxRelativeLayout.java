/*
 * Collects subscriptions made through its helpers in one CompositeSubscription; each helper
 * subscribes on the background scheduler and observes on the main UI scheduler, and
 * addSubscription also accepts subscriptions made elsewhere. init creates the composite before
 * injection, so subclasses can add subscriptions as soon as construction finishes.
 */
package com.belneno.android.ui.widget.rx_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshable.CachedRefreshable;
import com.belneno.android.util.Constants;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * RelativeLayout with Dagger injection from the hosting DaggerActivity, whose subscriptions are all
 * unsubscribed on detach. Nothing resubscribes them on reattach.
 */
public class RxRelativeLayout extends RelativeLayout {
  private CompositeSubscription mSubscriptions;

  public RxRelativeLayout(Context context) {
    super(context);
    init(context);
  }

  public RxRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // The composite exists before injection, so subclasses can subscribe as soon as construction
    // finishes, even in edit mode.
    mSubscriptions = new CompositeSubscription();
    // The layout editor skips injection. At runtime the context must be a DaggerActivity or the cast
    // throws.
    if (!isInEditMode()) {
      ((DaggerActivity) context).inject(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // super runs first, then every held subscription is dropped.
    unsubscribeAll();
  }

  public Subscription addSubscription(Subscription subscription) {
    mSubscriptions.add(subscription);
    return subscription;
  }

  protected void unsubscribeAll() {
    if (mSubscriptions != null) {
      mSubscriptions.clear();
      // clear unsubscribes and removes every held subscription, and the new composite collects
      // anything added after the detach.
      mSubscriptions = new CompositeSubscription();
    }
  }

  protected <T> Subscription createAndAddSubscription(CachedRefreshable<Void, T> refreshable, Observer<T> observer) {
    // The refreshable is asked for its observable with null, matching its Void parameter type.
    Observable<T> observable = refreshable.getObservable(null);
    return createAndAddSubscription(observable, observer);
  }

  protected <T> Subscription createAndAddSubscription(Observable<T> observable, Observer<T> observer) {
    return addSubscription(bindObservable(observable, observer));
  }

  protected <T> Subscription bindObservable(Observable<T> observable, Observer<T> observer) {
    // The subscription starts at once; upstream work runs on BACKGROUND_SCHEDULER and observer
    // callbacks arrive on MAIN_UI_SCHEDULER, so the observer may update child views.
    return observable
      .subscribeOn(Constants.BACKGROUND_SCHEDULER)
      .observeOn(Constants.MAIN_UI_SCHEDULER)
      .subscribe(observer);
  }
}
