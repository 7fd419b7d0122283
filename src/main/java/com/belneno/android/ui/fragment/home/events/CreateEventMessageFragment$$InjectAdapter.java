package com.belneno.android.ui.fragment.home.events;

import com.belneno.android.rx.refreshables.EventMessagesRefreshable;
import com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding adapter for {@link com.belneno.android.ui.fragment.home.events.CreateEventMessageFragment}.
 * Injects members of {@link com.belneno.android.ui.fragment.home.events.CreateEventMessageFragment},
 * and its super classes that have {@link javax.inject.Inject &#064;Inject} annotated fields.
 * This code is for internal use only, and should not be referenced by external source code.
 */
public final class CreateEventMessageFragment$$InjectAdapter extends Binding<CreateEventMessageFragment>
implements Provider<CreateEventMessageFragment>, MembersInjector<CreateEventMessageFragment> {
  private Binding<EventMessagesRefreshable> mEventMessagesRefreshable;
  private Binding<BaseCreateMessageFragment> supertype;

  public CreateEventMessageFragment$$InjectAdapter() {
    // The first key is the provider key and the second is the members key; false means a new
    // instance is made on every get.
    super("com.belneno.android.ui.fragment.home.events.CreateEventMessageFragment", "members/com.belneno.android.ui.fragment.home.events.CreateEventMessageFragment", false, CreateEventMessageFragment.class);
  }

  /**
   * Links the bindings of the fields that will be injected.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventMessagesRefreshable = (Binding<EventMessagesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.EventMessagesRefreshable", CreateEventMessageFragment.class, getClass().getClassLoader());
    // The base class is resolved by its members key, so only its fields are injected onto this
    // object.
    supertype = (Binding<BaseCreateMessageFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment", CreateEventMessageFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed to inject our fields and those of the super type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member bindings; getBindings stays empty because the constructor takes no
    // arguments.
    injectMembersBindings.add(mEventMessagesRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates an instance and injects the super type and our fields.
   */
  @Override
  public CreateEventMessageFragment get() {
    CreateEventMessageFragment result = new CreateEventMessageFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the super type and our fields.
   */
  @Override
  public void injectMembers(CreateEventMessageFragment object) {
    // The subclass field is set first; then the base class's fields are injected on the same
    // object.
    object.mEventMessagesRefreshable = mEventMessagesRefreshable.get();
    supertype.injectMembers(object);
  }

}
