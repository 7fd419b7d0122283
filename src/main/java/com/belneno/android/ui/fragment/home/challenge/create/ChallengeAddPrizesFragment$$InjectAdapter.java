package com.belneno.android.ui.fragment.home.challenge.create;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.base.CreationBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ChallengeAddPrizesFragment>} implementation which satisfies Dagger's required API surface.
 */
public final class ChallengeAddPrizesFragment$$InjectAdapter extends Binding<ChallengeAddPrizesFragment> implements Provider<ChallengeAddPrizesFragment>, MembersInjector<ChallengeAddPrizesFragment> {
  private Binding<ChallengesRefreshable> challengesRefreshable;
  private Binding<CreationBaseFragment> supertype;

  public ChallengeAddPrizesFragment$$InjectAdapter() {
    // Provide key and members key for the fragment. false marks the binding as not a singleton, so
    // each get() builds a new fragment.
    super("com.belneno.android.ui.fragment.home.challenge.create.ChallengeAddPrizesFragment", "members/com.belneno.android.ui.fragment.home.challenge.create.ChallengeAddPrizesFragment", false, ChallengeAddPrizesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    challengesRefreshable = (Binding<ChallengesRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengeAddPrizesFragment.class, getClass().getClassLoader());
    // Members binding of the base class. false lets the base have no @Inject fields, and true
    // marks it as library-provided.
    supertype = (Binding<CreationBaseFragment>)linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.CreationBaseFragment", ChallengeAddPrizesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(challengesRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ChallengeAddPrizesFragment>}.
   */
  @Override
  public ChallengeAddPrizesFragment get() {
    // get() does not call setArguments. Fragments that need arguments come from newInstance
    // instead.
    ChallengeAddPrizesFragment result = new ChallengeAddPrizesFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<ChallengeAddPrizesFragment>}.
   */
  @Override
  public void injectMembers(ChallengeAddPrizesFragment object) {
    // This class's field is set before the base class injects its own members.
    object.challengesRefreshable = challengesRefreshable.get();
    supertype.injectMembers(object);
  }

}
