/*
 * Registers GsonModule's single provider with Dagger's binding map, so a request for a Gson
 * qualified as Named LOWER_CASE_WITH_UNDERSCORES is answered by GsonModule.provideGson.
 */
package com.belneno.android.module;

import com.google.gson.Gson;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binds the snake-case Gson under its Named key.
 */
public final class GsonModule$$ModuleAdapter extends ModuleAdapter<GsonModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public GsonModule$$ModuleAdapter() {
    // The empty arrays and these flags match the @Module declaration on GsonModule; complete false
    // lets other modules of the graph supply what it lacks.
    super(GsonModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public GsonModule newModule() {
    return new GsonModule();
  }

  @Override
  public void getBindings(BindingsGroup map, GsonModule module) {
    // This key string must equal the one Dagger builds for the qualified injection point, or
    // lookups miss this binding.
    map.contributeProvidesBinding("@javax.inject.Named(value=LOWER_CASE_WITH_UNDERSCORES)/com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
  }

  /**
   * Needs no attach or dependency step, because provideGson takes no parameters.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final GsonModule module;

    public ProvideGsonProvidesAdapter(GsonModule module) {
      // The true argument marks the binding singleton, matching @Singleton, so one Gson is kept
      // per graph.
      super("@javax.inject.Named(value=LOWER_CASE_WITH_UNDERSCORES)/com.google.gson.Gson", true, "com.belneno.android.module.GsonModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }
  }
}
