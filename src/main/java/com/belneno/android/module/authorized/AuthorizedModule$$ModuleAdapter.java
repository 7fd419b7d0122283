/*
 * Tells Dagger how to instantiate AuthorizedModule and which modules it includes. It adds no
 * bindings of its own, so getBindings is not overridden, and it lists nothing to inject.
 */
package com.belneno.android.module.authorized;

import com.belneno.android.module.GoogleFitModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a way to locate and inject dependencies.
 */
public final class AuthorizedModule$$ModuleAdapter extends ModuleAdapter<AuthorizedModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      AuthorizedUiModule.class,
      GoogleFitModule.class
  };

  public AuthorizedModule$$ModuleAdapter() {
    // complete = true, unlike the application module, makes the graph report any dependency of
    // this module or its includes that cannot be resolved.
    super(AuthorizedModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public AuthorizedModule newModule() {
    return new AuthorizedModule();
  }
}
