/*
 * Fills an ActivityCardViewGoal's three injected refreshable fields from the Dagger 1 object
 * graph, then passes the same object to the GoalBaseCardView members binding so the superclass
 * fields get filled too. The linker calls attach first to resolve each binding by its key.
 * getDependencies then reports those bindings so the graph can be checked. injectMembers can only
 * run after attach, because the binding fields stay null until then.
 */
package com.belneno.android.ui.widget.goals.log;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadActivityRefreshable;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ActivityCardViewGoal$$InjectAdapter extends Binding<ActivityCardViewGoal> implements MembersInjector<ActivityCardViewGoal> {
  private Binding<LoadActivityRefreshable> mLoadActivityRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<GoalBaseCardView> goalBaseCardViewBinding;

  public ActivityCardViewGoal$$InjectAdapter() {
    // The provide key is null and the singleton flag is false, so this binding only injects into
    // an existing card and never creates one. The members/ prefix marks the key as a
    // members-injection key.
    super(null, "members/com.belneno.android.ui.widget.goals.log.ActivityCardViewGoal", false, ActivityCardViewGoal.class);
  }

  @Override
  public void attach(Linker linker) {
    mLoadActivityRefreshable = (Binding<LoadActivityRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadActivityRefreshable", ActivityCardViewGoal.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", ActivityCardViewGoal.class, getClass().getClassLoader());
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", ActivityCardViewGoal.class, getClass().getClassLoader());
    // The two extra flags loosen the checks on the superclass request: the base class need not
    // have injections of its own, and it is treated as a library binding.
    goalBaseCardViewBinding = (Binding<GoalBaseCardView>) linker.requestBinding("members/com.belneno.android.ui.widget.goals.base.GoalBaseCardView", ActivityCardViewGoal.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members-injection set because each is used to fill fields.
    // None feeds a constructor, so the get set stays empty.
    injectMembersBindings.add(mLoadActivityRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(goalBaseCardViewBinding);
  }

  @Override
  public void injectMembers(ActivityCardViewGoal object) {
    object.mLoadActivityRefreshable = mLoadActivityRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    // The subclass fields are assigned before the superclass members are injected, and both steps
    // work on the same card object.
    goalBaseCardViewBinding.injectMembers(object);
  }
}
