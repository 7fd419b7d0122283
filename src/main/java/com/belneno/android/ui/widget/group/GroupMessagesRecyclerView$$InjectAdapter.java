/*
 * Dagger members adapter for GroupMessagesRecyclerView. attach resolves the
 * GroupMessagesRefreshable binding and the BaseMessagesRecyclerView members binding, and
 * getDependencies reports both. injectMembers sets the refreshable field, then runs the superclass
 * injection on the same object. attach must run first, since injectMembers reads from the resolved
 * bindings.
 */
package com.belneno.android.ui.widget.group;

import com.belneno.android.rx.refreshables.GroupMessagesRefreshable;
import com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code InjectAdapter} for {@link com.belneno.android.ui.widget.group.GroupMessagesRecyclerView}.
 */
public final class GroupMessagesRecyclerView$$InjectAdapter extends Binding<GroupMessagesRecyclerView>
    implements MembersInjector<GroupMessagesRecyclerView>
{
    private Binding<GroupMessagesRefreshable> mGroupMessagesRefreshable;

    /**
     * Fields for Super-class injector
     */
    private Binding<BaseMessagesRecyclerView> supertype;

    public GroupMessagesRecyclerView$$InjectAdapter()
    {
        // Passing no provide key means this binding only injects fields of an existing instance
        // and never constructs one.
        super(null, "members/com.belneno.android.ui.widget.group.GroupMessagesRecyclerView", false, GroupMessagesRecyclerView.class);

    }

    /**
     * Fields attaching.
     */
    @Override
    public void attach(Linker linker)
    {
        mGroupMessagesRefreshable = (Binding<GroupMessagesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupMessagesRefreshable", GroupMessagesRecyclerView.class, getClass().getClassLoader());
        // The base class is requested by its members key, so its own injected fields are filled on
        // the same object.
        supertype = (Binding<BaseMessagesRecyclerView>) linker.requestBinding("members/com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView", GroupMessagesRecyclerView.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Fields dependencies getter
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(mGroupMessagesRefreshable);
        injectMembersBindings.add(supertype);
    }

    /**
     * Fields themselves injection.
     */
    @Override
    public void injectMembers(GroupMessagesRecyclerView object)
    {
        object.mGroupMessagesRefreshable = mGroupMessagesRefreshable.get();
        // The subclass field is set before the superclass members are injected.
        supertype.injectMembers(object);
    }

}
