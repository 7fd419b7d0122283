package com.belneno.android.ui.widget;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code MembersInjector} implementation that injects the
 * {@code @Inject} annotated fields of {@code GroupItemView}.
 */
public final class GroupItemView$$InjectAdapter extends Binding<GroupItemView> implements MembersInjector<GroupItemView> {
  private Binding<Picasso> mPicasso;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;

  public GroupItemView$$InjectAdapter() {
    // Members-only binding with no provide key and not a singleton. It only fills fields of a
    // GroupItemView that already exists.
    super(null, "members/com.belneno.android.ui.widget.GroupItemView", false, GroupItemView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(final Linker linker) {
    // Bindings are looked up by class-name keys. attach must run before injectMembers, or the
    // fields below are null.
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GroupItemView.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", GroupItemView.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies, which are checked for cycles.
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mCurrentUserRefreshable);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(final GroupItemView object) {
    // Calls get() on every injection, so whether instances are shared depends on how each binding
    // is scoped.
    object.mPicasso = mPicasso.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
  }
}
