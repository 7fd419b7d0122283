/*
 * Supplies Dagger's members injection for SleepCardViewGoal. attach asks the Linker for bindings
 * of the four refreshable types and for the members binding of GoalBaseCardView. getDependencies
 * reports all five bindings to the graph. injectMembers then copies the four provided instances
 * into the view's package-private fields and hands the same object to the superclass binding.
 * attach must run before injectMembers, because the binding fields stay null until the Linker
 * fills them.
 */
package com.belneno.android.ui.widget.goals.log;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadSleepRefreshable;
import com.belneno.android.rx.refreshables.WearablesRefreshable;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SleepCardViewGoal$$InjectAdapter extends Binding<SleepCardViewGoal> implements MembersInjector<SleepCardViewGoal> {
  private Binding<LoadSleepRefreshable> mLoadSleepRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<WearablesRefreshable> mWearablesRefreshable;
  /**
   * Binding for the members of the superclass, so fields declared in GoalBaseCardView are injected
   * into the same object.
   */
  private Binding<GoalBaseCardView> supertype;

  public SleepCardViewGoal$$InjectAdapter() {
    // The provide key is null, so this binding never creates a SleepCardViewGoal. It only fills an
    // existing one under the "members/" key, and false marks it as not a singleton.
    super(null, "members/com.belneno.android.ui.widget.goals.log.SleepCardViewGoal", false, SleepCardViewGoal.class);
  }

  @Override 
  public void attach(Linker linker) {
    // Each field dependency is looked up by its fully qualified type name as the key, with
    // SleepCardViewGoal given as the class that requires it.
    mLoadSleepRefreshable = (Binding<LoadSleepRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadSleepRefreshable", SleepCardViewGoal.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", SleepCardViewGoal.class, getClass().getClassLoader());
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", SleepCardViewGoal.class, getClass().getClassLoader());
    mWearablesRefreshable = (Binding<WearablesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.WearablesRefreshable", SleepCardViewGoal.class, getClass().getClassLoader());
    // The "members/" prefix requests the superclass's member injector rather than a provider of
    // GoalBaseCardView instances.
    supertype = (Binding<GoalBaseCardView>) linker.requestBinding("members/com.belneno.android.ui.widget.goals.base.GoalBaseCardView", SleepCardViewGoal.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings count as members-injection dependencies and none as get dependencies,
    // since this binding only assigns fields and never constructs anything.
    injectMembersBindings.add(mLoadSleepRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(mWearablesRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(SleepCardViewGoal object) {
    // Each get() reads a binding set in attach; if attach has not run, the field is null and this
    // throws NullPointerException.
    object.mLoadSleepRefreshable = mLoadSleepRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    object.mWearablesRefreshable = mWearablesRefreshable.get();
    // The superclass fields are injected after this class's own four fields.
    supertype.injectMembers(object);
  }

}
