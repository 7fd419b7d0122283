/*
 * Registers LoadActivityRefreshable with a Dagger 1 graph as a singleton binding. The class has no
 * injected fields of its own, so attach requests only the members binding of BelnenoRefreshable,
 * and getDependencies reports it for members injection. get constructs the object with its
 * no-argument constructor before injectMembers fills the inherited fields.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoadActivityRefreshable$$InjectAdapter extends Binding<LoadActivityRefreshable> implements Provider<LoadActivityRefreshable>, MembersInjector<LoadActivityRefreshable> {
  private Binding<BelnenoRefreshable> supertype;

  public LoadActivityRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.LoadActivityRefreshable", "members/com.belneno.android.rx.refreshables.LoadActivityRefreshable", true, LoadActivityRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    // The members/ key requests field injection only, not a provider for the superclass.
    supertype = (Binding<BelnenoRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", LoadActivityRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoadActivityRefreshable get() {
    LoadActivityRefreshable result = new LoadActivityRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadActivityRefreshable object) {
    supertype.injectMembers(object);
  }

}
