package com.belneno.android.ui.activity.base;

import com.belneno.android.module.ActivityModule;
import com.belneno.android.module.authorized.AuthorizedModule;
import com.belneno.android.module.base.DaggerActivityModule;
import com.belneno.android.util.ActivityUtil;

/**
 * Base Belneno activity with dependency injection enabled for authorized users.
 */
public abstract class LoggedInActivity extends BaseBelnenoActivity {
	@Override
	protected Object[] getActivityModules() {
		// AuthorizedModule is what sets these modules apart from LoggedOutActivity's.
		return new Object[] {
				new DaggerActivityModule(this),
				new ActivityModule(),
				new AuthorizedModule()
		};
	}

	public void logout() {
		// Passes along the user, cache and preference objects injected in BaseBelnenoActivity.
		ActivityUtil.logout(this, mUserManager, mCacheManager, mSharedPreferences);
	}
}
