/*
 * Registers the five provider methods of AuthorizedNetworkModule with a Dagger 1 object graph and
 * feeds each one its inputs. getBindings hands the graph one ProvidesBinding per method, keyed by
 * a string made of an optional qualifier annotation and a type name. Each binding resolves its
 * inputs by key in attach, reports them in getDependencies, and calls the module method in get.
 * The bindings chain: BelnenoService needs the "refreshesAccessToken" OkClient, which needs the
 * "refreshTokenInterceptor" Interceptor, which needs the "refreshesAccessTokenService" login
 * service, which needs the "ignoresRefreshToken" OkClient. A key that differs by any character
 * names a different binding.
 */
package com.belneno.android.module.authorized;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.UserManager;
import com.belneno.android.module.GsonModule;
import com.belneno.android.module.NetworkModule;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.network.BelnenoLoginService;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.util.prefs.EnumPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.client.OkClient;

public final class AuthorizedNetworkModule$$ModuleAdapter extends ModuleAdapter<AuthorizedNetworkModule> {
    /**
     * Keys of the form "members/<class>" request field and method injection for these two classes,
     * so the graph can inject instances created elsewhere.
     */
    private static final String[] INJECTS = { 
											"members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable",
											"members/com.belneno.android.rx.refreshables.BelnenoRefreshable"
										};
    /**
     * Empty, so this module asks for no static-field injection.
     */
    private static final Class<?>[] STATIC_INJECTIONS = { };
    /**
     * These modules join the graph with this one; they are given as classes, while INJECTS uses
     * key strings.
     */
    private static final Class<?>[] INCLUDES = {
											NetworkModule.class,
											GsonModule.class
        								};

    public AuthorizedNetworkModule$$ModuleAdapter() {
        // The flags mirror the @Module annotation: this module overrides no other bindings, it is
        // incomplete so inputs such as UserManager may be bound by other modules, and as a library
        // its unused bindings are not reported.
        super(AuthorizedNetworkModule.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES,
                false /*complete*/,
                true /*library*/);
    }

    /**
     * Gives the graph a module instance when none is passed in; the adapters below call into
     * whichever instance reaches getBindings.
     */
    @Override public AuthorizedNetworkModule newModule() {
        return new AuthorizedNetworkModule();
    }

