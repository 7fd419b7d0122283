/*
 * Exposes BelnenoAppModule's four provider methods to Dagger's object graph under string keys.
 * getBindings registers one ProvidesBinding per provided type, and each binding holds the same
 * module instance. During linking, attach asks the Linker for the bindings that match the module
 * method's parameters, and getDependencies reports them so the graph can check and order them. get
 * then calls the module method with the resolved values, so attach must run before any get.
 */
package com.belneno.android.module;

import android.content.Context;
import android.support.v8.renderscript.RenderScript;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.belneno.android.module.authorized.AuthorizedNetworkModule;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.util.prefs.EnumPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides a way to locate and inject dependencies.
 */
public final class BelnenoAppModule$$ModuleAdapter extends ModuleAdapter<BelnenoAppModule> {
  /**
   * The "members/" prefix makes this a members-injection key, so the graph built from this module
   * can inject BelnenoApp's fields.
   */
  private static final String[] INJECTS = { "members/com.belneno.android.BelnenoApp" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      AuthorizedNetworkModule.class,
      CacheModule.class,
      GsonModule.class,
      TypefaceModule.class,
      PreferenceModule.class
  };

  public BelnenoAppModule$$ModuleAdapter() {
    // The arguments are the module class, injects, static injections, overrides = false, includes,
    // complete = false and library = true. They mirror the annotation, so bindings such as the
    // application Context may come from outside this module.
    super(BelnenoAppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public BelnenoAppModule newModule() {
    // The graph calls this when no module instance is supplied, so BelnenoAppModule needs its
    // no-argument constructor.
    return new BelnenoAppModule();
  }

  @Override
  public void getBindings(BindingsGroup map, BelnenoAppModule module) {
    // Each key is the plain, fully qualified type name with no qualifier, so these bindings answer
    // any unqualified request for the type.
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidesPicassoProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v8.renderscript.RenderScript", new ProvidesRenderScriptProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvidesOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", new ProvidesCloudinaryUploaderProvidesAdapter(module));
  }

  /**
   * Provides the specified bindings.
   */
  public static final class ProvidesPicassoProvidesAdapter extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private final BelnenoAppModule module;
    /**
     * Stays null until attach runs, and get dereferences it, so calling get before linking fails.
     */
    private Binding<Context> context;
    private Binding<OkHttpClient> okHttpClient;

    public ProvidesPicassoProvidesAdapter(BelnenoAppModule module) {
      // The arguments are the key, singleton = true (matching @Singleton), and the module class
      // and method name that error messages report.
      super("com.squareup.picasso.Picasso", true, "com.belneno.android.module.BelnenoAppModule", "providesPicasso");
      this.module = module;
      // Marks the binding as library, matching library = true on the module, so the graph does not
      // flag it as unused.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The "@...ForApplication()/" prefix puts the qualifier into the key, so only the
      // application-qualified Context matches, not an unqualified Context binding.
      context = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", BelnenoAppModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", BelnenoAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The dependencies go into getBindings rather than injectMembersBindings because they are
      // method arguments, not injected fields.
      getBindings.add(context);
      getBindings.add(okHttpClient);
    }

    @Override
    public Picasso get() {
      // Because the binding is a singleton, the graph keeps the first Picasso built here rather
      // than calling providesPicasso on every request.
      return module.providesPicasso(context.get(), okHttpClient.get());
    }
  }

  /**
   * Provides the specified bindings.
   */
  public static final class ProvidesRenderScriptProvidesAdapter extends ProvidesBinding<RenderScript>
      implements Provider<RenderScript> {
    private final BelnenoAppModule module;
    private Binding<Context> context;

    public ProvidesRenderScriptProvidesAdapter(BelnenoAppModule module) {
      super("android.support.v8.renderscript.RenderScript", true, "com.belneno.android.module.BelnenoAppModule", "providesRenderScript");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", BelnenoAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public RenderScript get() {
      // Resolves the application Context and hands it to the module, which creates the
      // RenderScript instance.
      return module.providesRenderScript(context.get());
    }
  }

  /**
   * Provides the specified bindings.
   */
  public static final class ProvidesOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final BelnenoAppModule module;

    /**
     * This adapter has no attach or getDependencies override because providesOkHttpClient takes no
     * arguments.
     */
    public ProvidesOkHttpClientProvidesAdapter(BelnenoAppModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.belneno.android.module.BelnenoAppModule", "providesOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OkHttpClient get() {
      return module.providesOkHttpClient();
    }
  }

  /**
   * Provides the specified bindings.
   */
  public static final class ProvidesCloudinaryUploaderProvidesAdapter extends ProvidesBinding<CloudinaryUploader>
      implements Provider<CloudinaryUploader> {
    private final BelnenoAppModule module;
    private Binding<EnumPreference<ApiEndpoint>> apiEndpointPref;

    public ProvidesCloudinaryUploaderProvidesAdapter(BelnenoAppModule module) {
      super("com.belneno.android.module.cloudinary.CloudinaryUploader", true, "com.belneno.android.module.BelnenoAppModule", "providesCloudinaryUploader");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key spells out the qualifier with its value pref_api_endpoint and the full generic
      // type, so only a binding with that exact qualifier value and type is accepted.
      apiEndpointPref = (Binding<EnumPreference<ApiEndpoint>>) linker.requestBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", BelnenoAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiEndpointPref);
    }

    @Override
    public CloudinaryUploader get() {
      // Passes the resolved preference object to the uploader, so the uploader receives the
      // preference itself rather than the value it held when it was injected.
      return module.providesCloudinaryUploader(apiEndpointPref.get());
    }
  }
}
