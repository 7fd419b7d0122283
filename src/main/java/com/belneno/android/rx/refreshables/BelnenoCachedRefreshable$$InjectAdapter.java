package com.belneno.android.rx.refreshables;

import com.belneno.android.auth.CacheManager;
import com.belneno.android.auth.UserManager;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.rx.refreshable.CachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BelnenoCachedRefreshable<T, P>>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor (optional)
 * <li>Injecting fields (optional)
 * <li>Injecting methods (optional)
 * </ul>
 * @generated
 */
public final class BelnenoCachedRefreshable$$InjectAdapter extends Binding<BelnenoCachedRefreshable> implements MembersInjector<BelnenoCachedRefreshable> {
  private Binding<CacheManager> mCacheManager;
  private Binding<BelnenoService> mBelnenoService;
  private Binding<UserManager> mUserManager;
  private Binding<CachedRefreshable> supertype;

  public BelnenoCachedRefreshable$$InjectAdapter() {
    super(null, "members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable", false, BelnenoCachedRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    mCacheManager = (Binding<CacheManager>) linker.requestBinding("com.belneno.android.auth.CacheManager", BelnenoCachedRefreshable.class, getClass().getClassLoader());
    mBelnenoService = (Binding<BelnenoService>) linker.requestBinding("com.belneno.android.network.BelnenoService", BelnenoCachedRefreshable.class, getClass().getClassLoader());
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager", BelnenoCachedRefreshable.class, getClass().getClassLoader());
    supertype = (Binding<CachedRefreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshable.CachedRefreshable", BelnenoCachedRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCacheManager);
    injectMembersBindings.add(mBelnenoService);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BelnenoCachedRefreshable object) {
    object.mCacheManager = mCacheManager.get();
    object.mBelnenoService = mBelnenoService.get();
    object.mUserManager = mUserManager.get();
    supertype.injectMembers(object);
  }

}
