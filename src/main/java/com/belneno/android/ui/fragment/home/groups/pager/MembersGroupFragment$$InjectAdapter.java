/*
 * Supplies and injects MembersGroupFragment through a Dagger binding. attach looks up bindings for
 * the groups and current-user refreshables and for BaseGroupFragment's members. getDependencies
 * reports those bindings for graph checks. get builds a fragment with its no-argument constructor
 * and fills it through injectMembers. attach must run before get or injectMembers, because the
 * three binding fields stay null until then.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link MembersGroupFragment}.
 */
public final class MembersGroupFragment$$InjectAdapter extends Binding<MembersGroupFragment>
    implements Provider<MembersGroupFragment>, MembersInjector<MembersGroupFragment> {
  private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<BaseGroupFragment> supertype;

  public MembersGroupFragment$$InjectAdapter() {
    // The first key provides the fragment and the "members/" key injects its fields; false marks
    // the binding as not a singleton, so each get call builds a new fragment.
    super("com.belneno.android.ui.fragment.home.groups.pager.MembersGroupFragment", "members/com.belneno.android.ui.fragment.home.groups.pager.MembersGroupFragment", false, MembersGroupFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", MembersGroupFragment.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", MembersGroupFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider, so the
    // inherited fields get filled in too.
    supertype = (Binding<BaseGroupFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment", MembersGroupFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings count only as members-injection dependencies, since nothing is passed to
    // the fragment's constructor.
    injectMembersBindings.add(mGroupsCachedRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MembersGroupFragment get() {
    MembersGroupFragment result = new MembersGroupFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MembersGroupFragment object) {
    object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    // The superclass's fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }

}
