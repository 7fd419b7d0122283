/*
 * Holds the member-injection binding for GroupMembersAdapter in Dagger's object graph. attach asks
 * the Linker for two bindings, one for Picasso and one for the members of BaseSwipeAdapter.
 * getDependencies reports both, and injectMembers uses them to fill the adapter.
 */
package com.belneno.android.ui.adapter.group;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GroupMembersAdapter$$InjectAdapter extends Binding<GroupMembersAdapter> implements MembersInjector<GroupMembersAdapter> {
    private Binding<Picasso> mPicasso;
    private Binding<BaseSwipeAdapter> supertype;

    public GroupMembersAdapter$$InjectAdapter() {
        // Passing null as the provide key means this binding only injects members into an existing
        // adapter and never constructs one, and false marks it as not a singleton.
        super(null, "members/com.belneno.android.ui.adapter.group.GroupMembersAdapter", false, GroupMembersAdapter.class);
    }

    public void attach(Linker linker) {
        this.mPicasso = (Binding) linker.requestBinding("com.squareup.picasso.Picasso", GroupMembersAdapter.class, getClass().getClassLoader());
        // The supertype is requested as a members binding so that any fields BaseSwipeAdapter
        // itself injects are filled too.
        this.supertype = (Binding) linker.requestBinding("members/com.daimajia.swipe.adapters.BaseSwipeAdapter", GroupMembersAdapter.class, getClass().getClassLoader(), false, true);
    }

    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.mPicasso);
        injectMembersBindings.add(this.supertype);
    }

    public void injectMembers(GroupMembersAdapter object) {
        object.mPicasso = (Picasso) this.mPicasso.get();
        // The superclass members are injected after this class's own field.
        this.supertype.injectMembers(object);
    }
}
