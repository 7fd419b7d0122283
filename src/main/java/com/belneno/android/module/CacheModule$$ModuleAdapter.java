/*
 * Exposes CacheModule's two provider methods to the Dagger runtime, one binding per manager type.
 * In attach, each adapter asks the Linker for the IsMockMode Boolean and reports it from
 * getDependencies so the graph knows about it. In get, it unboxes the Boolean and calls the
 * matching CacheModule method. Both adapters share the module instance passed to getBindings but
 * hold separate references to the Boolean binding.
 */
package com.belneno.android.module;

import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.UserManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class CacheModule$$ModuleAdapter extends ModuleAdapter<CacheModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  /**
   * Not complete: the IsMockMode Boolean is not provided here and must be bound by another module
   * in the graph.
   */
  public CacheModule$$ModuleAdapter() {
    super(CacheModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public CacheModule newModule() {
    return new CacheModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CacheModule module) {
    // The keys are plain class names with no qualifier, so any unqualified injection of
    // UserManager or CacheManager resolves to these bindings.
    map.contributeProvidesBinding("com.belneno.android.auth.UserManager", new ProvidesUserManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.belneno.android.auth.CacheManager", new ProvidesCacheManagerProvidesAdapter(module));
  }

  public static final class ProvidesUserManagerProvidesAdapter extends ProvidesBinding<UserManager>
      implements Provider<UserManager> {
    private final CacheModule module;
    private Binding<Boolean> isMockMode;

    public ProvidesUserManagerProvidesAdapter(CacheModule module) {
      // The true flag makes this a singleton binding, so providesUserManager runs once per graph
      // and the mock choice is fixed at that moment.
      super("com.belneno.android.auth.UserManager", true, "com.belneno.android.module.CacheModule", "providesUserManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      isMockMode = (Binding<Boolean>) linker.requestBinding("@com.belneno.android.module.annotations.IsMockMode()/java.lang.Boolean", CacheModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(isMockMode);
    }

    @Override
    public UserManager get() {
      // Unboxing the flag throws NullPointerException if the bound Boolean is null, or if attach
      // has not yet set the binding.
      return module.providesUserManager(isMockMode.get());
    }
  }

  public static final class ProvidesCacheManagerProvidesAdapter extends ProvidesBinding<CacheManager>
      implements Provider<CacheManager> {
    private final CacheModule module;
    private Binding<Boolean> isMockMode;

    public ProvidesCacheManagerProvidesAdapter(CacheModule module) {
      super("com.belneno.android.auth.CacheManager", true, "com.belneno.android.module.CacheModule", "providesCacheManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      isMockMode = (Binding<Boolean>) linker.requestBinding("@com.belneno.android.module.annotations.IsMockMode()/java.lang.Boolean", CacheModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(isMockMode);
    }

    @Override
    public CacheManager get() {
      // Reads the mock flag the same way as the UserManager adapter does.
      return module.providesCacheManager(isMockMode.get());
    }
  }
}
