/*
 * Supplies Dagger's linker with a members injector for SendMessageView. attach resolves three
 * bindings: the current-user refreshable, Picasso and the RxCardView members. getDependencies
 * reports all three as members-injection dependencies. injectMembers fills the two fields and then
 * delegates to the RxCardView binding, so attach must run before any injection, because the
 * Binding fields stay null until then.
 */
package com.belneno.android.ui.widget.messages;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SendMessageView$$InjectAdapter extends Binding<SendMessageView> implements MembersInjector<SendMessageView> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<Picasso> mPicasso;
  private Binding<RxCardView> superType;

  public SendMessageView$$InjectAdapter() {
    // No provide key is passed (null) and the key carries the members/ prefix, so this binding
    // only injects fields into an existing view; the false flag marks it as not a singleton.
    super(null, "members/com.belneno.android.ui.widget.messages.SendMessageView", false, com.belneno.android.ui.widget.messages.SendMessageView.class);
  }

  @Override
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", com.belneno.android.ui.widget.messages.SendMessageView.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.belneno.android.ui.widget.messages.SendMessageView.class, getClass().getClassLoader());
    // The trailing false, true arguments let linking succeed even when RxCardView declares no
    // injected fields of its own.
    superType = (Binding<RxCardView>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxCardView", com.belneno.android.ui.widget.messages.SendMessageView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(superType);
  }

  @Override
  public void injectMembers(SendMessageView object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mPicasso = mPicasso.get();
    // Superclass members are injected after this class's own two fields.
    superType.injectMembers(object);
  }

}
