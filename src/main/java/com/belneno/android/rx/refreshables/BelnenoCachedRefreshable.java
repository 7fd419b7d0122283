/*
 * Abstract cached refreshable whose subclasses get a cache manager, service and user manager by
 * field injection; its adapter fills these three fields, then the CachedRefreshable members.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.UserManager;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.rx.refreshable.CachedRefreshable;

import javax.inject.Inject;

/**
 * A cached refreshable with injected CacheManager, BelnenoService and UserManager
 */
public abstract class BelnenoCachedRefreshable<P, T> extends CachedRefreshable<P, T> {

	@Inject
	CacheManager mCacheManager;

	@Inject
	BelnenoService mBelnenoService;

	@Inject
	UserManager mUserManager;

}
