/*
 * Supplies WinnerSelectionFragment instances to Dagger and fills their injected fields. attach
 * resolves the ChallengesRefreshable binding and the SmoothProgressBarFragment members binding.
 * get builds a fragment with the no-argument constructor. injectMembers sets the subclass field
 * and then hands the object to the supertype binding. attach has to run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link com.belneno.android.ui.fragment.home.challenge.photo.WinnerSelectionFragment}
 * and injects its members, then those of its supertype.
 */
public final class WinnerSelectionFragment$$InjectAdapter extends Binding<WinnerSelectionFragment> implements Provider<WinnerSelectionFragment>, MembersInjector<WinnerSelectionFragment> {
  private Binding<ChallengesRefreshable> challengesRefreshable;
  private Binding<SmoothProgressBarFragment> supertype;

  public WinnerSelectionFragment$$InjectAdapter() {
    // The two keys name the fragment for provision and for members injection; false marks the
    // binding as not a singleton, so each get call yields a new fragment.
    super("com.belneno.android.ui.fragment.home.challenge.photo.WinnerSelectionFragment", "members/com.belneno.android.ui.fragment.home.challenge.photo.WinnerSelectionFragment", false, WinnerSelectionFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    challengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", WinnerSelectionFragment.class, getClass().getClassLoader());
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", WinnerSelectionFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go only into the members set, because construction uses the no-argument
    // constructor and needs nothing injected.
    injectMembersBindings.add(challengesRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WinnerSelectionFragment get() {
    WinnerSelectionFragment result = new WinnerSelectionFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WinnerSelectionFragment object) {
    // The fragment's own field is set first, then the supertype binding fills the fields declared
    // on SmoothProgressBarFragment.
    object.challengesRefreshable = challengesRefreshable.get();
    supertype.injectMembers(object);
  }

}
