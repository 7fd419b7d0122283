/*
 * Exposes AnalyticsModule's one provider method to the Dagger runtime through a single binding
 * keyed by the Analytics class name. When the graph links, attach looks up the ForActivity Context
 * and getDependencies reports it. get then passes that Context to providesAnalytics. attach must
 * run before get, because the context field stays null until then.
 */
package com.belneno.android.module;

import android.content.Context;

import com.segment.analytics.Analytics;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsModule$$ModuleAdapter extends ModuleAdapter<AnalyticsModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public AnalyticsModule$$ModuleAdapter() {
    // Because the module is not complete, the ForActivity Context it depends on can be bound by
    // another module in the graph.
    super(AnalyticsModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public AnalyticsModule newModule() {
    return new AnalyticsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AnalyticsModule module) {
    map.contributeProvidesBinding("com.segment.analytics.Analytics", new ProvidesAnalyticsProvidesAdapter(module));
  }

  public static final class ProvidesAnalyticsProvidesAdapter extends ProvidesBinding<Analytics>
      implements Provider<Analytics> {
    private final AnalyticsModule module;
    private Binding<Context> context;

    public ProvidesAnalyticsProvidesAdapter(AnalyticsModule module) {
      // The arguments are the binding key, a singleton flag that matches @Singleton, and the
      // module and method names used in diagnostics.
      super("com.segment.analytics.Analytics", true, "com.belneno.android.module.AnalyticsModule", "providesAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key joins the qualifier annotation and the type with a slash, so only a Context bound
      // under ForActivity matches it.
      context = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public Analytics get() {
      return module.providesAnalytics(context.get());
    }
  }
}
