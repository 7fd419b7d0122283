package com.belneno.android.ui.fragment.home.groups.create;

import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding} implementation that implements both the
 * {@link dagger.internal.Binding Binding} and {@link dagger.MembersInjector MembersInjector}
 * for {@link CreateGroupFragment}.
 */
public final class CreateGroupFragment$$InjectAdapter extends Binding<CreateGroupFragment> implements Provider<CreateGroupFragment>, MembersInjector<CreateGroupFragment> {
  private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<CloudinaryUploader> mCloudinaryUploader;
  /**
   * Members binding for the superclass, so its injected fields are set on the same instance.
   */
  private Binding<SmoothProgressBarFragment> superTypeBinding;

  public CreateGroupFragment$$InjectAdapter() {
    // The provide key and members key are both the class name, and false means the binding is not
    // a singleton.
    super("com.belneno.android.ui.fragment.home.groups.create.CreateGroupFragment", "members/com.belneno.android.ui.fragment.home.groups.create.CreateGroupFragment", false, CreateGroupFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", CreateGroupFragment.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", CreateGroupFragment.class, getClass().getClassLoader());
    mCloudinaryUploader = (Binding<CloudinaryUploader>) linker.requestBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", CreateGroupFragment.class, getClass().getClassLoader());
    // Requested by its members key because only the superclass's fields are injected, never a
    // separate instance.
    superTypeBinding = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", CreateGroupFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather all of the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is listed as a members-injection dependency, since this class only has field
    // injection.
    injectMembersBindings.add(mGroupsCachedRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mCloudinaryUploader);
    injectMembersBindings.add(superTypeBinding);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertype instance members that have {@code @Inject}
   * annotations.
   */
  @Override
  public void injectMembers(CreateGroupFragment object) {
    // This class's own fields are set first, then the superclass fields.
    object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mCloudinaryUploader = mCloudinaryUploader.get();
    superTypeBinding.injectMembers(object);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public CreateGroupFragment get() {
    // Uses the public no-arg constructor, then injects the fields as injectMembers does.
    CreateGroupFragment result = new CreateGroupFragment();
    injectMembers(result);
    return result;
  }

}
