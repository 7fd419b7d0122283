/*
 * Supplies LoadStressRefreshable to a Dagger 1 graph as a singleton. attach links the members
 * binding of BelnenoRefreshable, the one dependency getDependencies reports, since the class adds
 * no injected fields. get constructs a fresh instance and hands it to injectMembers, which only
 * forwards to the superclass binding.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoadStressRefreshable$$InjectAdapter extends Binding<LoadStressRefreshable> implements Provider<LoadStressRefreshable>, MembersInjector<LoadStressRefreshable> {
  private Binding<BelnenoRefreshable> supertype;

  public LoadStressRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.LoadStressRefreshable", "members/com.belneno.android.rx.refreshables.LoadStressRefreshable", true, LoadStressRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    // The members/ key asks for the superclass's field injection without creating a
    // BelnenoRefreshable.
    supertype = (Binding<BelnenoRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", LoadStressRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoadStressRefreshable get() {
    LoadStressRefreshable result = new LoadStressRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadStressRefreshable object) {
    supertype.injectMembers(object);
  }

}
