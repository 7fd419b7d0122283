/*
 * Binds LoadMealRefreshable into a Dagger 1 graph as a singleton. Only the superclass's members
 * binding is requested in attach and reported by getDependencies, because the class itself
 * declares no injected fields. get builds a new instance and passes it to injectMembers, which
 * delegates entirely to that superclass binding.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoadMealRefreshable$$InjectAdapter extends Binding<LoadMealRefreshable> implements Provider<LoadMealRefreshable>, MembersInjector<LoadMealRefreshable> {
  private Binding<BelnenoRefreshable> supertype;

  public LoadMealRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.LoadMealRefreshable", "members/com.belneno.android.rx.refreshables.LoadMealRefreshable", true, LoadMealRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    // Asks for BelnenoRefreshable's field injection under its members/ key, without constructing
    // one.
    supertype = (Binding<BelnenoRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", LoadMealRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoadMealRefreshable get() {
    LoadMealRefreshable result = new LoadMealRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadMealRefreshable object) {
    supertype.injectMembers(object);
  }

}
