/*
 * Dagger's member injector for CheckMemberView. attach asks the linker for bindings of
 * GroupsCachedRefreshable, of Picasso and of the members of RxRelativeLayout. getDependencies
 * reports all three as member-injection dependencies. injectMembers fills the two fields and then
 * lets the RxRelativeLayout binding fill the inherited ones.
 */
package com.belneno.android.ui.widget.group;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CheckMemberView$$InjectAdapter extends Binding<CheckMemberView> implements MembersInjector<CheckMemberView> {
  private Binding<GroupsCachedRefreshable> mGroupMembersRefreshable;
  private Binding<Picasso> mPicasso;
  private Binding<RxRelativeLayout> supertype;

  public CheckMemberView$$InjectAdapter() {
    // There is no provide key, only a members key, so this binding can inject an existing view but
    // never create one. The false marks it as not a singleton.
    super(null, "members/com.belneno.android.ui.widget.group.CheckMemberView", false, CheckMemberView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mGroupMembersRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", CheckMemberView.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", CheckMemberView.class, getClass().getClassLoader());
    // The two extra flags let the superclass binding link even when it has no injections, and mark
    // it as library code.
    supertype = (Binding<RxRelativeLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxRelativeLayout", CheckMemberView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGroupMembersRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CheckMemberView object) {
    object.mGroupMembersRefreshable = mGroupMembersRefreshable.get();
    object.mPicasso = mPicasso.get();
    supertype.injectMembers(object);
  }

}
