/*
 * Dagger members injector for BaseCreateMessageFragment that fills its Picasso and current-user
 * refreshable fields and then runs the superclass's injection. attach must run first, because it
 * asks the Linker for the three bindings that injectMembers later reads. getDependencies reports
 * the same three bindings to the graph. injectMembers sets this class's own fields first and then
 * passes the object to the SmoothProgressBarFragment binding, so every inherited injected field is
 * filled as well.
 */
package com.belneno.android.ui.fragment.home.base;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseCreateMessageFragment$$InjectAdapter extends Binding<BaseCreateMessageFragment> implements MembersInjector<BaseCreateMessageFragment> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<Picasso> mPicasso;
  private Binding<SmoothProgressBarFragment> supertype;

  /**
   * The provide key is null and only the members key is given, so this binding can inject an
   * existing fragment but cannot construct one.
   */
  public BaseCreateMessageFragment$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment", false, BaseCreateMessageFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by the string key of the field type, with this class named as the
    // requester for error reporting.
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", BaseCreateMessageFragment.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BaseCreateMessageFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so its injected fields are handled by its
    // own adapter rather than repeated here.
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", BaseCreateMessageFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set and none into the get set, because nothing is
    // needed to construct the fragment.
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseCreateMessageFragment object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mPicasso = mPicasso.get();
    // Superclass fields are injected after this class's fields.
    supertype.injectMembers(object);
  }

}
