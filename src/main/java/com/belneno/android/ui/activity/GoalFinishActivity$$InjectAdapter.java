/*
 * Builds GoalFinishActivity and fills its two @Inject fields, then the LoggedInActivity members,
 * using the dependency-injection framework's Binding API. attach must run before get or
 * injectMembers, because it resolves the three bindings those methods read. The binding keys are
 * the type names, and the preference key carries the same @Named qualifier as the field.
 */
package com.belneno.android.ui.activity;

import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.util.prefs.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GoalFinishActivity$$InjectAdapter extends Binding<GoalFinishActivity> implements Provider<GoalFinishActivity>, MembersInjector<GoalFinishActivity> {
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<BooleanPreference> mWasFinishGoalScreenShown;
  private Binding<LoggedInActivity> supertype;

  public GoalFinishActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not a singleton, and the class
    // that requires the binding.
    super("com.belneno.android.ui.activity.GoalFinishActivity", "members/com.belneno.android.ui.activity.GoalFinishActivity", false, GoalFinishActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", GoalFinishActivity.class, getClass().getClassLoader());
    mWasFinishGoalScreenShown = (Binding<BooleanPreference>) linker.requestBinding("@javax.inject.Named(value=was_goal_complete_screen_shown)/com.belneno.android.util.prefs.BooleanPreference", GoalFinishActivity.class, getClass().getClassLoader());
    supertype = (Binding<LoggedInActivity>) linker.requestBinding("members/com.belneno.android.ui.activity.base.LoggedInActivity", GoalFinishActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(mWasFinishGoalScreenShown);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GoalFinishActivity get() {
    GoalFinishActivity result = new GoalFinishActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GoalFinishActivity object) {
    // Fields are assigned directly, so they must stay non-private in GoalFinishActivity.
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    object.mWasFinishGoalScreenShown = mWasFinishGoalScreenShown.get();
    // The superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
