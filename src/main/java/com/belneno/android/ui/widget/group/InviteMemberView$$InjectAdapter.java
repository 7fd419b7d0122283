/*
 * Supplies dependency injection for InviteMemberView. attach looks up bindings for the groups
 * refreshable, the Picasso instance and the RxRelativeLayout members, and getDependencies reports
 * them to the graph. injectMembers then copies the provided values into the view's package-visible
 * fields. attach must run before injectMembers, because the binding fields stay null until then.
 */
package com.belneno.android.ui.widget.group;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class InviteMemberView$$InjectAdapter extends Binding<InviteMemberView> implements MembersInjector<InviteMemberView> {
  private Binding<GroupsCachedRefreshable> mGroupMembersRefreshable;
  private Binding<Picasso> mPicasso;
  private Binding<RxRelativeLayout> supertype;

  /**
   * The "members/" key and the false flag register this as a members-only binding without
   * singleton scope.
   */
  public InviteMemberView$$InjectAdapter() {
    super(null, "members/com.belneno.android.ui.widget.group.InviteMemberView", false, InviteMemberView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mGroupMembersRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", InviteMemberView.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", InviteMemberView.class, getClass().getClassLoader());
    supertype = (Binding<RxRelativeLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxRelativeLayout", InviteMemberView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set because the view receives them through field injection,
    // not through its constructor.
    injectMembersBindings.add(mGroupMembersRefreshable);
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(InviteMemberView object) {
    object.mGroupMembersRefreshable = mGroupMembersRefreshable.get();
    object.mPicasso = mPicasso.get();
    // Delegating last lets the RxRelativeLayout binding fill the fields declared on the
    // superclass.
    supertype.injectMembers(object);
  }

}
