/*
 * Supplies Dagger's runtime with members injection for RulerFragment. attach looks up the binding
 * for LatestGoalRefreshable and the members binding of SmoothProgressBarFragment, and
 * getDependencies reports both to the graph. injectMembers fills the fragment's own field, then
 * hands the object to the supertype binding. attach must run before injectMembers, because both
 * binding fields stay null until then.
 */
package com.belneno.android.ui.fragment.home.goals.logging_lose_weight;

import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding for {@link RulerFragment} as a {@code MembersInjector}.
 * Delegates injections to its supertype's bindings.
 */
public final class RulerFragment$$InjectAdapter extends Binding<RulerFragment> implements MembersInjector<RulerFragment> {
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<SmoothProgressBarFragment> supertype;

  /** Constructor passing the members key. */
  public RulerFragment$$InjectAdapter() {
    // The provider key is null because RulerFragment is abstract, so this binding can only inject
    // an existing instance and never creates one.
    super(null, "members/com.belneno.android.ui.fragment.home.goals.logging_lose_weight.RulerFragment", false, RulerFragment.class);
  }

  /** {@inheritDoc} **/
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding(
        "com.belneno.android.rx.refreshables.LatestGoalRefreshable", RulerFragment.class,
        getClass().getClassLoader());
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding(
        "members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", RulerFragment.class,
        getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} **/
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(supertype);
  }

  /** {@inheritDoc} **/
  @Override public void injectMembers(RulerFragment object) {
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    // Delegating last lets SmoothProgressBarFragment's bindings fill the inherited fields of the
    // same object.
    supertype.injectMembers(object);
  }

}
