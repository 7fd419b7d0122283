package com.belneno.android.ui.adapter.group;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} of values using constructor-injected values.
 *
 * Generated code. Do not modify.
 */
public final class MessagesAdapter$$InjectAdapter extends Binding<MessagesAdapter> implements Provider<MessagesAdapter> {

  public MessagesAdapter$$InjectAdapter() {
    // The provide key carries the type variable. get() builds a new adapter on each call and needs
    // no dependencies.
    super("com.belneno.android.ui.adapter.group.MessagesAdapter<T>", "members/com.belneno.android.ui.adapter.group.MessagesAdapter", false, MessagesAdapter.class);
  }

  @Override
  public MessagesAdapter get() {
    MessagesAdapter result = new MessagesAdapter<>();
    return result;
  }

}
