/*
 * Provides LoadSleepRefreshable to a Dagger 1 graph as a singleton. Its only dependency is the
 * members binding of BelnenoRefreshable, which attach requests and getDependencies lists for
 * members injection. get creates the instance through the empty constructor and then runs
 * injectMembers so the inherited fields are filled before it is returned.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoadSleepRefreshable$$InjectAdapter extends Binding<LoadSleepRefreshable> implements Provider<LoadSleepRefreshable>, MembersInjector<LoadSleepRefreshable> {
  private Binding<BelnenoRefreshable> supertype;

  public LoadSleepRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.LoadSleepRefreshable", "members/com.belneno.android.rx.refreshables.LoadSleepRefreshable", true, LoadSleepRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    // A members/ key yields field injection for the superclass rather than a new superclass
    // object.
    supertype = (Binding<BelnenoRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", LoadSleepRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoadSleepRefreshable get() {
    LoadSleepRefreshable result = new LoadSleepRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadSleepRefreshable object) {
    supertype.injectMembers(object);
  }

}
