/*
 * Dagger 1 members-only binding for the abstract InviteGroupsFragment. It fills
 * mGroupsCachedRefreshable and then delegates to CreationBaseFragment's injector. Subclass
 * adapters call into it as their supertype.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.fragment.home.base.CreationBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class InviteGroupsFragment$$InjectAdapter extends Binding<InviteGroupsFragment> implements MembersInjector<InviteGroupsFragment> {
  private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
  private Binding<CreationBaseFragment> supertype;

  public InviteGroupsFragment$$InjectAdapter() {
    // A null provide key means Dagger cannot create this type itself and can only inject fields
    // into an existing instance, which fits an abstract class.
    super(null, "members/com.belneno.android.ui.fragment.home.groups.invite.InviteGroupsFragment", false, InviteGroupsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", InviteGroupsFragment.class, getClass().getClassLoader());
    supertype = (Binding<CreationBaseFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.CreationBaseFragment", InviteGroupsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGroupsCachedRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(InviteGroupsFragment object) {
    object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
    // Delegating last lets the base fragment's fields be filled after this class's own field.
    supertype.injectMembers(object);
  }

}
