/*
 * Supplies members injection for StressHeaderViewV3 through Dagger's runtime binding model. attach
 * resolves two refreshable bindings and the members binding of RxLinearLayout. getDependencies
 * reports all three as members-injection dependencies, and injectMembers fills the view's two
 * fields before handing the same object to the superclass binding. attach must run before
 * injectMembers, because the binding fields stay null until linked.
 */
package com.belneno.android.ui.widget.goals.base.log;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.widget.rx_view.RxLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StressHeaderViewV3$$InjectAdapter extends Binding<StressHeaderViewV3> implements MembersInjector<StressHeaderViewV3> {
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<RxLinearLayout> supertype;

  public StressHeaderViewV3$$InjectAdapter() {
    // The null provide key with a members/ key means this binding only injects into an instance
    // created elsewhere, never builds one; false marks it as not a singleton.
    super(null, "members/com.belneno.android.ui.widget.goals.base.log.StressHeaderViewV3", false, StressHeaderViewV3.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", StressHeaderViewV3.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", StressHeaderViewV3.class, getClass().getClassLoader());
    // The superclass is requested as a members binding that need not have injectable members
    // (false) and is treated as a library binding (true).
    supertype = (Binding<RxLinearLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxLinearLayout", StressHeaderViewV3.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(StressHeaderViewV3 object) {
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    // The superclass fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
