/*
 * Dagger 1 members-injection binding for InviteGroupsListAdapter. The linker calls attach to
 * resolve bindings for the two refreshable types. getDependencies reports both as
 * members-injection dependencies, and injectMembers copies each binding's value into the adapter's
 * package-visible fields. attach must run before injectMembers, because both binding fields start
 * null.
 */
package com.belneno.android.ui.adapter.group;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} of members annotated with @Inject.
 *
 * Generated code. Do not modify.
 */
public final class InviteGroupsListAdapter$$InjectAdapter extends Binding<InviteGroupsListAdapter> implements MembersInjector<InviteGroupsListAdapter> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;

  public InviteGroupsListAdapter$$InjectAdapter() {
    // A null provide key registers this binding only under the members key, so it fills fields of
    // an adapter that already exists and never constructs one.
    super(null, "members/com.belneno.android.ui.adapter.group.InviteGroupsListAdapter", false, InviteGroupsListAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", InviteGroupsListAdapter.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", InviteGroupsListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGroupsCachedRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
  }

  @Override
  public void injectMembers(InviteGroupsListAdapter object) {
    object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
  }

}
