/*
 * Lets Dagger create and inject SettingsActivity. attach resolves the UserManager binding and the
 * LoggedInActivity members binding through the Linker, and getDependencies reports both as
 * member-injection dependencies. get builds a new activity and fills it through injectMembers.
 * attach must run before get or injectMembers, since both bindings stay null until then.
 */
package com.belneno.android.ui.activity;

import com.belneno.android.auth.UserManager;
import com.belneno.android.ui.activity.base.LoggedInActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation for {@link SettingsActivity}.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity>
    implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {
  private Binding<UserManager> mUserManager;
  private Binding<LoggedInActivity> supertype;

  public SettingsActivity$$InjectAdapter() {
    // Registers the binding under both the provider key and the members key. The false argument
    // marks it as not a singleton, so each get returns a new activity.
    super("com.belneno.android.ui.activity.SettingsActivity",
        "members/com.belneno.android.ui.activity.SettingsActivity", false,
        SettingsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager =
        (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager",
            SettingsActivity.class, getClass().getClassLoader());
    supertype =
        (Binding<LoggedInActivity>) linker.requestBinding(
            "members/com.belneno.android.ui.activity.base.LoggedInActivity", SettingsActivity.class,
            getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsActivity get() {
    SettingsActivity result = new SettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsActivity object) {
    object.mUserManager = mUserManager.get();
    // Sets this class's own field first, then lets the LoggedInActivity binding inject the fields
    // declared there.
    supertype.injectMembers(object);
  }
}
