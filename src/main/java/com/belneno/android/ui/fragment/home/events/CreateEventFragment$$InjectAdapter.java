/*
 * Creates CreateEventFragment instances and fills their injected fields through Dagger's binding
 * graph. The Linker calls attach first, which resolves one binding per dependency by its string
 * key. getDependencies then reports those bindings so the graph can be checked and linked. get and
 * injectMembers can only run after attach, because until then every field binding is null.
 * injectMembers copies each dependency into the fragment and then hands the same object to the
 * parent class's members binding.
 */
package com.belneno.android.ui.fragment.home.events;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.EventRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CreateEventFragment$$InjectAdapter extends Binding<CreateEventFragment> implements Provider<CreateEventFragment>, MembersInjector<CreateEventFragment> {
  private Binding<Context> mContext;
  private Binding<Picasso> mPicasso;
  private Binding<EventRefreshable> mEventRefreshable;
  private Binding<CloudinaryUploader> mCloudinaryUploader;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<SmoothProgressBarFragment> supertype;

  public CreateEventFragment$$InjectAdapter() {
    // The first key is used to provide the fragment and the "members/" key to inject its fields.
    // The false flag makes the binding non-singleton, so each get() builds a new fragment.
    super("com.belneno.android.ui.fragment.home.events.CreateEventFragment", "members/com.belneno.android.ui.fragment.home.events.CreateEventFragment", false, CreateEventFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The qualifier annotation is part of the key, so only the activity-scoped Context binding
    // matches, not a plain Context.
    mContext = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", CreateEventFragment.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", CreateEventFragment.class, getClass().getClassLoader());
    mEventRefreshable = (Binding<EventRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.EventRefreshable", CreateEventFragment.class, getClass().getClassLoader());
    mCloudinaryUploader = (Binding<CloudinaryUploader>) linker.requestBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", CreateEventFragment.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", CreateEventFragment.class, getClass().getClassLoader());
    // This is requested by the parent's members key, so only the parent's field injection is bound
    // and the parent class is never constructed.
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", CreateEventFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding, the parent one included, is listed only as a members-injection dependency,
    // because each one is used only to set fields.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mEventRefreshable);
    injectMembersBindings.add(mCloudinaryUploader);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateEventFragment get() {
    CreateEventFragment result = new CreateEventFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateEventFragment object) {
    // Each field is filled from its own binding's get(), and the parent's fields come last, after
    // all of this class's fields are set.
    object.mContext = mContext.get();
    object.mPicasso = mPicasso.get();
    object.mEventRefreshable = mEventRefreshable.get();
    object.mCloudinaryUploader = mCloudinaryUploader.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    supertype.injectMembers(object);
  }

}
