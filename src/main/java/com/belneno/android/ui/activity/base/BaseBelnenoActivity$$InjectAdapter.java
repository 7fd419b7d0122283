/*
 * Fills the injected fields of any BaseBelnenoActivity subclass instance; it cannot construct one,
 * so it supplies members injection only. attach resolves five bindings: the user manager, the
 * cache manager, the analytics client, the qualified preferences and the superclass.
 * getDependencies reports all five as members-injection dependencies. injectMembers assigns the
 * four fields, then hands the object to the BaseToolbarActivity binding, which continues up the
 * class chain.
 */
package com.belneno.android.ui.activity.base;

import android.content.SharedPreferences;

import com.segment.analytics.Analytics;
import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseBelnenoActivity$$InjectAdapter extends Binding<BaseBelnenoActivity> implements MembersInjector<BaseBelnenoActivity> {
  private Binding<UserManager> mUserManager;
  private Binding<CacheManager> mCacheManager;
  private Binding<Analytics> mAnalytics;
  private Binding<SharedPreferences> mSharedPreferences;
  private Binding<BaseToolbarActivity> supertype;

  public BaseBelnenoActivity$$InjectAdapter() {
    // A null provide key registers no way to create instances, only to inject existing ones; false
    // means it is not a singleton.
    super(null, "members/com.belneno.android.ui.activity.base.BaseBelnenoActivity", false, BaseBelnenoActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager", BaseBelnenoActivity.class, getClass().getClassLoader());
    mCacheManager = (Binding<CacheManager>) linker.requestBinding("com.belneno.android.auth.CacheManager", BaseBelnenoActivity.class, getClass().getClassLoader());
    mAnalytics = (Binding<Analytics>) linker.requestBinding("com.segment.analytics.Analytics", BaseBelnenoActivity.class, getClass().getClassLoader());
    // The key carries the AppPreferences qualifier, so it resolves to the preferences bound under
    // that annotation rather than to an unqualified SharedPreferences.
    mSharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("@com.belneno.android.module.annotations.AppPreferences()/android.content.SharedPreferences", BaseBelnenoActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseToolbarActivity>) linker.requestBinding("members/com.belneno.android.ui.activity.base.BaseToolbarActivity", BaseBelnenoActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mCacheManager);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mSharedPreferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseBelnenoActivity object) {
    object.mUserManager = mUserManager.get();
    object.mCacheManager = mCacheManager.get();
    object.mAnalytics = mAnalytics.get();
    object.mSharedPreferences = mSharedPreferences.get();
    // Delegating last means superclass fields, such as the typeface manager, are filled after this
    // class's fields.
    supertype.injectMembers(object);
  }

}
