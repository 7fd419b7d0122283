/*
 * Supplies LoginFragment instances and fills their injected fields through Dagger bindings. attach
 * looks up each binding by key from the Linker, getDependencies reports them, and injectMembers
 * reads each binding into its field, ending with the superclass. get builds a new fragment and
 * runs the same injection, so attach must run before get or injectMembers.
 */
package com.belneno.android.ui.fragment;

import android.content.Context;

import com.belneno.android.auth.UserManager;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.network.BelnenoLoginService;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.util.prefs.EnumPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LoginFragment}.
 */
public final class LoginFragment$$InjectAdapter
    extends Binding<LoginFragment>
    implements Provider<LoginFragment>, MembersInjector<LoginFragment> {
  private Binding<EnumPreference<ApiEndpoint>> apiEndpointPref;
  private Binding<BelnenoLoginService> mLoginService;
  private Binding<UserManager> mUserManager;
  private Binding<Context> mContext;
  private Binding<BaseBelnenoFragment> supertype;

  public LoginFragment$$InjectAdapter() {
    // The first key serves get and the second serves members injection; false marks the binding as
    // not a singleton, so each get call builds a new fragment.
    super("com.belneno.android.ui.fragment.LoginFragment", "members/com.belneno.android.ui.fragment.LoginFragment", false, LoginFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The NamedPreference qualifier is part of the key, so only the preference provided under that
    // name matches, not any EnumPreference of ApiEndpoint.
    apiEndpointPref = (Binding<EnumPreference<ApiEndpoint>>) linker.requestBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", LoginFragment.class, getClass().getClassLoader());
    mLoginService = (Binding<BelnenoLoginService>) linker.requestBinding("com.belneno.android.network.BelnenoLoginService", LoginFragment.class, getClass().getClassLoader());
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager", LoginFragment.class, getClass().getClassLoader());
    // The ForActivity qualifier in the key selects that qualified Context rather than an
    // unqualified one.
    mContext = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", LoginFragment.class, getClass().getClassLoader());
    // Members binding of the superclass, which fills the fields BaseBelnenoFragment declares, such
    // as mAnalytics.
    supertype = (Binding<BaseBelnenoFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.base.BaseBelnenoFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings, since get
    // only calls the no-argument constructor.
    injectMembersBindings.add(apiEndpointPref);
    injectMembersBindings.add(mLoginService);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginFragment get() {
    LoginFragment result = new LoginFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginFragment object) {
    object.apiEndpointPref = apiEndpointPref.get();
    object.mLoginService = mLoginService.get();
    object.mUserManager = mUserManager.get();
    object.mContext = mContext.get();
    // The superclass fields are filled after this class's own, and every binding used here must
    // already be attached.
    supertype.injectMembers(object);
  }

}