    @Override 
    public void getBindings(BindingsGroup map, AuthorizedNetworkModule module) {
        map.contributeProvidesBinding("com.belneno.android.network.BelnenoService", new ProvideBelnenoServiceProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=refreshesAccessToken)/retrofit.client.OkClient", new ProvideOkClientProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=ignoresRefreshToken)/retrofit.client.OkClient", new ProvidesOkClientIgnoreRefreshTokenProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=refreshTokenInterceptor)/com.squareup.okhttp.Interceptor", new ProvidesRefreshInterceptorProvidesAdapter(module));
        map.contributeProvidesBinding("@javax.inject.Named(value=refreshesAccessTokenService)/com.belneno.android.network.BelnenoLoginService", new ProvideLoginServiceProvidesAdapter(module));
    }

    /**
     * Supplies the singleton BelnenoService from seven inputs, the most of any adapter here.
     */
    public static final class ProvideBelnenoServiceProvidesAdapter extends ProvidesBinding<BelnenoService>
            implements Provider<BelnenoService> {
        private final AuthorizedNetworkModule module;
        /**
         * Each Binding field stays null until attach runs, and get() dereferences all of them, so
         * the graph must link this binding before asking it for a value.
         */
        private Binding<UserManager> userManager;
        private Binding<CacheManager> cacheManager;
        private Binding<Context> context;
        private Binding<SharedPreferences> sharedPreferences;
        private Binding<OkClient> okClient;
        private Binding<Gson> gson;
        private Binding<EnumPreference<ApiEndpoint>> apiEndpointPref;

        public ProvideBelnenoServiceProvidesAdapter(AuthorizedNetworkModule module) {
            // The singleton flag lets the graph keep one BelnenoService; the last two arguments name
            // the providing class and method.
            super("com.belneno.android.network.BelnenoService", true /*singleton*/, "com.belneno.android.module.authorized.AuthorizedNetworkModule", "provideBelnenoService");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        public void attach(Linker linker) {
            // AuthorizedNetworkModule.class is recorded as the requester of each key, and this
            // adapter's class loader loads any class the key needs.
            userManager = (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager", AuthorizedNetworkModule.class, getClass().getClassLoader());
            cacheManager = (Binding<CacheManager>) linker.requestBinding("com.belneno.android.auth.CacheManager", AuthorizedNetworkModule.class, getClass().getClassLoader());
            context = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForApplication()/android.content.Context", AuthorizedNetworkModule.class, getClass().getClassLoader());
            sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", AuthorizedNetworkModule.class, getClass().getClassLoader());
            // This requests the refreshing client, not the "ignoresRefreshToken" one, so every
            // BelnenoService call passes through the token interceptor.
            okClient = (Binding<OkClient>) linker.requestBinding("@javax.inject.Named(value=refreshesAccessToken)/retrofit.client.OkClient", AuthorizedNetworkModule.class, getClass().getClassLoader());
            gson = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=LOWER_CASE_WITH_UNDERSCORES)/com.google.gson.Gson", AuthorizedNetworkModule.class, getClass().getClassLoader());
            apiEndpointPref = (Binding<EnumPreference<ApiEndpoint>>) linker.requestBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", AuthorizedNetworkModule.class, getClass().getClassLoader());
        }

        @Override 
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Listing every input here lets the graph link and check them together with this
            // binding. injectMembersBindings stays empty because a provider method has no members
            // of its own to inject.
            getBindings.add(userManager);
            getBindings.add(cacheManager);
            getBindings.add(context);
            getBindings.add(sharedPreferences);
            getBindings.add(okClient);
            getBindings.add(gson);
            getBindings.add(apiEndpointPref);
        }

        @Override 
        public BelnenoService get() {
            // The arguments follow the parameter order of provideBelnenoService; reordering that
            // method's parameters means reordering these too.
            return module.provideBelnenoService(userManager.get(), cacheManager.get(), context.get(), sharedPreferences.get(), okClient.get(), gson.get(), apiEndpointPref.get());
        }
    }

    /**
     * Supplies the "refreshesAccessToken" client by wrapping the injected OkHttpClient with the
     * cache and the refresh interceptor.
     */
    public static final class ProvideOkClientProvidesAdapter extends ProvidesBinding<OkClient>
            implements Provider<OkClient> {
        private final AuthorizedNetworkModule module;
        private Binding<OkHttpClient> okHttpClient;
        private Binding<Cache> cache;
        private Binding<Interceptor> interceptor;

        public ProvideOkClientProvidesAdapter(AuthorizedNetworkModule module) {
            super("@javax.inject.Named(value=refreshesAccessToken)/retrofit.client.OkClient", true /*singleton*/, "com.belneno.android.module.authorized.AuthorizedNetworkModule", "provideOkClient");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        public void attach(Linker linker) {
            okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", AuthorizedNetworkModule.class, getClass().getClassLoader());
            cache = (Binding<Cache>) linker.requestBinding("com.squareup.okhttp.Cache", AuthorizedNetworkModule.class, getClass().getClassLoader());
            // Because this depends on the interceptor, the interceptor is built before this
            // client, and through it the login service and that service's own client.
            interceptor = (Binding<Interceptor>) linker.requestBinding("@javax.inject.Named(value=refreshTokenInterceptor)/com.squareup.okhttp.Interceptor", AuthorizedNetworkModule.class, getClass().getClassLoader());
        }

        @Override 
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(okHttpClient);
            getBindings.add(cache);
            getBindings.add(interceptor);
        }

        @Override 
        public OkClient get() {
            // The argument order matches provideOkClient(OkHttpClient, Cache, Interceptor).
            return module.provideOkClient(okHttpClient.get(), cache.get(), interceptor.get());
        }
    }

    /**
     * Supplies the "ignoresRefreshToken" client; its only input is the Cache, so nothing leads
     * from it back to the refresh interceptor.
     */
    public static final class ProvidesOkClientIgnoreRefreshTokenProvidesAdapter extends ProvidesBinding<OkClient>
            implements Provider<OkClient> {
        private final AuthorizedNetworkModule module;
        private Binding<Cache> cache;

        public ProvidesOkClientIgnoreRefreshTokenProvidesAdapter(AuthorizedNetworkModule module) {
            super("@javax.inject.Named(value=ignoresRefreshToken)/retrofit.client.OkClient", true /*singleton*/, "com.belneno.android.module.authorized.AuthorizedNetworkModule", "providesOkClientIgnoreRefreshToken");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        public void attach(Linker linker) {
            cache = (Binding<Cache>) linker.requestBinding("com.squareup.okhttp.Cache", AuthorizedNetworkModule.class, getClass().getClassLoader());
        }

        @Override 
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(cache);
        }

        @Override 
        public OkClient get() {
            return module.providesOkClientIgnoreRefreshToken(cache.get());
        }
    }

    /**
     * Supplies the refresh interceptor from UserManager and the login service keyed
     * "refreshesAccessTokenService".
     */
    public static final class ProvidesRefreshInterceptorProvidesAdapter extends ProvidesBinding<Interceptor>
            implements Provider<Interceptor> {
        private final AuthorizedNetworkModule module;
        private Binding<UserManager> userManager;
        private Binding<BelnenoLoginService> provideLoginService;

        public ProvidesRefreshInterceptorProvidesAdapter(AuthorizedNetworkModule module) {
            super("@javax.inject.Named(value=refreshTokenInterceptor)/com.squareup.okhttp.Interceptor", true /*singleton*/, "com.belneno.android.module.authorized.AuthorizedNetworkModule", "providesRefreshInterceptor");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        public void attach(Linker linker) {
            userManager = (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager", AuthorizedNetworkModule.class, getClass().getClassLoader());
            // The field holds the login service binding; its name follows the module method's
            // parameter.
            provideLoginService = (Binding<BelnenoLoginService>) linker.requestBinding("@javax.inject.Named(value=refreshesAccessTokenService)/com.belneno.android.network.BelnenoLoginService", AuthorizedNetworkModule.class, getClass().getClassLoader());
        }

        @Override 
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(userManager);
            getBindings.add(provideLoginService);
        }

        @Override 
        public Interceptor get() {
            return module.providesRefreshInterceptor(userManager.get(), provideLoginService.get());
        }
    }

    /**
     * Supplies the login service that the refresh interceptor calls to renew tokens.
     */
    public static final class ProvideLoginServiceProvidesAdapter extends ProvidesBinding<BelnenoLoginService>
            implements Provider<BelnenoLoginService> {
        private final AuthorizedNetworkModule module;
        private Binding<OkClient> okClient;
        private Binding<Gson> gson;
        private Binding<EnumPreference<ApiEndpoint>> apiEndpointPref;

        public ProvideLoginServiceProvidesAdapter(AuthorizedNetworkModule module) {
            super("@javax.inject.Named(value=refreshesAccessTokenService)/com.belneno.android.network.BelnenoLoginService", true /*singleton*/, "com.belneno.android.module.authorized.AuthorizedNetworkModule", "provideLoginService");
            this.module = module;
            setLibrary(true);
        }

        @Override 
        public void attach(Linker linker) {
            // Taking the "ignoresRefreshToken" client keeps the chain acyclic: the interceptor
            // needs this service, but this service never needs the interceptor.
            okClient = (Binding<OkClient>) linker.requestBinding("@javax.inject.Named(value=ignoresRefreshToken)/retrofit.client.OkClient", AuthorizedNetworkModule.class, getClass().getClassLoader());
            gson = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=LOWER_CASE_WITH_UNDERSCORES)/com.google.gson.Gson", AuthorizedNetworkModule.class, getClass().getClassLoader());
            apiEndpointPref = (Binding<EnumPreference<ApiEndpoint>>) linker.requestBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", AuthorizedNetworkModule.class, getClass().getClassLoader());
        }

        @Override 
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(okClient);
            getBindings.add(gson);
            getBindings.add(apiEndpointPref);
        }

        @Override 
        public BelnenoLoginService get() {
            return module.provideLoginService(okClient.get(), gson.get(), apiEndpointPref.get());
        }
    }
}
