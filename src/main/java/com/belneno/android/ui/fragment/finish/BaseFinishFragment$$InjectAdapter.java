/*
 * Dagger members injection for BaseFinishFragment. attach asks the linker for the
 * BestWeekRefreshable binding and the DownloadGoalsFragment members binding, and getDependencies
 * reports both. injectMembers sets mBestWeekRefreshable, then hands the object to the supertype
 * binding so inherited injected fields are filled too. Both bindings start null, so attach must
 * run before injectMembers.
 */
package com.belneno.android.ui.fragment.finish;

import com.belneno.android.rx.refreshables.BestWeekRefreshable;
import com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseFinishFragment$$InjectAdapter extends Binding<BaseFinishFragment> implements MembersInjector<BaseFinishFragment> {
  private Binding<BestWeekRefreshable> mBestWeekRefreshable;
  private Binding<DownloadGoalsFragment> supertype;

  public BaseFinishFragment$$InjectAdapter() {
    // The null provide key means this binding only fills the fields of an existing instance and
    // never constructs a fragment.
    super(null, "members/com.belneno.android.ui.fragment.finish.BaseFinishFragment", false, BaseFinishFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBestWeekRefreshable = (Binding<BestWeekRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.BestWeekRefreshable", BaseFinishFragment.class, getClass().getClassLoader());
    supertype = (Binding<DownloadGoalsFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment", BaseFinishFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBestWeekRefreshable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseFinishFragment object) {
    object.mBestWeekRefreshable = mBestWeekRefreshable.get();
    // Delegating here rather than repeating the parent's fields keeps DownloadGoalsFragment's
    // injections in one place.
    supertype.injectMembers(object);
  }
}
