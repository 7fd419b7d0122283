/*
 * Registers NetworkModule's two providers with Dagger: the HTTP cache, which needs the
 * @ForApplication Context, and the unqualified BelnenoLoginService, which forwards the one bound
 * as Named refreshesAccessTokenService. Each provider adapter requests its dependency's binding
 * from the Linker in attach and reports it in getDependencies so the graph can check it exists. In
 * get it then passes the dependency's value to the module method.
 */
package com.belneno.android.module;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.belneno.android.network.BelnenoLoginService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binds the HTTP cache and the unqualified login service.
 */
public final class NetworkModule$$ModuleAdapter extends ModuleAdapter<NetworkModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public NetworkModule$$ModuleAdapter() {
    // Not complete, so the @ForApplication Context and the Named login service may be bound by
    // other modules of the graph.
    super(NetworkModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public NetworkModule newModule() {
    return new NetworkModule();
  }

  @Override
  public void getBindings(BindingsGroup map, NetworkModule module) {
    // These are unqualified keys, so any injection point for a plain Cache or BelnenoLoginService
    // gets these bindings.
    map.contributeProvidesBinding("com.squareup.okhttp.Cache", new ProvideCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.belneno.android.network.BelnenoLoginService", new ProvideLoginServiceProvidesAdapter(module));
  }

  public static final class ProvideCacheProvidesAdapter extends ProvidesBinding<Cache>
      implements Provider<Cache> {
    private final NetworkModule module;
    /**
     * Filled in attach; calling get before attach would throw NullPointerException.
     */
    private Binding<Context> context;

    public ProvideCacheProvidesAdapter(NetworkModule module) {
      super("com.squareup.okhttp.Cache", true, "com.belneno.android.module.NetworkModule", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key carries the qualifier, so only a Context bound as @ForApplication satisfies it.
      context = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the dependency lets the graph verify during validation that the Context binding
      // is present.
      getBindings.add(context);
    }

    @Override
    public Cache get() {
      // Because the binding is singleton, provideCache runs once per graph, and every caller
      // shares that cache directory.
      return module.provideCache(context.get());
    }
  }

  public static final class ProvideLoginServiceProvidesAdapter extends ProvidesBinding<BelnenoLoginService>
      implements Provider<BelnenoLoginService> {
    private final NetworkModule module;
    private Binding<BelnenoLoginService> loginService;

    public ProvideLoginServiceProvidesAdapter(NetworkModule module) {
      super("com.belneno.android.network.BelnenoLoginService", true, "com.belneno.android.module.NetworkModule", "provideLoginService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Asks for the qualified key rather than this adapter's own unqualified key, so the lookup
      // does not resolve back to itself.
      loginService = (Binding<BelnenoLoginService>) linker.requestBinding("@javax.inject.Named(value=refreshesAccessTokenService)/com.belneno.android.network.BelnenoLoginService", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(loginService);
    }

    @Override
    public BelnenoLoginService get() {
      // Returns whatever the Named binding supplies, unchanged.
      return module.provideLoginService(loginService.get());
    }
  }
}
