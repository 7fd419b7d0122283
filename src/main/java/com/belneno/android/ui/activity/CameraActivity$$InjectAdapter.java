package com.belneno.android.ui.activity;

import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.activity.base.LoggedInActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} from {@link CameraActivity}'s members to the fields annotated with
 * {@literal @Inject}.
 */
public final class CameraActivity$$InjectAdapter extends
  Binding<CameraActivity>
  implements Provider<CameraActivity>, MembersInjector<CameraActivity> {
  private Binding<CloudinaryUploader> mCloudinaryUploader;
  private Binding<ChallengesRefreshable> mChallengesRefreshable;
  private Binding<LoggedInActivity> supertype;

  public CameraActivity$$InjectAdapter() {
    // The binding keys name the class and its members. The false flag marks the binding as not a
    // singleton, so each get() builds a new instance.
    super("com.belneno.android.ui.activity.CameraActivity", "members/com.belneno.android.ui.activity.CameraActivity", false, CameraActivity.class);
  }

  /**
   * Used internally link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mCloudinaryUploader = (Binding<CloudinaryUploader>)linker.requestBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", CameraActivity.class, getClass().getClassLoader());
    mChallengesRefreshable = (Binding<ChallengesRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", CameraActivity.class, getClass().getClassLoader());
    // The "members/" key binds only the superclass's field injection, not the construction of a
    // LoggedInActivity.
    supertype = (Binding<LoggedInActivity>)linker.requestBinding("members/com.belneno.android.ui.activity.base.LoggedInActivity", CameraActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to fulfill dependencies according to their
   * dependency graph at runtime.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings serve field injection only. None is needed to construct the instance, so
    // getBindings stays empty.
    injectMembersBindings.add(mCloudinaryUploader);
    injectMembersBindings.add(mChallengesRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance of {@code CameraActivity}.
   */
  @Override
  public CameraActivity get() {
    CameraActivity result = new CameraActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any inherited from its superclass.
   *
   * @param object An object to be injected.
   */
  @Override
  public void injectMembers(CameraActivity object) {
    // This class's own fields are set first, and then the superclass's injected fields are filled.
    object.mCloudinaryUploader = mCloudinaryUploader.get();
    object.mChallengesRefreshable = mChallengesRefreshable.get();
    supertype.injectMembers(object);
  }

}
