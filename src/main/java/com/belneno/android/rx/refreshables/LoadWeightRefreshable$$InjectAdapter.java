/*
 * Exposes LoadWeightRefreshable to a Dagger 1 graph as a singleton. attach requests only the
 * members binding of BelnenoRefreshable, because the class has no injected fields itself, and
 * getDependencies reports that binding for members injection. get constructs a new instance and
 * runs injectMembers so its inherited fields are set before it is returned.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoadWeightRefreshable$$InjectAdapter extends Binding<LoadWeightRefreshable> implements Provider<LoadWeightRefreshable>, MembersInjector<LoadWeightRefreshable> {
  private Binding<BelnenoRefreshable> supertype;

  public LoadWeightRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.LoadWeightRefreshable", "members/com.belneno.android.rx.refreshables.LoadWeightRefreshable", true, LoadWeightRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    // Under the members/ key the superclass is field-injected, never constructed.
    supertype = (Binding<BelnenoRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", LoadWeightRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoadWeightRefreshable get() {
    LoadWeightRefreshable result = new LoadWeightRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadWeightRefreshable object) {
    supertype.injectMembers(object);
  }

}
