/*
 * App-wide singleton that publishes progress-bar show and hide events through a BehaviorSubject.
 * show and hide set a flag and emit start and end events built by ProgressBarAtomicCounter.
 * getObservable wraps the subject with buffering, main-thread delivery and error logging. Because
 * a BehaviorSubject replays its latest item, a new subscriber at once receives the most recent
 * event.
 */
package com.belneno.android.rx;

import com.belneno.android.event.ProgressBarAtomicCounter;
import com.belneno.android.event.ProgressBarEvent;
import com.belneno.android.util.Constants;
import com.belneno.android.util.Logger;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public enum ProgressIndicator {

    INSTANCE;

    private static final Logger logger = Logger.getLogger(ProgressIndicator.class);

    /**
     * Reflects only the last call. After show, show, hide it reads false, even though two shows
     * preceded one hide.
     */
    private boolean isShowing;
    private Subject<ProgressBarEvent, ProgressBarEvent> mProgressSubject = BehaviorSubject.create();

    /**
     * Each call builds a fresh chain over the same subject. Subscribers share the emitted events,
     * but each chain buffers on its own.
     */
    public Observable<ProgressBarEvent> getObservable() {
        return mProgressSubject.onBackpressureBuffer() // Buffers events the subscriber can't keep up with.
                               .observeOn(Constants.MAIN_UI_SCHEDULER)
                               .subscribeOn(Schedulers.computation())
                               .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(final Throwable throwable) {
                                        logger.e("mProgressObservable ERROR");
                                    }
                                });
    }

    public void show() {
        isShowing = true;

        ProgressBarEvent event = ProgressBarAtomicCounter.startEvent();
        mProgressSubject.onNext(event);
    }

    public void hide() {
        isShowing = false;

        ProgressBarEvent event = ProgressBarAtomicCounter.endEvent();
        mProgressSubject.onNext(event);
    }

    public boolean isShowing() {
        return isShowing;
    }
}
