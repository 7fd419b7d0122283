/*
 * Fills a MealsCardViewGoal's three injected refreshable fields from the Dagger 1 object graph,
 * then hands the card to the GoalBaseCardView members binding for its superclass fields. attach
 * resolves each binding by key, getDependencies reports them for graph checks, and injectMembers
 * depends on attach having run first.
 */
package com.belneno.android.ui.widget.goals.log;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadMealRefreshable;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MealsCardViewGoal$$InjectAdapter extends Binding<MealsCardViewGoal> implements MembersInjector<MealsCardViewGoal> {
  private Binding<LoadMealRefreshable> mLoadMealRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<GoalBaseCardView> goalBaseCardViewBinding;

  public MealsCardViewGoal$$InjectAdapter() {
    // The provide key is null and the singleton flag is false, so this binding only fills fields
    // of an existing card and never constructs one.
    super(null, "members/com.belneno.android.ui.widget.goals.log.MealsCardViewGoal", false, MealsCardViewGoal.class);
  }

  @Override
  public void attach(Linker linker) {
    mLoadMealRefreshable = (Binding<LoadMealRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadMealRefreshable", MealsCardViewGoal.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", MealsCardViewGoal.class, getClass().getClassLoader());
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", MealsCardViewGoal.class, getClass().getClassLoader());
    // The extra flags let the base class binding have no injections of its own and mark it as a
    // library binding.
    goalBaseCardViewBinding = (Binding<GoalBaseCardView>) linker.requestBinding("members/com.belneno.android.ui.widget.goals.base.GoalBaseCardView", MealsCardViewGoal.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings are reported as members-injection dependencies because each one fills a
    // field rather than a constructor argument.
    injectMembersBindings.add(mLoadMealRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(goalBaseCardViewBinding);
  }

  @Override
  public void injectMembers(MealsCardViewGoal object) {
    object.mLoadMealRefreshable = mLoadMealRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    // The subclass fields are set first, then the superclass members are injected on the same
    // object.
    goalBaseCardViewBinding.injectMembers(object);
  }
}
