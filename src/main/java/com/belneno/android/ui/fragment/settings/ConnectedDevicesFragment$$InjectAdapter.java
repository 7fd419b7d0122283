package com.belneno.android.ui.fragment.settings;

import com.belneno.android.rx.refreshables.WearablesRefreshable;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for {@code com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment}.
 */
public final class ConnectedDevicesFragment$$InjectAdapter extends Binding<ConnectedDevicesFragment> implements Provider<ConnectedDevicesFragment>, MembersInjector<ConnectedDevicesFragment> {
  /**
   * Injects ConnectedDevicesFragment's own field, then the BaseBelnenoFragment members.
   */
  private Binding<WearablesRefreshable> mWearablesRefreshable;
  private Binding<BaseBelnenoFragment> supertype;

  /**
   * Creates a new binding to {@code com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment}.
   *
   * Injecting a field or parameter of this type will result in a new {@code ConnectedDevicesFragment}
   * being injected. Similarly for methods and their parameters.
   */
  public ConnectedDevicesFragment$$InjectAdapter() {
    // NOT_SINGLETON, so every get() builds a new fragment. The members key is used for injecting
    // an existing instance.
    super("com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment", "members/com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment", NOT_SINGLETON, ConnectedDevicesFragment.class);
  }

  /**
   * Links the dependencies of this binding to be ready to satisfy
   * injection requests for instance members of {@code com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment}
   * @param linker the linker instance to be used to retrieve a reference to dependencies
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key string must match the provider's key exactly, or linking fails.
    mWearablesRefreshable = (Binding<WearablesRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.WearablesRefreshable", ConnectedDevicesFragment.class, getClass().getClassLoader());
    // Dagger 1 arguments: the supertype need not declare injections and is looked up as a library
    // binding.
    supertype = (Binding<BaseBelnenoFragment>)linker.requestBinding("members/com.belneno.android.ui.fragment.base.BaseBelnenoFragment", ConnectedDevicesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides the bindings supplying arguments to the {@code injectMembers} method.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are listed, because the fragment is built with its no-argument
    // constructor. getBindings stays empty.
    injectMembersBindings.add(mWearablesRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConnectedDevicesFragment get() {
    ConnectedDevicesFragment result = new ConnectedDevicesFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of the given instance.
   *
   * @param object configured instance of {@code com.belneno.android.ui.fragment.settings.ConnectedDevicesFragment}
   * to be injected.
   */
  @Override
  public void injectMembers(ConnectedDevicesFragment object) {
    // The subclass field is set before the supertype members. Keep this order so both are filled
    // before the fragment is used.
    object.mWearablesRefreshable = mWearablesRefreshable.get();
    supertype.injectMembers(object);
  }

}
