/*
 * Ties Rx work started by subclasses to the layout's time in a window. A subclass passes a
 * CachedRefreshable or an Observable, with an Observer, to createAndAddSubscription;
 * bindObservable subscribes it, and addSubscription keeps the returned Subscription in
 * mSubscriptions until onDetachedFromWindow clears them.
 */
package com.belneno.android.ui.widget.rx_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belneno.android.rx.refreshable.CachedRefreshable;
import com.belneno.android.util.Constants;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * FrameLayout that owns Rx subscriptions and unsubscribes them all when detached. Like
 * RxLinearLayout, it does not inject itself (its subclasses do) and does not resubscribe on
 * attach.
 */
public class RxFrameLayout extends FrameLayout {
  /**
   * Set in every constructor and replaced by a new instance each time unsubscribeAll runs, so
   * subscriptions added after a detach are held by the new one.
   */
  private CompositeSubscription mSubscriptions;

  public RxFrameLayout(Context context) {
    super(context);
    init(context);
  }

  public RxFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RxFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    mSubscriptions = new CompositeSubscription();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Runs once the superclass has handled the detach; if the layout is attached again,
    // subscriptions made earlier send it nothing more.
    unsubscribeAll();
  }

  public Subscription addSubscription(Subscription subscription) {
    mSubscriptions.add(subscription);
    return subscription;
  }

  protected void unsubscribeAll() {
    if (mSubscriptions != null) {
      mSubscriptions.clear();
      mSubscriptions = new CompositeSubscription();
    }
  }

  protected <T> Subscription createAndAddSubscription(CachedRefreshable<Void, T> refreshable, Observer<T> observer) {
    // A null key is passed, which fits the refreshable's Void key type.
    Observable<T> observable = refreshable.getObservable(null);
    return createAndAddSubscription(observable, observer);
  }

  protected <T> Subscription createAndAddSubscription(Observable<T> observable, Observer<T> observer) {
    return addSubscription(bindObservable(observable, observer));
  }

  protected <T> Subscription bindObservable(Observable<T> observable, Observer<T> observer) {
    // Upstream work is subscribed on Constants.BACKGROUND_SCHEDULER, and the Observer receives its
    // callbacks on Constants.MAIN_UI_SCHEDULER.
    return observable
      .subscribeOn(Constants.BACKGROUND_SCHEDULER)
      .observeOn(Constants.MAIN_UI_SCHEDULER)
      .subscribe(observer);
  }
}
