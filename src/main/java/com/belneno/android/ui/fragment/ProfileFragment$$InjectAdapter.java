/*
 * Supplies ProfileFragment instances to the dependency graph and fills their injected fields.
 * attach must run before the other methods. It asks the Linker for bindings of the three field
 * types and for the members-only binding of SmoothProgressBarFragment, and getDependencies then
 * reports all four as members-injection dependencies. get builds a fragment with the no-argument
 * constructor and passes it to injectMembers. injectMembers assigns the three fields and then has
 * the supertype binding inject the parent class's fields.
 */
package com.belneno.android.ui.fragment;

import com.squareup.picasso.Picasso;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileFragment$$InjectAdapter extends Binding<ProfileFragment> implements Provider<ProfileFragment>, MembersInjector<ProfileFragment> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<Picasso> mPicasso;
  private Binding<CloudinaryUploader> mCloudinaryUploader;
  private Binding<SmoothProgressBarFragment> supertype;

  public ProfileFragment$$InjectAdapter() {
    // The first key is the one used to provide the type and the second, with the "members/"
    // prefix, the one used to inject its fields; the false flag means no single instance is kept,
    // so each get call builds a new fragment.
    super("com.belneno.android.ui.fragment.ProfileFragment", "members/com.belneno.android.ui.fragment.ProfileFragment", false, ProfileFragment.class);
  }

  @Override public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", ProfileFragment.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", ProfileFragment.class, getClass().getClassLoader());
    mCloudinaryUploader = (Binding<CloudinaryUploader>)linker.requestBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", ProfileFragment.class, getClass().getClassLoader());
    // Requested by its members key, so this binding only injects SmoothProgressBarFragment's
    // fields into an existing object and never constructs one.
    supertype = (Binding<SmoothProgressBarFragment>)linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", ProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mCloudinaryUploader);
    injectMembersBindings.add(supertype);
  }

  @Override public ProfileFragment get() {
    ProfileFragment result = new ProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfileFragment object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mPicasso = mPicasso.get();
    object.mCloudinaryUploader = mCloudinaryUploader.get();
    // This class's own three fields are assigned first, then the parent's fields, so the whole
    // hierarchy is filled by one call.
    supertype.injectMembers(object);
  }
}
