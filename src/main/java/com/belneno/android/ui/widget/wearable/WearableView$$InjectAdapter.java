/*
 * Injects WearableView's FitManager and then RxFrameLayout's fields through Dagger. attach
 * requests the FitManager binding and RxFrameLayout's members binding, and getDependencies reports
 * both for linking. injectMembers sets fitManager before delegating to the superclass binding.
 * Subclass adapters such as FitbitView's reach this one through their own supertype binding.
 */
package com.belneno.android.ui.widget.wearable;

import com.belneno.android.managers.FitManager;
import com.belneno.android.ui.widget.rx_view.RxFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WearableView$$InjectAdapter extends Binding<WearableView> implements MembersInjector<WearableView> {
  private Binding<FitManager> fitManager;
  private Binding<RxFrameLayout> supertype;

  public WearableView$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.widget.wearable.WearableView", false, WearableView.class);
  }

  @Override 
  public void attach(Linker linker) {
    fitManager = (Binding<FitManager>) linker.requestBinding("com.belneno.android.managers.FitManager", WearableView.class, getClass().getClassLoader());
    supertype = (Binding<RxFrameLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxFrameLayout", WearableView.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fitManager);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(WearableView object) {
    object.fitManager = fitManager.get();
    supertype.injectMembers(object);
  }

}
