/*
 * Fills TypefaceDetailsCompatButton's TypefaceManager field from Dagger's graph. attach fetches
 * the binding from the Linker, getDependencies reports it for linking, and injectMembers assigns
 * it to the view. No superclass binding is requested, so injection stops at this class. attach
 * must run before injectMembers, or the binding is still null.
 */
package com.belneno.android.ui.widget.typeface;

import com.belneno.android.util.typeface.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TypefaceDetailsCompatButton$$InjectAdapter extends Binding<TypefaceDetailsCompatButton> implements MembersInjector<TypefaceDetailsCompatButton> {
  private Binding<TypefaceManager> mTypefaceManager;

  public TypefaceDetailsCompatButton$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.widget.typeface.TypefaceDetailsCompatButton", false, TypefaceDetailsCompatButton.class);
  }

  @Override 
  public void attach(Linker linker) {
    mTypefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.belneno.android.util.typeface.TypefaceManager", TypefaceDetailsCompatButton.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTypefaceManager);
  }

  @Override 
  public void injectMembers(TypefaceDetailsCompatButton object) {
    object.mTypefaceManager = mTypefaceManager.get();
  }

}
