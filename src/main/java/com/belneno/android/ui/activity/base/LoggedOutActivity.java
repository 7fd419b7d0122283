/*
 * Base activity for signed-out screens, built with a module set that includes network support but
 * no authorized module.
 */
package com.belneno.android.ui.activity.base;

import com.belneno.android.module.ActivityModule;
import com.belneno.android.module.NetworkModule;
import com.belneno.android.module.base.DaggerActivityModule;

/**
 * Base Belneno activity for unauthenticated users.
 */
public abstract class LoggedOutActivity extends BaseBelnenoActivity {

	@Override
	protected Object[] getActivityModules() {
		return new Object[] {
				new NetworkModule(),
				new DaggerActivityModule(this),
				new ActivityModule(),
		};
	}
}
