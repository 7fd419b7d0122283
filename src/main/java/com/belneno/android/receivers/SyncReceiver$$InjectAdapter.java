/*
 * Dagger 1 binding for SyncReceiver that both constructs receivers and fills their injected
 * fields. The Linker calls attach first to resolve the FitManager binding and the members binding
 * of the DaggerBroadcastReceiver supertype. getDependencies then reports both as members-injection
 * dependencies. get creates a receiver and runs injectMembers, which sets mFitManager and then
 * delegates to the supertype binding.
 */
package com.belneno.android.receivers;

import com.belneno.android.managers.FitManager;
import com.belneno.android.module.base.DaggerBroadcastReceiver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides {@link SyncReceiver} instances and injects their members.
 */
public final class SyncReceiver$$InjectAdapter extends Binding<SyncReceiver> implements Provider<SyncReceiver>, MembersInjector<SyncReceiver> {
  private Binding<FitManager> mFitManager;
  private Binding<DaggerBroadcastReceiver> supertype;

  public SyncReceiver$$InjectAdapter() {
    // The arguments are the provide key, the members key with its "members/" prefix, a false
    // singleton flag, and the class that requires the binding.
    super("com.belneno.android.receivers.SyncReceiver", "members/com.belneno.android.receivers.SyncReceiver", false, SyncReceiver.class);
  }

  @Override
  public void attach(Linker linker) {
    mFitManager = (Binding<FitManager>) linker.requestBinding("com.belneno.android.managers.FitManager", SyncReceiver.class, getClass().getClassLoader());
    // The two extra flags request a members-only binding without requiring injectable
    // constructors, as library code.
    supertype = (Binding<DaggerBroadcastReceiver>) linker.requestBinding("members/com.belneno.android.module.base.DaggerBroadcastReceiver", SyncReceiver.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFitManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SyncReceiver get() {
    SyncReceiver result = new SyncReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SyncReceiver object) {
    // attach must already have run, or both bindings are still null here.
    object.mFitManager = mFitManager.get();
    supertype.injectMembers(object);
  }

}
