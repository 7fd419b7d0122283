package com.belneno.android.ui.fragment.home.challenge.steps;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding adapter for {@link com.belneno.android.ui.fragment.home.challenge.steps.ChallengeLeaderboardFragment}.
 * Injects members of {@link com.belneno.android.ui.fragment.home.challenge.steps.ChallengeLeaderboardFragment},
 * and its super classes that have {@link javax.inject.Inject &#064;Inject} annotated fields.
 * This code is for internal use only, and should not be referenced by external source code.
 */
public final class ChallengeLeaderboardFragment$$InjectAdapter extends Binding<ChallengeLeaderboardFragment>
implements Provider<ChallengeLeaderboardFragment>, MembersInjector<ChallengeLeaderboardFragment> {
  private Binding<ChallengesRefreshable> mChallengesRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<ChallengeBaseFragment> supertype;

  public ChallengeLeaderboardFragment$$InjectAdapter() {
    // The first key is the provider key and the second is the members-injection key; false marks
    // the binding as not a singleton.
    super("com.belneno.android.ui.fragment.home.challenge.steps.ChallengeLeaderboardFragment", "members/com.belneno.android.ui.fragment.home.challenge.steps.ChallengeLeaderboardFragment", false, ChallengeLeaderboardFragment.class);
  }

  /**
   * Links the bindings of the fields that will be injected.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mChallengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengeLeaderboardFragment.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", ChallengeLeaderboardFragment.class, getClass().getClassLoader());
    // Requested by its members key, so only the base class's fields are injected and no base
    // instance is built; the base may have no injectable fields.
    supertype = (Binding<ChallengeBaseFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment", ChallengeLeaderboardFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed to inject our fields and those of the super type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member bindings and none is a constructor argument, so getBindings is left
    // untouched.
    injectMembersBindings.add(mChallengesRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates an instance and injects the super type and our fields.
   */
  @Override
  public ChallengeLeaderboardFragment get() {
    // The no-arg constructor runs first, and every field is filled afterwards by injectMembers.
    ChallengeLeaderboardFragment result = new ChallengeLeaderboardFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the super type and our fields.
   */
  @Override
  public void injectMembers(ChallengeLeaderboardFragment object) {
    object.mChallengesRefreshable = mChallengesRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    // This class's fields are assigned first; then the base class's injector runs on the same
    // object.
    supertype.injectMembers(object);
  }

}
