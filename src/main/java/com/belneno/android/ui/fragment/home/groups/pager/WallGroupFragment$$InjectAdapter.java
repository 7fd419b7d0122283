/*
 * Supplies WallGroupFragment instances to a Dagger object graph and fills their injected fields.
 * The linker calls attach first, which resolves bindings for the two cached refreshables and for
 * the members-only binding of BaseGroupFragment. getDependencies then reports all three as
 * member-injection dependencies. get builds a fragment and hands it to injectMembers, which sets
 * this class's two fields before letting the supertype binding fill the inherited ones.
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
 * {@code Binding<WallGroupFragment>} for members injection and provision.
 */
public final class WallGroupFragment$$InjectAdapter extends Binding<WallGroupFragment> implements Provider<WallGroupFragment>, MembersInjector<WallGroupFragment> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
  /**
   * Injects the fields declared in BaseGroupFragment into an existing object, so it is requested
   * by its members/ key and not by a provide key.
   */
  private Binding<BaseGroupFragment> supertype;

  public WallGroupFragment$$InjectAdapter() {
    // The first key provides instances and the second injects members; false marks the binding as
    // not a singleton, so each get creates a new fragment.
    super("com.belneno.android.ui.fragment.home.groups.pager.WallGroupFragment", "members/com.belneno.android.ui.fragment.home.groups.pager.WallGroupFragment", false, WallGroupFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", WallGroupFragment.class, getClass().getClassLoader());
    mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", WallGroupFragment.class, getClass().getClassLoader());
    // The trailing flags let this binding resolve even when BaseGroupFragment declares no injected
    // fields of its own.
    supertype = (Binding<BaseGroupFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment", WallGroupFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mGroupsCachedRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WallGroupFragment get() {
    WallGroupFragment result = new WallGroupFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WallGroupFragment object) {
    // The three bindings are null until attach has run, so injection must follow linking.
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
    // Inherited fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
