/*
 * Injects CreationBaseFragment's one field for Dagger. attach resolves the
 * CurrentUserCachedRefreshable binding and a members binding for SmoothProgressBarFragment, and
 * getDependencies reports both as members-injection needs. injectMembers sets the field, then lets
 * the superclass binding fill its own fields.
 */
package com.belneno.android.ui.fragment.home.base;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CreationBaseFragment$$InjectAdapter extends Binding<CreationBaseFragment> implements MembersInjector<CreationBaseFragment> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<SmoothProgressBarFragment> supertype;

  public CreationBaseFragment$$InjectAdapter() {
    // With no provide key, this binding only injects an existing instance.
    super(null, "members/com.belneno.android.ui.fragment.home.base.CreationBaseFragment", false, CreationBaseFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", CreationBaseFragment.class, getClass().getClassLoader());
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", CreationBaseFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CreationBaseFragment object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    // Runs after the field is set, so the inherited fields are injected too.
    supertype.injectMembers(object);
  }

}
