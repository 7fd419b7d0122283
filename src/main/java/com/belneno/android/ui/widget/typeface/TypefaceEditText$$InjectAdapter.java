/*
 * Lets Dagger set the TypefaceManager field that TypefaceEditText's initTypeface uses right after
 * injection: attach resolves the manager's binding, getDependencies reports it, and injectMembers
 * writes its instance into the field.
 */
package com.belneno.android.ui.widget.typeface;

import com.belneno.android.util.typeface.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TypefaceEditText$$InjectAdapter extends Binding<TypefaceEditText> implements MembersInjector<TypefaceEditText> {
  private Binding<TypefaceManager> mTypefaceManager;

  public TypefaceEditText$$InjectAdapter() {
    // With no provide key, this binding only fills the fields of a view that was built elsewhere,
    // and it is not marked as a singleton.
    super(null, "members/com.belneno.android.ui.widget.typeface.TypefaceEditText", false, TypefaceEditText.class);
  }

  @Override 
  public void attach(Linker linker) {
    mTypefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.belneno.android.util.typeface.TypefaceManager", TypefaceEditText.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTypefaceManager);
  }

  @Override 
  public void injectMembers(TypefaceEditText object) {
    // The superclass is a framework widget, so there are no superclass fields to inject.
    object.mTypefaceManager = mTypefaceManager.get();
  }

}
