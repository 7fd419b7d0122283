/*
 * Dagger binding that creates ResetPasswordActivity instances and fills their injected members.
 * attach resolves the login service binding and the LoggedOutActivity members binding through the
 * linker, and getDependencies reports both as members-injection dependencies. injectMembers sets
 * the service field and then hands the object to the supertype binding, so inherited fields are
 * filled too. attach must run before get or injectMembers, since both binding fields stay null
 * until then.
 */
package com.belneno.android.ui.activity.base;

import com.belneno.android.network.BelnenoLoginService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} to inject members of a {@link com.belneno.android.ui.activity.base.ResetPasswordActivity}.
 */
public final class ResetPasswordActivity$$InjectAdapter extends Binding<ResetPasswordActivity>
    implements Provider<ResetPasswordActivity>, MembersInjector<ResetPasswordActivity> {
  private Binding<BelnenoLoginService> mLoginService;
  private Binding<LoggedOutActivity> supertype;

  public ResetPasswordActivity$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; false marks
    // the binding as not a singleton.
    super("com.belneno.android.ui.activity.base.ResetPasswordActivity", "members/com.belneno.android.ui.activity.base.ResetPasswordActivity", false, ResetPasswordActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mLoginService = (Binding<BelnenoLoginService>) linker.requestBinding("com.belneno.android.network.BelnenoLoginService", ResetPasswordActivity.class, getClass().getClassLoader());
    // Requested by its members key, so only inherited fields are injected through it, not a new
    // instance created.
    supertype = (Binding<LoggedOutActivity>) linker.requestBinding("members/com.belneno.android.ui.activity.base.LoggedOutActivity", ResetPasswordActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLoginService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ResetPasswordActivity get() {
    ResetPasswordActivity result = new ResetPasswordActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ResetPasswordActivity object) {
    object.mLoginService = mLoginService.get();
    // The own field is set first, then the inherited fields via the parent binding.
    supertype.injectMembers(object);
  }

}
