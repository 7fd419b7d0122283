package com.belneno.android.rx.refreshables;

import com.belneno.android.auth.UserManager;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.rx.refreshable.Refreshable;

import javax.inject.Inject;

/**
 * A refreshable with injected Belneno service and user manager
 */
public abstract class BelnenoRefreshable<P, R> extends Refreshable<P, R> {

	/**
	 * Field injection fills these after construction, so they are null inside constructors.
	 */
	@Inject
	BelnenoService mBelnenoService;

	@Inject
	UserManager mUserManager;
}
