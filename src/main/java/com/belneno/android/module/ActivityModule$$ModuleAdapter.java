/*
 * Registers ActivityModule with the Dagger runtime. It names the four classes this module may
 * members-inject, using "members/" keys, and the three modules it includes. It builds a fresh
 * ActivityModule on request, and because ActivityModule declares no provider methods, its bindings
 * come from the included modules.
 */
package com.belneno.android.module;

import com.belneno.android.module.base.DaggerActivityModule;

import dagger.internal.ModuleAdapter;

public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  private static final String[] INJECTS = {
      "members/com.belneno.android.ui.activity.LoginActivity",
      "members/com.belneno.android.ui.fragment.LoginFragment",
      "members/com.belneno.android.ui.fragment.AppUpdateFragment",
      "members/com.belneno.android.ui.activity.base.ResetPasswordActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
      DaggerActivityModule.class,
      NetworkModule.class,
      AnalyticsModule.class,
  };

  public ActivityModule$$ModuleAdapter() {
    // The flags are, in order: overrides false, complete true, library true.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public ActivityModule newModule() {
    return new ActivityModule();
  }
}
