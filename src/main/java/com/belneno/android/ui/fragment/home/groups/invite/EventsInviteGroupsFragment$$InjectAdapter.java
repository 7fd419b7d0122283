/*
 * Dagger 1 binding that can both construct EventsInviteGroupsFragment and fill its injected
 * fields. attach resolves the EventRefreshable binding and the members binding of
 * InviteGroupsFragment. injectMembers sets this class's own field and then delegates to the
 * superclass injector, so inherited fields such as mGroupsCachedRefreshable are filled too.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import com.belneno.android.rx.refreshables.EventRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventsInviteGroupsFragment$$InjectAdapter extends Binding<EventsInviteGroupsFragment> implements Provider<EventsInviteGroupsFragment>, MembersInjector<EventsInviteGroupsFragment> {
  private Binding<EventRefreshable> mEventRefreshable;
  private Binding<InviteGroupsFragment> supertype;

  /**
   * The arguments are the provide key, the members key, a non-singleton flag and the class that
   * requires the binding; a fresh fragment is built on every get().
   */
  public EventsInviteGroupsFragment$$InjectAdapter() {
    super("com.belneno.android.ui.fragment.home.groups.invite.EventsInviteGroupsFragment", "members/com.belneno.android.ui.fragment.home.groups.invite.EventsInviteGroupsFragment", false, EventsInviteGroupsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventRefreshable = (Binding<EventRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.EventRefreshable", EventsInviteGroupsFragment.class, getClass().getClassLoader());
    supertype = (Binding<InviteGroupsFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.groups.invite.InviteGroupsFragment", EventsInviteGroupsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EventsInviteGroupsFragment get() {
    EventsInviteGroupsFragment result = new EventsInviteGroupsFragment();
    // A directly constructed fragment would have null injected fields, so get() injects members
    // before returning it.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventsInviteGroupsFragment object) {
    object.mEventRefreshable = mEventRefreshable.get();
    // Superclass injection runs after this class's field, and it continues up the chain toward
    // CreationBaseFragment.
    supertype.injectMembers(object);
  }

}
