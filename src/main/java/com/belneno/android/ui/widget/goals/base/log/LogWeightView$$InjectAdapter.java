/*
 * A Dagger members-injection binding for LogWeightView. attach asks the linker for bindings of the
 * three refreshables and for RxRelativeLayout's members binding. getDependencies reports all four
 * as members-injection dependencies. injectMembers fills this class's three fields and then runs
 * the parent class's injection on the same object. The linker must call attach before
 * injectMembers, because the four binding fields stay null until then.
 */
package com.belneno.android.ui.widget.goals.base.log;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadWeightRefreshable;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LogWeightView$$InjectAdapter extends Binding<LogWeightView> implements MembersInjector<LogWeightView> {
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<LoadWeightRefreshable> mLoadWeightRefreshable;
  private Binding<RxRelativeLayout> supertype;

  public LogWeightView$$InjectAdapter() {
    // The provide key is null and only a members key is given, so this binding injects into
    // existing LogWeightView instances and does not create new ones. The singleton flag is false.
    super(null, "members/com.belneno.android.ui.widget.goals.base.log.LogWeightView", false, LogWeightView.class);
  }

  @Override public void attach(Linker linker) {
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", LogWeightView.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", LogWeightView.class, getClass().getClassLoader());
    mLoadWeightRefreshable = (Binding<LoadWeightRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadWeightRefreshable", LogWeightView.class, getClass().getClassLoader());
    // The parent is requested by its "members/" key, so RxRelativeLayout's own injected fields are
    // filled as well.
    supertype = (Binding<RxRelativeLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxRelativeLayout", LogWeightView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mLoadWeightRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(LogWeightView object) {
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mLoadWeightRefreshable = mLoadWeightRefreshable.get();
    // The parent class's fields are injected after the three fields declared on LogWeightView.
    supertype.injectMembers(object);
  }
}
