package com.belneno.android.ui.fragment.settings;

import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.util.prefs.EnumPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for {@code com.belneno.android.ui.fragment.settings.MainSettingsFragment}.
 */
public final class MainSettingsFragment$$InjectAdapter extends Binding<MainSettingsFragment> implements Provider<MainSettingsFragment>, MembersInjector<MainSettingsFragment> {
  /**
   * Injects its two fields, then the BaseBelnenoFragment members.
   */
  private Binding<EnumPreference<ApiEndpoint>> apiEndpointPref;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<BaseBelnenoFragment> supertype;

  /**
   * Creates a new binding to {@code com.belneno.android.ui.fragment.settings.MainSettingsFragment}.
   *
   * Injecting a field or parameter of this type will result in a new {@code MainSettingsFragment}
   * being injected. Similarly for methods and their parameters.
   */
  public MainSettingsFragment$$InjectAdapter() {
    // NOT_SINGLETON, so each get() returns a new fragment.
    super("com.belneno.android.ui.fragment.settings.MainSettingsFragment", "members/com.belneno.android.ui.fragment.settings.MainSettingsFragment", NOT_SINGLETON, MainSettingsFragment.class);
  }

  /**
   * Links the dependencies of this binding to be ready to satisfy
   * injection requests for instance members of {@code com.belneno.android.ui.fragment.settings.MainSettingsFragment}
   * @param linker the linker instance to be used to retrieve a reference to dependencies
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key includes the NamedPreference qualifier and the full generic type. It must match the
    // provider's key character for character.
    apiEndpointPref = (Binding<EnumPreference<ApiEndpoint>>)linker.requestBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", MainSettingsFragment.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", MainSettingsFragment.class, getClass().getClassLoader());
    // The supertype is not required to declare injections and is resolved as a library binding.
    supertype = (Binding<BaseBelnenoFragment>)linker.requestBinding("members/com.belneno.android.ui.fragment.base.BaseBelnenoFragment", MainSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides the bindings supplying arguments to the {@code injectMembers} method.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are listed, since construction takes no arguments.
    injectMembersBindings.add(apiEndpointPref);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainSettingsFragment get() {
    MainSettingsFragment result = new MainSettingsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of the given instance.
   *
   * @param object configured instance of {@code com.belneno.android.ui.fragment.settings.MainSettingsFragment}
   * to be injected.
   */
  @Override
  public void injectMembers(MainSettingsFragment object) {
    // Own fields are set first, then supertype.injectMembers fills the BaseBelnenoFragment members.
    object.apiEndpointPref = apiEndpointPref.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    supertype.injectMembers(object);
  }

}
