/*
 * Dagger members injector for ChallengePrizesBaseFragment. attach looks up bindings for
 * ChallengesRefreshable and for the ChallengeBaseFragment members, and getDependencies reports
 * both. injectMembers fills the fragment's own field and then delegates to the supertype binding.
 */
package com.belneno.android.ui.fragment.home.challenge;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@code ChallengePrizesBaseFragment}.
 */
public final class ChallengePrizesBaseFragment$$InjectAdapter extends Binding<ChallengePrizesBaseFragment> implements MembersInjector<ChallengePrizesBaseFragment> {
  private Binding<ChallengesRefreshable> challengesRefreshable;
  private Binding<ChallengeBaseFragment> supertype;

  public ChallengePrizesBaseFragment$$InjectAdapter() {
    // The null provide key means this binding only injects the members of an existing instance;
    // false marks it as not a singleton.
    super(null, "members/com.belneno.android.ui.fragment.home.challenge.ChallengePrizesBaseFragment", false, ChallengePrizesBaseFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    challengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengePrizesBaseFragment.class, getClass().getClassLoader());
    supertype = (Binding<ChallengeBaseFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment", ChallengePrizesBaseFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(challengesRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ChallengePrizesBaseFragment object) {
    object.challengesRefreshable = challengesRefreshable.get();
    // Delegating fills ChallengeBaseFragment's injected members too. attach must have run first,
    // or both bindings are still null.
    supertype.injectMembers(object);
  }

}
