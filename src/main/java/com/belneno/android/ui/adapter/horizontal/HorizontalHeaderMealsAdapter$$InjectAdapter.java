/*
 * Injects the Picasso field of HorizontalHeaderMealsAdapter through Dagger's runtime binding
 * graph. attach asks the linker for the Picasso binding, getDependencies reports it as a members
 * dependency, and injectMembers copies its value into mPicasso.
 */
package com.belneno.android.ui.adapter.horizontal;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HorizontalHeaderMealsAdapter$$InjectAdapter extends Binding<HorizontalHeaderMealsAdapter> implements MembersInjector<HorizontalHeaderMealsAdapter> {
  private Binding<Picasso> mPicasso;

  public HorizontalHeaderMealsAdapter$$InjectAdapter() {
    // With no provider key and no singleton flag, this binding only injects members into adapters
    // built elsewhere.
    super(null, "members/com.belneno.android.ui.adapter.horizontal.HorizontalHeaderMealsAdapter", false, HorizontalHeaderMealsAdapter.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", HorizontalHeaderMealsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public void injectMembers(HorizontalHeaderMealsAdapter object) {
    // Works only after attach has filled the mPicasso binding.
    object.mPicasso = mPicasso.get();
  }
}
