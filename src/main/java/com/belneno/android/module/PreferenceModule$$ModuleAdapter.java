/*
 * Registers the seven provider methods of PreferenceModule with a Dagger 1 object graph. Each one
 * is stored under a string key of the form "@qualifier/type", and that key must match, character
 * for character, the keys that other bindings request. getBindings creates one adapter per method.
 * The linker then calls each adapter's attach to look up the bindings for its parameters,
 * getDependencies to report them for graph checks, and get to call the module method with their
 * values. Every adapter except the SharedPreferences one reaches the AppPreferences
 * SharedPreferences, either directly or, for IsMockMode, through the api endpoint preference. That
 * SharedPreferences in turn depends on the ForApplication Context.
 */
package com.belneno.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belneno.android.model.RemindMeToLog;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.util.prefs.BooleanPreference;
import com.belneno.android.util.prefs.DatePreference;
import com.belneno.android.util.prefs.EnumPreference;
import com.belneno.android.util.prefs.ObjectPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter extends ModuleAdapter<PreferenceModule> {
  /**
   * Empty because the module names no entry-point classes, so it adds no "members/" keys to the
   * graph.
   */
  private static final String[] INJECTS = { 
  };

  private static final Class<?>[] STATIC_INJECTIONS = { 
  };

  private static final Class<?>[] INCLUDES = { 
  };

  public PreferenceModule$$ModuleAdapter() {
    // The arguments are, in order: no injects, no static injections, overrides false, no includes,
    // complete false and library true. Complete false is what lets this module request the
    // ForApplication Context and the LOWER_CASE_WITH_UNDERSCORES Gson without binding them itself;
    // another module in the same graph has to supply both.
    super(PreferenceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Dagger calls this when a graph is built from module classes rather than instances, so
   * PreferenceModule must keep a no-argument constructor.
   */
  @Override public PreferenceModule newModule() {
    return new PreferenceModule();
  }

  /**
   * Every adapter is given the same module instance, so all seven providers run on one
   * PreferenceModule object. If a key string here changes, every requestBinding and injection site
   * that uses that key must change with it.
   */
  @Override public void getBindings(BindingsGroup map, PreferenceModule module) {
    map.contributeProvidesBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", new ProvidesTargetApiEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("@com.belneno.android.module.annotations.IsMockMode()/java.lang.Boolean", new ProvidesIsMockEnabledProvidesAdapter(module));
    map.contributeProvidesBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", new ProvidesSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("@com.belneno.android.module.annotations.OnboardingViewed()/com.belneno.android.util.prefs.BooleanPreference", new ProvidesOnboardingPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.belneno.android.module.annotations.OnboardingViewedTime()/com.belneno.android.util.prefs.DatePreference", new ProvidesOnboardingViewedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=remind_me_to_log_progress)/com.belneno.android.util.prefs.ObjectPreference<com.belneno.android.model.RemindMeToLog>", new ProvidesRemindMeToLogProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=was_goal_complete_screen_shown)/com.belneno.android.util.prefs.BooleanPreference", new ProvidesWasFinishGoalScreenShownProvidesAdapter(module));
  }

  /**
   * Provides {@link com.belneno.android.util.prefs.BooleanPreference} instances.<br>
   * <p><b>Library</b>
   */
  public static final class ProvidesWasFinishGoalScreenShownProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final PreferenceModule module;
    /**
     * Set by attach and null until then, so calling get before attach throws a
     * NullPointerException.
     */
    private Binding<Gson> gson;
    private Binding<SharedPreferences> sharedPrefs;

    public ProvidesWasFinishGoalScreenShownProvidesAdapter(PreferenceModule module) {
      // The singleton flag is false, so the result is not cached and each get builds a new
      // BooleanPreference over the same SharedPreferences file.
      super("@javax.inject.Named(value=was_goal_complete_screen_shown)/com.belneno.android.util.prefs.BooleanPreference", false, "com.belneno.android.module.PreferenceModule", "providesWasFinishGoalScreenShown");
      this.module = module;
      // Marks this as a library binding, so validation does not flag it when nothing in the graph
      // uses it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // No binding for this Gson key exists in this module; it has to come from another module in
      // the graph.
      gson = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=LOWER_CASE_WITH_UNDERSCORES)/com.google.gson.Gson", PreferenceModule.class, getClass().getClassLoader());
      sharedPrefs = (Binding<SharedPreferences>) linker.requestBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both parameter bindings so that linking and validation cover them.
     * injectMembersBindings is left untouched because the adapter injects no fields.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
      getBindings.add(sharedPrefs);
    }

    @Override public BooleanPreference get() {
      // Arguments go in the parameter order of providesWasFinishGoalScreenShown: Gson first, then
      // SharedPreferences.
      return module.providesWasFinishGoalScreenShown(gson.get(), sharedPrefs.get());
    }
  }

  /**
   * Provides {@link com.belneno.android.util.prefs.ObjectPreference} instances.<br>
   * <p><b>Library</b>
   */
  public static final class ProvidesRemindMeToLogProvidesAdapter extends ProvidesBinding<ObjectPreference<RemindMeToLog>>
      implements Provider<ObjectPreference<RemindMeToLog>> {
    private final PreferenceModule module;
    private Binding<Gson> gson;
    private Binding<SharedPreferences> sharedPrefs;

    public ProvidesRemindMeToLogProvidesAdapter(PreferenceModule module) {
      // Not a singleton either, so each injection receives its own ObjectPreference, each built
      // with a fresh default RemindMeToLog.
      super("@javax.inject.Named(value=remind_me_to_log_progress)/com.belneno.android.util.prefs.ObjectPreference<com.belneno.android.model.RemindMeToLog>", false, "com.belneno.android.module.PreferenceModule", "providesRemindMeToLog");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=LOWER_CASE_WITH_UNDERSCORES)/com.google.gson.Gson", PreferenceModule.class, getClass().getClassLoader());
      sharedPrefs = (Binding<SharedPreferences>) linker.requestBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
      getBindings.add(sharedPrefs);
    }

    @Override public ObjectPreference<RemindMeToLog> get() {
      // Resolves both bindings on every call, because this binding is not cached.
      return module.providesRemindMeToLog(gson.get(), sharedPrefs.get());
    }
  }

  /**
   * Provides {@link com.belneno.android.util.prefs.DatePreference} instances.<br>
   * <p><b>Singleton, Library</b>
   */
  public static final class ProvidesOnboardingViewedPreferenceProvidesAdapter extends ProvidesBinding<DatePreference>
      implements Provider<DatePreference> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesOnboardingViewedPreferenceProvidesAdapter(PreferenceModule module) {
      // The singleton flag is true, so the module method runs once per graph and later requests
      // get the same DatePreference.
      super("@com.belneno.android.module.annotations.OnboardingViewedTime()/com.belneno.android.util.prefs.DatePreference", true, "com.belneno.android.module.PreferenceModule", "providesOnboardingViewedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public DatePreference get() {
      // Only the SharedPreferences binding is needed, because the preference key is fixed inside
      // the module method.
      return module.providesOnboardingViewedPreference(sharedPreferences.get());
    }
  }

  /**
   * Provides {@link com.belneno.android.util.prefs.BooleanPreference} instances.<br>
   * <p><b>Singleton, Library</b>
   */
  public static final class ProvidesOnboardingPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> sharedPrefs;

    public ProvidesOnboardingPreferenceProvidesAdapter(PreferenceModule module) {
      // Cached once per graph, so every consumer of the OnboardingViewed preference shares one
      // wrapper.
      super("@com.belneno.android.module.annotations.OnboardingViewed()/com.belneno.android.util.prefs.BooleanPreference", true, "com.belneno.android.module.PreferenceModule", "providesOnboardingPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPrefs = (Binding<SharedPreferences>) linker.requestBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPrefs);
    }

    @Override public BooleanPreference get() {
      return module.providesOnboardingPreference(sharedPrefs.get());
    }
  }

  /**
   * Provides {@link android.content.SharedPreferences} instances.<br>
   * <p><b>Singleton, Library</b>
   */
  public static final class ProvidesSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final PreferenceModule module;
    private Binding<Context> context;

    public ProvidesSharedPreferencesProvidesAdapter(PreferenceModule module) {
      // This is the binding that every preference wrapper in the module depends on, directly or
      // indirectly.
      super("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", true, "com.belneno.android.module.PreferenceModule", "providesSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The ForApplication qualifier comes from the module.base annotations; this Context has to
      // be bound elsewhere in the graph.
      context = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public SharedPreferences get() {
      return module.providesSharedPreferences(context.get());
    }
  }

  /**
   * Provides {@link java.lang.Boolean} instances.<br>
   * <p><b>Singleton, Library</b>
   */
  public static final class ProvidesIsMockEnabledProvidesAdapter extends ProvidesBinding<Boolean>
      implements Provider<Boolean> {
    private final PreferenceModule module;
    private Binding<EnumPreference<ApiEndpoint>> apiEndpointPref;

    public ProvidesIsMockEnabledProvidesAdapter(PreferenceModule module) {
      // The module method returns a primitive boolean, which is boxed to fit the java.lang.Boolean
      // key. Because the flag is cached per graph, changing the stored endpoint afterwards does
      // not change the injected value.
      super("@com.belneno.android.module.annotations.IsMockMode()/java.lang.Boolean", true, "com.belneno.android.module.PreferenceModule", "providesIsMockEnabled");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved through ProvidesTargetApiEndpointProvidesAdapter in this same module, so this
      // flag is read from the endpoint preference.
      apiEndpointPref = (Binding<EnumPreference<ApiEndpoint>>) linker.requestBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiEndpointPref);
    }

    @Override public Boolean get() {
      return module.providesIsMockEnabled(apiEndpointPref.get());
    }
  }

  /**
   * Provides {@link com.belneno.android.util.prefs.EnumPreference} instances.<br>
   * <p><b>Singleton, Library</b>
   */
  public static final class ProvidesTargetApiEndpointProvidesAdapter extends ProvidesBinding<EnumPreference<ApiEndpoint>>
      implements Provider<EnumPreference<ApiEndpoint>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> preferences;

    public ProvidesTargetApiEndpointProvidesAdapter(PreferenceModule module) {
      // Cached per graph, so the IsMockMode provider and direct consumers of this key share one
      // EnumPreference.
      super("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", true, "com.belneno.android.module.PreferenceModule", "providesTargetApiEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public EnumPreference<ApiEndpoint> get() {
      // Hands the same cached SharedPreferences instance to the module method on each call.
      return module.providesTargetApiEndpoint(preferences.get());
    }
  }
}
