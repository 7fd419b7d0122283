/*
 * Registers a subscription; RxFragment adds it and returns the same subscription.
 */
package com.belneno.android.ui.fragment.base;

import rx.Subscription;

public interface RxActions {
    Subscription addSubscription(Subscription subscription);
}
