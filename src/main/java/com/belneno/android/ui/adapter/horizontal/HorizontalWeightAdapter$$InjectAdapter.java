/*
 * Dagger binding that builds HorizontalWeightAdapter with its no-argument constructor and then
 * sets its package-visible mPicasso field. attach must run before get or injectMembers, because it
 * resolves the Picasso binding through the linker. getDependencies reports that binding only as a
 * members-injection dependency. Because the binding is NOT_SINGLETON, each get call returns a new
 * adapter.
 */
package com.belneno.android.ui.adapter.horizontal;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HorizontalWeightAdapter$$InjectAdapter extends Binding<HorizontalWeightAdapter> implements Provider<HorizontalWeightAdapter>, MembersInjector<HorizontalWeightAdapter> {
  private Binding<Picasso> mPicasso;

  public HorizontalWeightAdapter$$InjectAdapter() {
    super("com.belneno.android.ui.adapter.horizontal.HorizontalWeightAdapter<T>", "members/com.belneno.android.ui.adapter.horizontal.HorizontalWeightAdapter", NOT_SINGLETON, HorizontalWeightAdapter.class);
  }

  @Override public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", HorizontalWeightAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override public HorizontalWeightAdapter get() {
    HorizontalWeightAdapter result = new HorizontalWeightAdapter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(HorizontalWeightAdapter object) {
    // mPicasso is null until attach runs, so calling this earlier throws a NullPointerException.
    object.mPicasso = mPicasso.get();
  }
}
