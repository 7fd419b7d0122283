/*
 * Fills the injected fields of a BaseMealsLogFragment for Dagger's linker-based graph. attach must
 * run first: it resolves one binding per field by key, including the @ForActivity-qualified
 * Context, plus a members binding for BaseGoalFragment. getDependencies reports all of them as
 * members-injection dependencies. injectMembers then copies each binding's value into the fragment
 * and hands the fragment on to the superclass binding.
 */
package com.belneno.android.ui.fragment.home.base;

import android.content.Context;

import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.SaveMealRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseMealsLogFragment$$InjectAdapter extends Binding<BaseMealsLogFragment> implements MembersInjector<BaseMealsLogFragment> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<SaveMealRefreshable> mSaveMealRefreshable;
  private Binding<CloudinaryUploader> mCloudinaryUploader;
  private Binding<Context> mContext;
  private Binding<BaseGoalFragment> supertype;

  public BaseMealsLogFragment$$InjectAdapter() {
    // No provide key is passed, so this binding injects the members of an existing fragment
    // instead of creating one; the class is abstract anyway.
    super(null, "members/com.belneno.android.ui.fragment.home.base.BaseMealsLogFragment", false, BaseMealsLogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", BaseMealsLogFragment.class, getClass().getClassLoader());
    mSaveMealRefreshable = (Binding<SaveMealRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.SaveMealRefreshable", BaseMealsLogFragment.class, getClass().getClassLoader());
    mCloudinaryUploader = (Binding<CloudinaryUploader>) linker.requestBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", BaseMealsLogFragment.class, getClass().getClassLoader());
    // The key carries the qualifier, so it matches only a Context bound with @ForActivity, the
    // same qualifier that is on the fragment's mContext field.
    mContext = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", BaseMealsLogFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseGoalFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.BaseGoalFragment", BaseMealsLogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the fragment is never constructed through this
    // binding.
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mSaveMealRefreshable);
    injectMembersBindings.add(mCloudinaryUploader);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseMealsLogFragment object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mSaveMealRefreshable = mSaveMealRefreshable.get();
    object.mCloudinaryUploader = mCloudinaryUploader.get();
    object.mContext = mContext.get();
    // The superclass binding runs last, after this class's four fields are set, so
    // BaseGoalFragment's own injected fields get filled too.
    supertype.injectMembers(object);
  }

}
