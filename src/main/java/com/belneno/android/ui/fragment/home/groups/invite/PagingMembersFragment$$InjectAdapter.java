/*
 * Dagger members injector for PagingMembersFragment. attach resolves the two refreshable bindings
 * and the BaseGroupFragment members binding by key, and getDependencies reports all three to the
 * graph. injectMembers fills the two @Inject fields and then delegates to the superclass injector.
 * attach must run before injectMembers, because until then the binding fields are null.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PagingMembersFragment$$InjectAdapter extends Binding<PagingMembersFragment> implements MembersInjector<PagingMembersFragment> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<GroupsCachedRefreshable> mGroupMembersRefreshable;
  private Binding<BaseGroupFragment> supertype;

  public PagingMembersFragment$$InjectAdapter() {
    // A null provide key means this binding cannot create fragments; it only injects members into
    // an instance that already exists, and it is not a singleton.
    super(null, "members/com.belneno.android.ui.fragment.home.groups.invite.PagingMembersFragment", false, PagingMembersFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", PagingMembersFragment.class, getClass().getClassLoader());
    mGroupMembersRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", PagingMembersFragment.class, getClass().getClassLoader());
    // The "members/" prefix requests the superclass's field injector rather than a provider of
    // BaseGroupFragment instances.
    supertype = (Binding<BaseGroupFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment", PagingMembersFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mGroupMembersRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PagingMembersFragment object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mGroupMembersRefreshable = mGroupMembersRefreshable.get();
    // The superclass fields are injected after this class's own fields, so both levels are filled
    // by the time injectMembers returns.
    supertype.injectMembers(object);
  }

}
