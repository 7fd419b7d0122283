package com.belneno.android.ui.widget.messages;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxRecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binder-compatible Dagger adapter for {@link BaseMessagesRecyclerView}.
 *
 * @generated
 */
public final class BaseMessagesRecyclerView$$InjectAdapter extends Binding<BaseMessagesRecyclerView> implements
    MembersInjector<BaseMessagesRecyclerView> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<RxRecyclerView> supertype;

  public BaseMessagesRecyclerView$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView", false,
        BaseMessagesRecyclerView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", BaseMessagesRecyclerView.class, getClass().getClassLoader());
    supertype = (Binding<RxRecyclerView>)linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxRecyclerView", BaseMessagesRecyclerView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * The member bindings and the supertype binding are added to the given set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the {@code @Inject} annotated fields into the given instance.
   */
  @Override public void injectMembers(BaseMessagesRecyclerView object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    supertype.injectMembers(object);
  }
}
