/*
 * Hands LoadWaterRefreshable to a Dagger 1 graph as a singleton binding. With no injected fields
 * of its own, it depends only on the members binding of BelnenoRefreshable, which attach requests
 * and getDependencies lists. get builds the instance with the empty constructor, and injectMembers
 * forwards to the superclass binding to set the inherited fields.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoadWaterRefreshable$$InjectAdapter extends Binding<LoadWaterRefreshable> implements Provider<LoadWaterRefreshable>, MembersInjector<LoadWaterRefreshable> {
  private Binding<BelnenoRefreshable> supertype;

  public LoadWaterRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.LoadWaterRefreshable", "members/com.belneno.android.rx.refreshables.LoadWaterRefreshable", true, LoadWaterRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    // The members/ key requests field injection for the superclass, not a provider of it.
    supertype = (Binding<BelnenoRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", LoadWaterRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoadWaterRefreshable get() {
    LoadWaterRefreshable result = new LoadWaterRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadWaterRefreshable object) {
    supertype.injectMembers(object);
  }

}
