/*
 * Injects an AutoFitTypefaceTextView's fields through Dagger's binding graph. attach asks the
 * Linker for the TypefaceManager binding and for AutofitTextView's members binding.
 * getDependencies reports both so the graph links them. injectMembers copies the manager into the
 * view and then hands the same view to the superclass binding. attach has to run before
 * injectMembers, since both binding fields stay null until then.
 */
package com.belneno.android.ui.widget.typeface;

import com.belneno.android.ui.widget.autofit.AutofitTextView;
import com.belneno.android.util.typeface.TypefaceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AutoFitTypefaceTextView$$InjectAdapter extends Binding<AutoFitTypefaceTextView> implements MembersInjector<AutoFitTypefaceTextView> {
  private Binding<TypefaceManager> mTypefaceManager;
  private Binding<AutofitTextView> supertype;

  public AutoFitTypefaceTextView$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.widget.typeface.AutoFitTypefaceTextView", false, AutoFitTypefaceTextView.class);
  }

  @Override 
  public void attach(Linker linker) {
    mTypefaceManager = (Binding<TypefaceManager>) linker.requestBinding("com.belneno.android.util.typeface.TypefaceManager", AutoFitTypefaceTextView.class, getClass().getClassLoader());
    supertype = (Binding<AutofitTextView>) linker.requestBinding("members/com.belneno.android.ui.widget.autofit.AutofitTextView", AutoFitTypefaceTextView.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTypefaceManager);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(AutoFitTypefaceTextView object) {
    object.mTypefaceManager = mTypefaceManager.get();
    // Delegating after the own field lets AutofitTextView's injected fields be filled on the same
    // object.
    supertype.injectMembers(object);
  }

}
