/*
 * Injects FitbitView's two fields and then its WearableView fields through Dagger. attach requests
 * three bindings: the API endpoint preference under a key carrying the
 * NamedPreference("pref_api_endpoint") qualifier, the CurrentUserCachedRefreshable, and
 * WearableView's members binding. getDependencies reports all three for linking. injectMembers
 * sets the preference and the refreshable on the view and then delegates to the WearableView
 * binding, which fills fitManager in turn.
 */
package com.belneno.android.ui.widget.wearable;

import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.util.prefs.EnumPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FitbitView$$InjectAdapter extends Binding<FitbitView> implements MembersInjector<FitbitView> {
  private Binding<EnumPreference<ApiEndpoint>> mApiEndpointPref;
  private Binding<CurrentUserCachedRefreshable> mUserCachedRefreshable;
  private Binding<WearableView> supertype;

  public FitbitView$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.widget.wearable.FitbitView", false, FitbitView.class);
  }

  @Override 
  public void attach(Linker linker) {
    // The key string has to match the field's qualifier and type exactly; any other string is a
    // different key.
    mApiEndpointPref = (Binding<EnumPreference<ApiEndpoint>>) linker.requestBinding("@com.belneno.android.module.annotations.NamedPreference(value=pref_api_endpoint)/com.belneno.android.util.prefs.EnumPreference<com.belneno.android.network.ApiEndpoint>", FitbitView.class, getClass().getClassLoader());
    mUserCachedRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", FitbitView.class, getClass().getClassLoader());
    supertype = (Binding<WearableView>) linker.requestBinding("members/com.belneno.android.ui.widget.wearable.WearableView", FitbitView.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mApiEndpointPref);
    injectMembersBindings.add(mUserCachedRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(FitbitView object) {
    object.mApiEndpointPref = mApiEndpointPref.get();
    object.mUserCachedRefreshable = mUserCachedRefreshable.get();
    supertype.injectMembers(object);
  }

}
