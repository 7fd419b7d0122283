package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SaveMealRefreshable>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor (optional)
 * <li>Injecting fields (optional)
 * <li>Injecting methods (optional)
 * </ul>
 * @generated
 */
public final class SaveMealRefreshable$$InjectAdapter extends Binding<SaveMealRefreshable> implements Provider<SaveMealRefreshable>, MembersInjector<SaveMealRefreshable> {
  private Binding<BelnenoRefreshable> supertype;

  public SaveMealRefreshable$$InjectAdapter() {
    super("com.belneno.android.rx.refreshables.SaveMealRefreshable", "members/com.belneno.android.rx.refreshables.SaveMealRefreshable", true, SaveMealRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<BelnenoRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoRefreshable", SaveMealRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public SaveMealRefreshable get() {
    SaveMealRefreshable result = new SaveMealRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SaveMealRefreshable object) {
    supertype.injectMembers(object);
  }

}
