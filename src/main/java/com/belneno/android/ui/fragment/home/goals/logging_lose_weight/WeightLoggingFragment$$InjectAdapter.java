/*
 * Lets Dagger both create and inject WeightLoggingFragment. attach resolves bindings for the two
 * refreshables and the members binding of RulerFragment, and getDependencies reports them. get
 * constructs a fragment with the no-argument constructor and passes it to injectMembers.
 * injectMembers sets the subclass fields, then delegates to RulerFragment's binding, which fills
 * mLatestGoalRefreshable and the SmoothProgressBarFragment fields. attach has to run before get or
 * injectMembers.
 */
package com.belneno.android.ui.fragment.home.goals.logging_lose_weight;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LoadWeightRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link WeightLoggingFragment}, upholds to the promise of instance creation as defined by
 * superclass {@code Binding<WeightLoggingFragment>} and interface {@code Provider} from javax.inject.
 * Delegates injections to its supertype's bindings.
 */
public final class WeightLoggingFragment$$InjectAdapter extends Binding<WeightLoggingFragment> implements Provider<WeightLoggingFragment>, MembersInjector<WeightLoggingFragment> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<LoadWeightRefreshable> mLoadWeightRefreshable;
  private Binding<RulerFragment> supertype;

  /** Constructor passing the provider and members keys. */
  public WeightLoggingFragment$$InjectAdapter() {
    // A provider key and a members key are both registered because this class is concrete and can
    // be instantiated by get.
    super("com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLoggingFragment", "members/com.belneno.android.ui.fragment.home.goals.logging_lose_weight.WeightLoggingFragment", false, WeightLoggingFragment.class);
  }

  /** {@inheritDoc} **/
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding(
        "com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", WeightLoggingFragment.class,
        getClass().getClassLoader());
    mLoadWeightRefreshable = (Binding<LoadWeightRefreshable>) linker.requestBinding(
        "com.belneno.android.rx.refreshables.LoadWeightRefreshable", WeightLoggingFragment.class,
        getClass().getClassLoader());
    // The "members/" prefix asks for the supertype's injector rather than a provider, since
    // RulerFragment is abstract.
    supertype = (Binding<RulerFragment>) linker.requestBinding(
        "members/com.belneno.android.ui.fragment.home.goals.logging_lose_weight.RulerFragment", WeightLoggingFragment.class,
        getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} **/
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mLoadWeightRefreshable);
    injectMembersBindings.add(supertype);
  }

  /** {@inheritDoc} **/
  @Override public WeightLoggingFragment get() {
    // The instance gets no arguments Bundle here, so its logWeight takes the no-arguments path to
    // logWeightWithTarget.
    WeightLoggingFragment result = new WeightLoggingFragment();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} **/
  @Override public void injectMembers(WeightLoggingFragment object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mLoadWeightRefreshable = mLoadWeightRefreshable.get();
    supertype.injectMembers(object);
  }

}
