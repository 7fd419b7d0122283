/*
 * Registers DaggerActivityModule's two providers with Dagger: the @ForActivity Context and the
 * support FragmentManager, both taken from the activity the module was built with. Neither
 * provider method has parameters, so the adapters need no attach or dependency steps, and get just
 * calls the module.
 */
package com.belneno.android.module.base;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code \@Provides} methods for {@link DaggerActivityModule}.
 */
public final class DaggerActivityModule$$ModuleAdapter extends ModuleAdapter<DaggerActivityModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public DaggerActivityModule$$ModuleAdapter() {
    // Not complete, so the graph this module is added to may supply any other bindings its users
    // need.
    super(com.belneno.android.module.base.DaggerActivityModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public void getBindings(BindingsGroup map, DaggerActivityModule module) {
    // The ForActivity qualifier keeps this Context key apart from the @ForApplication Context of
    // the application graph, so both can be requested from one child graph.
    map.contributeProvidesBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    // Unqualified key: any injection of FragmentManager from a graph holding this module gets this
    // binding.
    map.contributeProvidesBinding("android.support.v4.app.FragmentManager", new ProvideFragmentManagerProvidesAdapter(module));
  }

  /**
   * Provides static methods for injecting {@link DaggerActivityModule#provideActivityContext()}
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final DaggerActivityModule module;

    public ProvideActivityContextProvidesAdapter(DaggerActivityModule module) {
      // The true argument makes the binding singleton, so each graph built with this module keeps
      // one activity Context.
      super("@com.belneno.android.module.base.ForActivity()/android.content.Context", true, "com.belneno.android.module.base.DaggerActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideActivityContext();
    }
  }

  /**
   * Provides static methods for injecting {@link DaggerActivityModule#provideFragmentManager()}
   */
  public static final class ProvideFragmentManagerProvidesAdapter extends ProvidesBinding<FragmentManager>
      implements Provider<FragmentManager> {
    private final DaggerActivityModule module;

    public ProvideFragmentManagerProvidesAdapter(DaggerActivityModule module) {
      // Singleton: the first FragmentManager fetched is reused for the life of this graph.
      super("android.support.v4.app.FragmentManager", true, "com.belneno.android.module.base.DaggerActivityModule", "provideFragmentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public FragmentManager get() {
      return module.provideFragmentManager();
    }
  }
}
