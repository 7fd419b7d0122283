/*
 * Exposes GoogleFitModule's FitManager provider to the Dagger runtime and lists SyncReceiver as a
 * class this module may members-inject. In attach, the FitManager adapter resolves two
 * dependencies: the ForApplication Context and an unqualified WearablesRefreshable. It reports
 * both from getDependencies and passes them, in that order, to providesGoogleFit when get is
 * called.
 */
package com.belneno.android.module;

import android.content.Context;

import com.belneno.android.managers.FitManager;
import com.belneno.android.rx.refreshables.WearablesRefreshable;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class GoogleFitModule$$ModuleAdapter extends ModuleAdapter<GoogleFitModule> {
  private static final String[] INJECTS = {
      "members/com.belneno.android.receivers.SyncReceiver",
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {

  };

  public GoogleFitModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true, so the Context and
    // WearablesRefreshable bindings must come from other modules.
    super(GoogleFitModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public GoogleFitModule newModule() {
    return new GoogleFitModule();
  }

  @Override public void getBindings(BindingsGroup map, GoogleFitModule module) {
    // The provider method is named providesGoogleFit, but the binding key is the FitManager type,
    // which is what injection sites match.
    map.contributeProvidesBinding("com.belneno.android.managers.FitManager", new ProvidesGoogleFitProvidesAdapter(module));
  }

  public static final class ProvidesGoogleFitProvidesAdapter extends ProvidesBinding<FitManager>
      implements Provider<FitManager> {
    private final GoogleFitModule module;
    private Binding<Context> context;
    private Binding<WearablesRefreshable> wearablesRefreshable;

    public ProvidesGoogleFitProvidesAdapter(GoogleFitModule module) {
      super("com.belneno.android.managers.FitManager", true, "com.belneno.android.module.GoogleFitModule", "providesGoogleFit");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Qualified with ForApplication, so only a Context bound under that qualifier satisfies it,
      // not the ForActivity Context that AnalyticsModule uses.
      context = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", GoogleFitModule.class, getClass().getClassLoader());
      wearablesRefreshable = (Binding<WearablesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.WearablesRefreshable", GoogleFitModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(wearablesRefreshable);
    }

    @Override public FitManager get() {
      return module.providesGoogleFit(context.get(), wearablesRefreshable.get());
    }
  }
}
