package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<WearablesRefreshable>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor (optional)
 * <li>Injecting fields (optional)
 * <li>Injecting methods (optional)
 * </ul>
 * @generated
 */
public final class WearablesRefreshable$$InjectAdapter extends Binding<WearablesRefreshable> implements Provider<WearablesRefreshable>, MembersInjector<WearablesRefreshable> {
  private Binding<CurrentUserCachedRefreshable> mUserCachedRefreshable;
  private Binding<BelnenoCachedRefreshable> supertype;

  public WearablesRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.WearablesRefreshable", "members/com.belneno.android.rx.refreshables.WearablesRefreshable", true, WearablesRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserCachedRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", WearablesRefreshable.class, getClass().getClassLoader());
    supertype = (Binding<BelnenoCachedRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable", WearablesRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserCachedRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WearablesRefreshable get() {
    WearablesRefreshable result = new WearablesRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WearablesRefreshable object) {
    object.mUserCachedRefreshable = mUserCachedRefreshable.get();
    supertype.injectMembers(object);
  }

}
