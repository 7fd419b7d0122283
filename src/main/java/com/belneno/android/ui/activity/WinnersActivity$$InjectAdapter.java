/*
 * Builds WinnersActivity instances and fills their injected fields for the dependency graph.
 * attach must run first, since it looks up the bindings that get and injectMembers read.
 */
package com.belneno.android.ui.activity;

import com.belneno.android.auth.UserManager;
import com.belneno.android.ui.activity.base.LoggedInActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WinnersActivity$$InjectAdapter extends Binding<WinnersActivity> implements Provider<WinnersActivity>, MembersInjector<WinnersActivity> {
  private Binding<UserManager> mUserManager;
  private Binding<LoggedInActivity> supertype;

  public WinnersActivity$$InjectAdapter() {
    // Both a provide key and a members key are registered, so the graph can construct the activity
    // as well as inject one; false means it is not a singleton.
    super("com.belneno.android.ui.activity.WinnersActivity", "members/com.belneno.android.ui.activity.WinnersActivity", false, WinnersActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager", WinnersActivity.class, getClass().getClassLoader());
    supertype = (Binding<LoggedInActivity>) linker.requestBinding("members/com.belneno.android.ui.activity.base.LoggedInActivity", WinnersActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WinnersActivity get() {
    WinnersActivity result = new WinnersActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WinnersActivity object) {
    // Sets WinnersActivity's own field, which hides the base class field of the same name; the
    // supertype call fills that one.
    object.mUserManager = mUserManager.get();
    supertype.injectMembers(object);
  }

}
