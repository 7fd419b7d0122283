/*
 * Observer base whose onCompleted does nothing, so subclasses implement only onNext and onError.
 */
package com.belneno.android.rx;

import rx.Observer;

public abstract class InfiniteObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {

    }
}
