package com.belneno.android.ui.fragment.home.groups.create;

import com.belneno.android.rx.refreshables.GroupMessagesRefreshable;
import com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding} implementation that implements both the
 * {@link dagger.internal.Binding Binding} and {@link dagger.MembersInjector MembersInjector}
 * for {@link CreateGroupMessageFragment}.
 */
public final class CreateGroupMessageFragment$$InjectAdapter extends Binding<CreateGroupMessageFragment> implements Provider<CreateGroupMessageFragment>, MembersInjector<CreateGroupMessageFragment> {
  /**
   * Binding for the group messages refreshable, the only field this class injects.
   */
  private Binding<GroupMessagesRefreshable> mGroupMessagesRefreshable;
  /**
   * Members binding for the base fragment's injected fields.
   */
  private Binding<BaseCreateMessageFragment> superTypeBinding;

  public CreateGroupMessageFragment$$InjectAdapter() {
    // Provide and members keys use the class name. false marks the binding as not a singleton.
    super("com.belneno.android.ui.fragment.home.groups.create.CreateGroupMessageFragment", "members/com.belneno.android.ui.fragment.home.groups.create.CreateGroupMessageFragment", false, CreateGroupMessageFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mGroupMessagesRefreshable = (Binding<GroupMessagesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupMessagesRefreshable", CreateGroupMessageFragment.class, getClass().getClassLoader());
    // Requested by members key because only the base class's fields are injected into this
    // instance.
    superTypeBinding = (Binding<BaseCreateMessageFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment", CreateGroupMessageFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather all of the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings must be linked before injectMembers can call get on them.
    injectMembersBindings.add(mGroupMessagesRefreshable);
    injectMembersBindings.add(superTypeBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertype instance members that have {@code @Inject}
   * annotations.
   */
  @Override
  public void injectMembers(CreateGroupMessageFragment object) {
    // The subclass field is set first, then the base fragment's fields on the same object.
    object.mGroupMessagesRefreshable = mGroupMessagesRefreshable.get();
    superTypeBinding.injectMembers(object);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public CreateGroupMessageFragment get() {
    // Created with the no-arg constructor that newInstance also uses, then injected.
    CreateGroupMessageFragment result = new CreateGroupMessageFragment();
    injectMembers(result);
    return result;
  }

}
