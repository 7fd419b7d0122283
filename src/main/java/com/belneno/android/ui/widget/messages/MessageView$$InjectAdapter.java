package com.belneno.android.ui.widget.messages;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binder-compatible Dagger adapter for {@link MessageView}.
 *
 * @generated
 */
public final class MessageView$$InjectAdapter extends Binding<MessageView> implements MembersInjector<MessageView> {
  private Binding<Picasso> mPicasso;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<RxCardView> supertype;

  public MessageView$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.widget.messages.MessageView", false, MessageView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", MessageView.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", MessageView.class, getClass().getClassLoader());
    supertype = (Binding<RxCardView>)linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxCardView", MessageView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * The member bindings and the supertype binding are added to the given set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the {@code @Inject} annotated fields into the given instance.
   */
  @Override public void injectMembers(MessageView object) {
    object.mPicasso = mPicasso.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    supertype.injectMembers(object);
  }
}
