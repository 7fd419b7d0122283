/*
 * Registers LatestGoalRefreshable with a Dagger 1 object graph as a singleton binding. attach
 * resolves three bindings by key: the current-user refreshable, the boolean preference qualified
 * by the was_goal_complete_screen_shown name, and the members binding of BelnenoCachedRefreshable.
 * getDependencies reports all three as members-injection dependencies, and get builds an instance
 * and fills its fields through injectMembers.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.util.prefs.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LatestGoalRefreshable$$InjectAdapter extends Binding<LatestGoalRefreshable> implements Provider<LatestGoalRefreshable>, MembersInjector<LatestGoalRefreshable> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<BooleanPreference> mWasFinishGoalScreenShown;
  private Binding<BelnenoCachedRefreshable> supertype;

  public LatestGoalRefreshable$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton class, and the
    // members/ key lets field injection be requested apart from construction.
    super("com.belneno.android.rx.refreshables.LatestGoalRefreshable", "members/com.belneno.android.rx.refreshables.LatestGoalRefreshable", true, LatestGoalRefreshable.class);
  }

  @Override
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", LatestGoalRefreshable.class, getClass().getClassLoader());
    mWasFinishGoalScreenShown = (Binding<BooleanPreference>)linker.requestBinding("@javax.inject.Named(value=was_goal_complete_screen_shown)/com.belneno.android.util.prefs.BooleanPreference", LatestGoalRefreshable.class, getClass().getClassLoader());
    // The members/ key asks only for the superclass's field injection, so inherited fields are set
    // without constructing a BelnenoCachedRefreshable.
    supertype = (Binding<BelnenoCachedRefreshable>)linker.requestBinding("members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable", LatestGoalRefreshable.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mWasFinishGoalScreenShown);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LatestGoalRefreshable get() {
    LatestGoalRefreshable result = new LatestGoalRefreshable();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LatestGoalRefreshable object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mWasFinishGoalScreenShown = mWasFinishGoalScreenShown.get();
    // Superclass injection runs after this class's own two fields are assigned.
    supertype.injectMembers(object);
  }

}
