package com.belneno.android.rx.refreshables;

import com.belneno.android.auth.UserManager;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.rx.refreshable.Refreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BelnenoRefreshable<T, P>>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor (optional)
 * <li>Injecting fields (optional)
 * <li>Injecting methods (optional)
 * </ul>
 * @generated
 */
public final class BelnenoRefreshable$$InjectAdapter extends Binding<BelnenoRefreshable> implements MembersInjector<BelnenoRefreshable> {
  private Binding<BelnenoService> mBelnenoService;
  private Binding<UserManager> mUserManager;
  private Binding<Refreshable> supertype;

  public BelnenoRefreshable$$InjectAdapter() {
    super(null, "members/com.belneno.android.rx.refreshables.BelnenoRefreshable", false, BelnenoRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    mBelnenoService = (Binding<BelnenoService>) linker.requestBinding("com.belneno.android.network.BelnenoService", BelnenoRefreshable.class, getClass().getClassLoader());
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.belneno.android.auth.UserManager", BelnenoRefreshable.class, getClass().getClassLoader());
    supertype = (Binding<Refreshable>) linker.requestBinding("members/com.belneno.android.rx.refreshable.Refreshable", BelnenoRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBelnenoService);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BelnenoRefreshable object) {
    object.mBelnenoService = mBelnenoService.get();
    object.mUserManager = mUserManager.get();
    supertype.injectMembers(object);
  }

}
