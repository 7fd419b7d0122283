package com.belneno.android.module.base;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code \@Provides} methods for {@link HiltActivityModule}.
 */
public final class HiltActivityModule$$ModuleAdapter extends ModuleAdapter<HiltActivityModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public HiltActivityModule$$ModuleAdapter() {
    super(com.belneno.android.module.base.HiltActivityModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public void getBindings(BindingsGroup map, HiltActivityModule module) {
    map.contributeProvidesBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v4.app.FragmentManager", new ProvideFragmentManagerProvidesAdapter(module));
  }

  /**
   * Provides static methods for injecting {@link HiltActivityModule#provideActivityContext()}
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final HiltActivityModule module;

    public ProvideActivityContextProvidesAdapter(HiltActivityModule module) {
      super("@com.belneno.android.module.base.ForActivity()/android.content.Context", true, "com.belneno.android.module.base.HiltActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideActivityContext();
    }
  }

  /**
   * Provides static methods for injecting {@link HiltActivityModule#provideFragmentManager()}
   */
  public static final class ProvideFragmentManagerProvidesAdapter extends ProvidesBinding<FragmentManager>
      implements Provider<FragmentManager> {
    private final HiltActivityModule module;

    public ProvideFragmentManagerProvidesAdapter(HiltActivityModule module) {
      super("android.support.v4.app.FragmentManager", true, "com.belneno.android.module.base.HiltActivityModule", "provideFragmentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public FragmentManager get() {
      return module.provideFragmentManager();
    }
  }
}
