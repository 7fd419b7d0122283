/*
 * Abstract RecyclerView that ties Rx subscriptions to its window attachment: on each attach it
 * asks createSubscriptions for a list and adds them all to one CompositeSubscription, and on each
 * detach it unsubscribes them and starts a fresh composite. Subclasses override
 * createSubscriptions and can build entries with the helpers, which subscribe on the background
 * scheduler and observe on the main UI scheduler. Dependencies are injected from the hosting
 * DaggerActivity during construction.
 */
package com.belneno.android.ui.widget.rx_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshable.CachedRefreshable;
import com.belneno.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class RxRecyclerView extends RecyclerView {
  private CompositeSubscription mSubscriptions;

  public RxRecyclerView(Context context) {
    super(context);
    init(context);
  }

  public RxRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    mSubscriptions = new CompositeSubscription();
    // Outside edit mode the context must be a DaggerActivity, or this cast throws.
    if (!isInEditMode()) {
      ((DaggerActivity) context).inject(this);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Subscriptions are built anew on every attach, so a view that is detached and reattached
    // subscribes again.
    subscribeAll();
  }

  private void subscribeAll() {
    for (Subscription subscription : createSubscriptions()) {
      // Each returned subscription joins the composite so the next detach unsubscribes it.
      mSubscriptions.add(subscription);
    }
  }

  protected List<Subscription> createSubscriptions() {
    // Empty by default, so a subclass that does not override subscribes to nothing.
    return new ArrayList<>(0);
  }

  protected <T> Subscription createAndAddSubscription(CachedRefreshable<Void, T> refreshable, Observer<T> observer) {
    // The refreshable is asked for its observable with null, matching its Void parameter type.
    Observable<T> observable = refreshable.getObservable(null);
    return createAndAddSubscription(observable, observer);
  }

  protected <T> Subscription createAndAddSubscription(Observable<T> observable, Observer<T> observer) {
    return addSubscription(bindObservable(observable, observer));
  }

  public Subscription addSubscription(Subscription subscription) {
    mSubscriptions.add(subscription);
    return subscription;
  }

  protected <T> Subscription bindObservable(Observable<T> observable, Observer<T> observer) {
    // Work runs on BACKGROUND_SCHEDULER and results arrive on MAIN_UI_SCHEDULER, so observers can
    // update the list's views directly.
    return observable
      .subscribeOn(Constants.BACKGROUND_SCHEDULER)
      .observeOn(Constants.MAIN_UI_SCHEDULER)
      .subscribe(observer);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Here subscriptions are dropped before the superclass detach runs, the reverse of the order
    // in RxLinearLayout and RxRelativeLayout.
    unsubscribeAll();
    super.onDetachedFromWindow();
  }

  protected void unsubscribeAll() {
    if (mSubscriptions != null) {
      mSubscriptions.clear();
      // The replacement composite is what the next attach fills through subscribeAll.
      mSubscriptions = new CompositeSubscription();
    }
  }
}
