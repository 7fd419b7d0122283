/*
 * Singleton that serves the user's active wearable through the cached-refreshable flow and wraps
 * the other wearable, step and sleep calls to the service. Every server call first takes the user
 * ID from the injected CurrentUserCachedRefreshable and flatMaps it into the service request, so
 * no request is made until that ID emits. Posting a wearable stores the returned entry as the
 * cached active wearable, and deleting one passes null to the cache setter.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.Step;
import com.belneno.android.model.Wearable;
import com.belneno.android.model.Wearables;
import com.belneno.android.model.responses.LogSleepResponse;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class WearablesRefreshable extends BelnenoCachedRefreshable<Void, Wearables.Entry> {

	@Inject
	CurrentUserCachedRefreshable mUserCachedRefreshable;

	/**
	 * The Void parameter is ignored here and in the cache methods; the fresh value comes from the
	 * same request getActiveWearable makes.
	 */
	@Override
	public Observable<Wearables.Entry> getSourceObservable(Void v) {
		return getActiveWearable();
	}

	@Override
	protected Observable<Wearables.Entry> getCachedObservable(Void aVoid) {
		return mCacheManager.getActiveWearable();
	}

	/**
	 * Also called from postWearable and deleteWearable with a null key, which is fine because the
	 * key is unused.
	 */
	@Override
	protected void updateCache(Void aVoid, Wearables.Entry raw) {
		mCacheManager.setActiveWearable(raw);
	}

	public Observable<Wearables.Entry> getActiveWearable() {
		return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Wearables.Entry>>() {
			@Override
			public Observable<Wearables.Entry> call(Long userId) {
				return mBelnenoService.getActiveWearable(userId);
			}
		});
	}

	public Observable<Wearables.Entry> getWearable(final int id) {
		return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Wearables.Entry>>() {
			@Override
			public Observable<Wearables.Entry> call(Long userId) {
				return mBelnenoService.getWearable(userId, id);
			}
		});
	}

	public Observable<Wearables> getWearables() {
		return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Wearables>>() {
			@Override
			public Observable<Wearables> call(Long userId) {
				return mBelnenoService.getWearables(userId);
			}
		});
	}

	public Observable<Wearables.Entry> postWearable(final Wearable wearable) {
		return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Wearables.Entry>>() {
			@Override
			public Observable<Wearables.Entry> call(Long userId) {
				return mBelnenoService.postWearable(userId, wearable.getKey());
			}
		}).doOnNext(new Action1<Wearables.Entry>() {
			@Override
			public void call(Wearables.Entry entry) {
				updateCache(null, entry);
			}
		});
	}

	public Observable<Void> deleteWearable(final int id) {
		return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Void>>() {
			@Override
			public Observable<Void> call(Long userId) {
				return mBelnenoService.deleteWearable(userId, id);
			}
		}).doOnNext(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				updateCache(null, null);
			}
		});
	}

	public Observable<Step> logSteps(final Wearable wearable, final int amount, final Date occurredOn) {
		// Only Google Fit steps are posted; any other wearable yields an empty observable that
		// completes without emitting, so subscribers receive no Step.
		if (wearable == Wearable.GOOGLE_FIT) {
			return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Step>>() {
				@Override
				public Observable<Step> call(Long userId) {
					// The request object is built and its fields read straight back, so the
					// service gets the user ID, amount, the wearable as source and occurredOn.
					final Step.RequestParam param = new Step.RequestParam(userId, amount, wearable, occurredOn);
					return mBelnenoService.logSteps(param.userId, param.amount, param.source, param.occurredOn);
				}
			});
		} else {
			return Observable.empty();
		}

	}

	public final Observable<LogSleepResponse> logSleep(final Boolean wellRested) {
		return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<LogSleepResponse>>() {
			@Override
			public Observable<LogSleepResponse> call(Long userId) {
				return mBelnenoService.logSleep(userId, wellRested);
			}
		});
	}

}
