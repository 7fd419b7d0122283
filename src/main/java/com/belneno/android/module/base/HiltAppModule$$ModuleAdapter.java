package com.belneno.android.module.base;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code \@Provides} methods for {@link HiltAppModule}.
 */
public final class HiltAppModule$$ModuleAdapter extends ModuleAdapter<HiltAppModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public HiltAppModule$$ModuleAdapter() {
    // Flags mirror the @Module declaration: no overrides, not complete, library; the empty arrays
    // mean nothing is injected or included.
    super(com.belneno.android.module.base.HiltAppModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public void getBindings(BindingsGroup map, HiltAppModule module) {
    // This key must equal the one built for an @ForApplication Context, or injection sites will
    // not find the binding.
    map.contributeProvidesBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
  }

  /**
   * Provides static methods for injecting {@link HiltAppModule#provideApplicationContext()}
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final HiltAppModule module;

    public ProvideApplicationContextProvidesAdapter(HiltAppModule module) {
      // The true argument marks the binding as singleton, matching @Singleton on the provider
      // method.
      super("@com.belneno.android.module.base.ForApplication()/android.content.Context", true, "com.belneno.android.module.base.HiltAppModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideApplicationContext();
    }
  }
}
