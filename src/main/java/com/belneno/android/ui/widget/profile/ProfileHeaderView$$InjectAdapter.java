/*
 * Dagger members adapter that supplies a ProfileHeaderView's Picasso and RenderScript fields:
 * attach looks both bindings up through the Linker, getDependencies reports them, and
 * injectMembers copies their current values into the view. attach must run before injectMembers,
 * because both binding fields are null until then.
 */
package com.belneno.android.ui.widget.profile;

import android.support.v8.renderscript.RenderScript;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ProfileHeaderView$$InjectAdapter extends Binding<ProfileHeaderView> implements MembersInjector<ProfileHeaderView> {
  private Binding<Picasso> mPicasso;
  private Binding<RenderScript> mRenderScript;

  public ProfileHeaderView$$InjectAdapter() {
    // No provide key and not a singleton: this binding only injects members of an existing view,
    // keyed by the members/ prefix plus the class name.
    super(null, "members/com.belneno.android.ui.widget.profile.ProfileHeaderView", false, ProfileHeaderView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Bindings are requested by fully qualified type name, with ProfileHeaderView named as the
    // requester and this class's loader used for the lookup.
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ProfileHeaderView.class, getClass().getClassLoader());
    mRenderScript = (Binding<RenderScript>) linker.requestBinding("android.support.v8.renderscript.RenderScript", ProfileHeaderView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members-injection set because they are only needed when fields are
    // injected, not to construct the view.
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mRenderScript);
  }

  @Override public void injectMembers(ProfileHeaderView object) {
    object.mPicasso = mPicasso.get();
    object.mRenderScript = mRenderScript.get();
  }
}
