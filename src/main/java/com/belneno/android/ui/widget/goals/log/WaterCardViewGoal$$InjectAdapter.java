/*
 * Generated Dagger 1 adapter that fills the injected fields of an already-built WaterCardViewGoal;
 * it cannot construct one. The linker first calls attach to resolve one binding per field plus the
 * base class's members binding, then getDependencies reports those bindings for graph validation.
 * Finally injectMembers copies each resolved instance into the view and then lets the base class
 * inject its own fields, so attach must have run before any injection.
 */
package com.belneno.android.ui.widget.goals.log;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadWaterRefreshable;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Holds one resolved binding per injected field of the view, plus the members binding of
 * GoalBaseCardView.
 */
public final class WaterCardViewGoal$$InjectAdapter extends Binding<WaterCardViewGoal> implements MembersInjector<WaterCardViewGoal> {
  private Binding<LoadWaterRefreshable> mLoadWaterRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<GoalBaseCardView> supertype;

  public WaterCardViewGoal$$InjectAdapter() {
    // The null provide key registers this only as a members-injection binding, so the graph can
    // inject an existing view but never create one.
    super(null, "members/com.belneno.android.ui.widget.goals.log.WaterCardViewGoal", false, com.belneno.android.ui.widget.goals.log.WaterCardViewGoal.class);
  }

  @Override 
  public void attach(Linker linker) {
    // Keys are fully qualified class names; the view class is passed as the requester so a missing
    // binding can be traced back to it.
    mLoadWaterRefreshable = (Binding<LoadWaterRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.LoadWaterRefreshable", com.belneno.android.ui.widget.goals.log.WaterCardViewGoal.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", com.belneno.android.ui.widget.goals.log.WaterCardViewGoal.class, getClass().getClassLoader());
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", com.belneno.android.ui.widget.goals.log.WaterCardViewGoal.class, getClass().getClassLoader());
    // The members/ key asks only for the base class's field injections, and the trailing flags let
    // the base class have none without failing.
    supertype = (Binding<GoalBaseCardView>)linker.requestBinding("members/com.belneno.android.ui.widget.goals.base.GoalBaseCardView", com.belneno.android.ui.widget.goals.log.WaterCardViewGoal.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set because this adapter only injects fields and never provides
    // instances.
    injectMembersBindings.add(mLoadWaterRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(com.belneno.android.ui.widget.goals.log.WaterCardViewGoal object) {
    object.mLoadWaterRefreshable = mLoadWaterRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    // Runs after the subclass fields are set, so the base class's injected fields are filled last.
    supertype.injectMembers(object);
  }

}
