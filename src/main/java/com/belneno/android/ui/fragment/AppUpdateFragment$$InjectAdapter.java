package com.belneno.android.ui.fragment;

import android.content.Context;

import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding the constructor (with no arguments) to
 * com.belneno.android.ui.fragment.AppUpdateFragment
 * and its members (with stable injections ordering).
 */
public final class AppUpdateFragment$$InjectAdapter extends Binding<AppUpdateFragment> implements Provider<AppUpdateFragment>, MembersInjector<AppUpdateFragment> {
  private Binding<Context> mContext;
  private Binding<BaseBelnenoFragment> supertype;

  public AppUpdateFragment$$InjectAdapter() {
    // The members key is the class key with "members/" in front; false marks the binding as not a
    // singleton.
    super("com.belneno.android.ui.fragment.AppUpdateFragment", "members/com.belneno.android.ui.fragment.AppUpdateFragment", false, AppUpdateFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so only a Context bound with that qualifier
    // satisfies it.
    mContext = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", AppUpdateFragment.class, getClass().getClassLoader());
    // The trailing false lets the supertype have no injectable fields of its own.
    supertype = (Binding<BaseBelnenoFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.base.BaseBelnenoFragment", AppUpdateFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Returns a set of dependant bindings for this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go to the members set because the no-argument constructor needs nothing, leaving
    // getBindings empty.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AppUpdateFragment get() {
    AppUpdateFragment result = new AppUpdateFragment();
    // A new instance gets the same field injection that injectMembers gives an existing one.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies.
   */
  @Override
  public void injectMembers(AppUpdateFragment object) {
    // This needs attach to have run first, or both bindings are still null.
    object.mContext = mContext.get();
    supertype.injectMembers(object);
  }
}
