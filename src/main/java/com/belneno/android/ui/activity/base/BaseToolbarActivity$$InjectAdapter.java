/*
 * Fills the injected typeface manager of BaseToolbarActivity subclass instances, then passes the
 * object to the RxActivity members binding. Because its provide key is null, it only injects
 * existing objects and never constructs them; attach must run before injectMembers.
 */
package com.belneno.android.ui.activity.base;

import com.belneno.android.util.typeface.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseToolbarActivity$$InjectAdapter extends Binding<BaseToolbarActivity> implements MembersInjector<BaseToolbarActivity> {
  private Binding<TypefaceManager> mTypefaceManager;
  private Binding<RxActivity> supertype;

  public BaseToolbarActivity$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.activity.base.BaseToolbarActivity", false, BaseToolbarActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mTypefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.belneno.android.util.typeface.TypefaceManager", BaseToolbarActivity.class, getClass().getClassLoader());
    // Requested by the members key, since only the inherited fields of RxActivity are needed, not
    // a new instance.
    supertype = (Binding<RxActivity>) linker.requestBinding("members/com.belneno.android.ui.activity.base.RxActivity", BaseToolbarActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTypefaceManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseToolbarActivity object) {
    // Assigned before the superclass call, so RxActivity's fields are filled last.
    object.mTypefaceManager = mTypefaceManager.get();
    supertype.injectMembers(object);
  }

}
