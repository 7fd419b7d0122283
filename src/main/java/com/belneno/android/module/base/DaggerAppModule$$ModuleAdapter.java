/*
 * Registers a single binding with Dagger's runtime graph. getBindings adds a ProvidesBinding under
 * the ForApplication-qualified Context key, and when the graph asks for that key the nested
 * adapter delegates to the DaggerAppModule instance passed in. The constructor declares the module
 * as a non-overriding, incomplete library module with no injects, static injections or includes.
 */
package com.belneno.android.module.base;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code \@Provides} methods for {@link DaggerAppModule}.
 */
public final class DaggerAppModule$$ModuleAdapter extends ModuleAdapter<DaggerAppModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public DaggerAppModule$$ModuleAdapter() {
    super(com.belneno.android.module.base.DaggerAppModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public void getBindings(BindingsGroup map, DaggerAppModule module) {
    // The key joins the qualifier annotation and the type, and the adapter's constructor passes
    // the same key.
    map.contributeProvidesBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
  }

  /**
   * Provides static methods for injecting {@link DaggerAppModule#provideApplicationContext()}
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final DaggerAppModule module;

    public ProvideApplicationContextProvidesAdapter(DaggerAppModule module) {
      // The arguments are the binding key, singleton true (matching @Singleton on the method), and
      // the module class and method names.
      super("@com.belneno.android.module.base.ForApplication()/android.content.Context", true, "com.belneno.android.module.base.DaggerAppModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideApplicationContext();
    }
  }
}
