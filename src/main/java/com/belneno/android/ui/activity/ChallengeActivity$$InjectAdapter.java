package com.belneno.android.ui.activity;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.activity.base.SmoothProgressBarActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type, for use in dependency injection.
 */
public final class ChallengeActivity$$InjectAdapter extends Binding<ChallengeActivity> implements Provider<ChallengeActivity>, MembersInjector<ChallengeActivity> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<ChallengesRefreshable> mChallengesRefreshable;
  private Binding<Picasso> mPicasso;
  /**
   * Injects the fields declared on SmoothProgressBarActivity and its superclasses.
   */
  private Binding<SmoothProgressBarActivity> supertype;

  public ChallengeActivity$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key. false marks the
    // binding as not a singleton.
    super("com.belneno.android.ui.activity.ChallengeActivity", "members/com.belneno.android.ui.activity.ChallengeActivity", false, ChallengeActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", ChallengeActivity.class, getClass().getClassLoader());
    mChallengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengeActivity.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChallengeActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key only, so it fills fields but never constructs
    // an instance.
    supertype = (Binding<SmoothProgressBarActivity>) linker.requestBinding("members/com.belneno.android.ui.activity.base.SmoothProgressBarActivity", ChallengeActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of a type's provider.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mChallengesRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code com.belneno.android.ui.activity.ChallengeActivity}.
   */
  @Override
  public ChallengeActivity get() {
    // Android creates activities itself, so an existing instance is normally filled through
    // injectMembers, not built here.
    ChallengeActivity result = new ChallengeActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} fields in the given instance,
   * as well as any fields and methods in its superclasses.
   */
  @Override
  public void injectMembers(ChallengeActivity object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mChallengesRefreshable = mChallengesRefreshable.get();
    object.mPicasso = mPicasso.get();
    // This class's three fields are set first, then the superclass fields.
    supertype.injectMembers(object);
  }
}
