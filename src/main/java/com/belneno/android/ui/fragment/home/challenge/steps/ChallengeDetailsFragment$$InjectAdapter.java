package com.belneno.android.ui.fragment.home.challenge.steps;

import com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ChallengeDetailsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Ownership of the fully assembled {@code ChallengeDetailsFragment} instances
 * <li>Proper resource management for its dependencies
 * </ul>
 */
public final class ChallengeDetailsFragment$$InjectAdapter extends Binding<ChallengeDetailsFragment>
  implements Provider<ChallengeDetailsFragment>, MembersInjector<ChallengeDetailsFragment> {
  /**
   * Dagger binding for this fragment. Each field is filled during attach, before get or
   * injectMembers runs.
   */
  private Binding<ChallengesRefreshable> mChallengesRefreshable;
  private Binding<ChallengeMessagesRefreshable> mChallengeMessagesRefreshable;
  private Binding<ChallengeBaseFragment> supertype;

  public ChallengeDetailsFragment$$InjectAdapter() {
    // The first key provides the type; the "members/" key is used for field injection only. The
    // false flag means this binding is not a singleton, so each get() builds a new fragment.
    super("com.belneno.android.ui.fragment.home.challenge.steps.ChallengeDetailsFragment", "members/com.belneno.android.ui.fragment.home.challenge.steps.ChallengeDetailsFragment", false, ChallengeDetailsFragment.class);
  }

  /**
   * Used internally by Dagger's object graph to create a dependency graph encoded in the object graph
   * data structure.
   */
  @Override
  public void attach(Linker linker) {
    mChallengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengeDetailsFragment.class, getClass().getClassLoader());
    mChallengeMessagesRefreshable = (Binding<ChallengeMessagesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable", ChallengeDetailsFragment.class, getClass().getClassLoader());
    // Binds the parent's members injection, so ChallengeBaseFragment's own @Inject fields are
    // filled as well.
    supertype = (Binding<ChallengeBaseFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment", ChallengeDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger's object graph to collect the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding used in injectMembers must be listed here, so the graph can check that it is
    // present.
    injectMembersBindings.add(mChallengesRefreshable);
    injectMembersBindings.add(mChallengeMessagesRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-populated {@link ChallengeDetailsFragment} instance.
   */
  @Override
  public ChallengeDetailsFragment get() {
    ChallengeDetailsFragment result = new ChallengeDetailsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns values to {@link ChallengeDetailsFragment}'s {@code @Inject} fields.
   */
  @Override
  public void injectMembers(ChallengeDetailsFragment object) {
    object.mChallengesRefreshable = mChallengesRefreshable.get();
    object.mChallengeMessagesRefreshable = mChallengeMessagesRefreshable.get();
    // The parent's fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
