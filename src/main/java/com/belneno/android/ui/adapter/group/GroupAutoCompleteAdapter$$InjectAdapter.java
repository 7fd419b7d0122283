/*
 * Fills GroupAutoCompleteAdapter's injected fields through Dagger. attach asks the linker for
 * bindings to Picasso and GroupsCachedRefreshable, getDependencies reports both as
 * members-injection dependencies, and injectMembers writes their values into the adapter's
 * package-visible fields. attach must run before injectMembers, since both binding fields stay
 * null until then.
 */
package com.belneno.android.ui.adapter.group;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GroupAutoCompleteAdapter$$InjectAdapter extends Binding<GroupAutoCompleteAdapter> implements MembersInjector<GroupAutoCompleteAdapter> {
  private Binding<Picasso> mPicasso;
  private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;

  public GroupAutoCompleteAdapter$$InjectAdapter() {
    // The key with the "members/" prefix covers members injection only; the null provide key and
    // false singleton flag mean this binding does not construct the adapter itself.
    super(null, "members/com.belneno.android.ui.adapter.group.GroupAutoCompleteAdapter", false, GroupAutoCompleteAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GroupAutoCompleteAdapter.class, getClass().getClassLoader());
    mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", GroupAutoCompleteAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mGroupsCachedRefreshable);
  }

  @Override
  public void injectMembers(GroupAutoCompleteAdapter object) {
    object.mPicasso = mPicasso.get();
    object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
  }

}
