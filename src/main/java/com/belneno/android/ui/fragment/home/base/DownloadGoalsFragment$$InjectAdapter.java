/*
 * Performs member injection for DownloadGoalsFragment through Dagger's runtime linker. attach must
 * run first. It resolves one binding for each injected refreshable plus the members binding of
 * SmoothProgressBarFragment, and stores them in fields. getDependencies reports those same
 * bindings to the graph. injectMembers reads them to fill the fragment's fields and then hands the
 * object to the parent class's binding, so all three methods share the state that attach sets.
 */
package com.belneno.android.ui.fragment.home.base;

import com.belneno.android.rx.refreshables.BestWeekRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadActivityRefreshable;
import com.belneno.android.rx.refreshables.LoadMealRefreshable;
import com.belneno.android.rx.refreshables.LoadSleepRefreshable;
import com.belneno.android.rx.refreshables.LoadStressRefreshable;
import com.belneno.android.rx.refreshables.LoadWaterRefreshable;
import com.belneno.android.rx.refreshables.LoadWeightRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding between injectable members and the corresponding injection logic
 * to be invoked on those members.
 *
 * This binding does not provide instances.
 */
public final class DownloadGoalsFragment$$InjectAdapter extends Binding<DownloadGoalsFragment>
    implements MembersInjector<DownloadGoalsFragment> {
  /**
   * Each field holds the resolved binding for the fragment field of the same name. They all stay
   * null until attach runs, so calling injectMembers earlier would throw NullPointerException.
   */
  private Binding<LoadSleepRefreshable> mLoadSleepRefreshable;
  private Binding<LoadWeightRefreshable> mLoadWeightRefreshable;
  private Binding<LoadMealRefreshable> mLoadMealRefreshable;
  private Binding<LoadWaterRefreshable> mLoadWaterRefreshable;
  private Binding<LoadActivityRefreshable> mLoadActivityRefreshable;
  private Binding<LoadStressRefreshable> mLoadStressRefreshable;
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
  private Binding<BestWeekRefreshable> mBestWeekRefreshable;
  /**
   * Members binding of the parent fragment class. It is used to inject the fields declared there,
   * not to build an instance of it.
   */
  private Binding<SmoothProgressBarFragment> supertype;

  public DownloadGoalsFragment$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding is only reached when the graph
    // injects an existing DownloadGoalsFragment. False marks it as not a singleton, and the class
    // is passed as requiredBy for failure reports.
    super(null, "members/com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment", false, com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the refreshable's fully qualified class name, the key form for a provided type.
    // The fragment class is named as the requester, so a missing binding can be traced to it.
    mLoadSleepRefreshable = (Binding<LoadSleepRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadSleepRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mLoadWeightRefreshable = (Binding<LoadWeightRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadWeightRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mLoadMealRefreshable = (Binding<LoadMealRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadMealRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mLoadWaterRefreshable = (Binding<LoadWaterRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadWaterRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mLoadActivityRefreshable = (Binding<LoadActivityRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadActivityRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mLoadStressRefreshable = (Binding<LoadStressRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LoadStressRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    mBestWeekRefreshable = (Binding<BestWeekRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.BestWeekRefreshable", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader());
    // The parent is requested by its members key with mustHaveInjections set to false and library
    // set to true. Linking therefore does not fail if SmoothProgressBarFragment declares no
    // injected members, and the binding is not flagged as unused in graph checks.
    supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather all dependencies of the given set of bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings, the parent's included, go into the members-injection set because each is
    // only used to fill fields. getBindings is left untouched since this adapter builds no
    // instances.
    injectMembersBindings.add(mLoadSleepRefreshable);
    injectMembersBindings.add(mLoadWeightRefreshable);
    injectMembersBindings.add(mLoadMealRefreshable);
    injectMembersBindings.add(mLoadWaterRefreshable);
    injectMembersBindings.add(mLoadActivityRefreshable);
    injectMembersBindings.add(mLoadStressRefreshable);
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mLatestGoalRefreshable);
    injectMembersBindings.add(mBestWeekRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects members on {@code object} using field and method injections
   * corresponding to {@code @Inject} annotations on fields and methods.
   */
  @Override
  public void injectMembers(com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment object) {
    // Fields are written directly. This works only because this adapter shares the fragment's
    // package and the fields are package-private or public.
    object.mLoadSleepRefreshable = mLoadSleepRefreshable.get();
    object.mLoadWeightRefreshable = mLoadWeightRefreshable.get();
    object.mLoadMealRefreshable = mLoadMealRefreshable.get();
    object.mLoadWaterRefreshable = mLoadWaterRefreshable.get();
    object.mLoadActivityRefreshable = mLoadActivityRefreshable.get();
    object.mLoadStressRefreshable = mLoadStressRefreshable.get();
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
    object.mBestWeekRefreshable = mBestWeekRefreshable.get();
    // The parent's members are injected after this class's own fields, so anything
    // SmoothProgressBarFragment injects is set last.
    supertype.injectMembers(object);
  }

}
