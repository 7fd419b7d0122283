/*
 * Supplies Dagger's linker with a members injector for NavDrawerProfileItemView. attach resolves
 * three bindings: Picasso, the current-user refreshable and the NavDrawerItemView members.
 * getDependencies reports all three as members-injection dependencies. injectMembers sets the two
 * fields, then passes the object to the superclass binding, so attach must have run before
 * injection.
 */
package com.belneno.android.ui.widget.nav;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NavDrawerProfileItemView$$InjectAdapter extends Binding<NavDrawerProfileItemView> implements MembersInjector<NavDrawerProfileItemView> {
  private Binding<Picasso> mPicasso;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<NavDrawerItemView> superType;

  public NavDrawerProfileItemView$$InjectAdapter() {
    // The null provide key and the members/ prefix make this a field-injection-only binding; false
    // marks it as not a singleton.
    super(null, "members/com.belneno.android.ui.widget.nav.NavDrawerProfileItemView", false, com.belneno.android.ui.widget.nav.NavDrawerProfileItemView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.belneno.android.ui.widget.nav.NavDrawerProfileItemView.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", com.belneno.android.ui.widget.nav.NavDrawerProfileItemView.class, getClass().getClassLoader());
    // The false, true arguments let linking succeed even when NavDrawerItemView has no injected
    // fields of its own.
    superType = (Binding<NavDrawerItemView>) linker.requestBinding("members/com.belneno.android.ui.widget.nav.NavDrawerItemView", com.belneno.android.ui.widget.nav.NavDrawerProfileItemView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(superType);
  }

  @Override
  public void injectMembers(NavDrawerProfileItemView object) {
    object.mPicasso = mPicasso.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    // Superclass members are injected after Picasso and the refreshable.
    superType.injectMembers(object);
  }

}
