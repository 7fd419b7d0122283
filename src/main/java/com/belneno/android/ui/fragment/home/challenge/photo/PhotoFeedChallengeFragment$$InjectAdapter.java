/*
 * Lets Dagger create and inject PhotoFeedChallengeFragment. attach looks up the binding for
 * ChallengesRefreshable and the members binding of ChallengeBaseFragment, and getDependencies
 * reports both as member-injection dependencies. injectMembers fills the fragment's own field,
 * then hands off to the superclass binding. get builds a fragment with the no-argument constructor
 * and injects it. Both binding fields start null, so attach must run before get or injectMembers.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PhotoFeedChallengeFragment$$InjectAdapter extends Binding<PhotoFeedChallengeFragment> implements Provider<PhotoFeedChallengeFragment>, MembersInjector<PhotoFeedChallengeFragment> {
  private Binding<ChallengesRefreshable> challengesRefreshable;
  private Binding<ChallengeBaseFragment> supertype;

  public PhotoFeedChallengeFragment$$InjectAdapter() {
    // The first key provides the fragment and the second injects its members; false marks the
    // binding as not a singleton.
    super("com.belneno.android.ui.fragment.home.challenge.photo.PhotoFeedChallengeFragment", "members/com.belneno.android.ui.fragment.home.challenge.photo.PhotoFeedChallengeFragment", false, PhotoFeedChallengeFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    challengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", PhotoFeedChallengeFragment.class, getClass().getClassLoader());
    // The trailing arguments ask for the base class with mustHaveInjections false and library
    // true, so a superclass with nothing to inject still links.
    supertype = (Binding<ChallengeBaseFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment", PhotoFeedChallengeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(challengesRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PhotoFeedChallengeFragment get() {
    PhotoFeedChallengeFragment result = new PhotoFeedChallengeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PhotoFeedChallengeFragment object) {
    // The subclass field is set first, then the superclass binding fills the fields that
    // ChallengeBaseFragment declares.
    object.challengesRefreshable = challengesRefreshable.get();
    supertype.injectMembers(object);
  }
}
