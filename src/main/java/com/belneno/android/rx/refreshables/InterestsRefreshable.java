/*
 * Gives one shared instance access to a user's interests, fetching them from the service and
 * keeping a copy through the inherited cache manager, plus single calls to read, add and remove
 * one interest by id.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.Interest;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class InterestsRefreshable extends BelnenoCachedRefreshable<Long, Interest> {

    @Inject
    public InterestsRefreshable() {
    }

    @Override
    protected Observable<Interest> getSourceObservable(final Long userId) {
        return mBelnenoService.getInterests(userId);
    }

    /**
     * Goes to the service directly and skips the cache, just like getSourceObservable.
     */
    public Observable<Interest> getInterests(final Long userId) {
        return mBelnenoService.getInterests(userId);
    }

    /**
     * The cache holds one Interest value with no key, so userId plays no part in reading or
     * writing it.
     */
    @Override
    protected Observable<Interest> getCachedObservable(final Long userId) {
        return mCacheManager.getInterest();
    }

    @Override
    protected void updateCache(final Long userId, final Interest data) {
        mCacheManager.setInterest(data);
    }

    public final Observable<Interest.Entry> getInterest(long userId, int interestId) {
        return mBelnenoService.getInterest(userId, interestId);
    }

    public final Observable<Interest.Entry> addInterest(long userId, int interestId) {
        return mBelnenoService.addInterest(userId, interestId);
    }

    public final Observable<Void> deleteInterest(long userId, int interestId) {
        return mBelnenoService.deleteInterest(userId, interestId);
    }

}
