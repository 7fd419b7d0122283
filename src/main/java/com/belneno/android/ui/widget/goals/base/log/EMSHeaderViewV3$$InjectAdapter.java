/*
 * Fills an existing EMSHeaderViewV3 with its injected members through the dagger linker. attach
 * requests bindings for the cached current-user refreshable, for Picasso and for the members of
 * RxLinearLayout. getDependencies reports those three bindings, and injectMembers copies the
 * resolved values into the view's fields before injecting the superclass members. attach has to
 * run before injectMembers, because the binding fields stay null until it does.
 */
package com.belneno.android.ui.widget.goals.base.log;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class EMSHeaderViewV3$$InjectAdapter extends Binding<EMSHeaderViewV3> implements MembersInjector<EMSHeaderViewV3> {
  private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
  private Binding<Picasso> mPicasso;
  private Binding<RxLinearLayout> supertype;

  public EMSHeaderViewV3$$InjectAdapter() {
    // The null provide key together with a members/ key means this binding only fills in a view
    // that already exists; it never constructs one.
    super(null, "members/com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3", false, com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3.class, getClass().getClassLoader());
    supertype = (Binding<RxLinearLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxLinearLayout", com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCurrentUserRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(EMSHeaderViewV3 object) {
    object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
    object.mPicasso = mPicasso.get();
    // The superclass members are injected after this class's own two fields.
    supertype.injectMembers(object);
  }

}
