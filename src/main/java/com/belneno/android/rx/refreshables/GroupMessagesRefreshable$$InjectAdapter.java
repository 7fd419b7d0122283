/*
 * Lets Dagger's linker build one shared GroupMessagesRefreshable and fill in its members. attach
 * looks up the BaseMessagesRefreshable members binding, which does all of the member injection
 * because this class declares no injected fields. get and injectMembers call through that binding,
 * so attach must run first. getDependencies exposes it to the linker.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates GroupMessagesRefreshable instances and injects
 * their members through the supertype binding.
 */
public final class GroupMessagesRefreshable$$InjectAdapter extends Binding<GroupMessagesRefreshable> implements Provider<GroupMessagesRefreshable>, MembersInjector<GroupMessagesRefreshable>
{
    /**
     * Filled by attach. injectMembers, and through it get, call through this binding.
     */
    private Binding<BaseMessagesRefreshable> supertype;

    public GroupMessagesRefreshable$$InjectAdapter()
    {
        // The singleton flag is true, matching @Singleton on GroupMessagesRefreshable. The
        // event-messages adapter, by contrast, builds a new instance on each get.
        super("com.belneno.android.rx.refreshables.GroupMessagesRefreshable",
                "members/com.belneno.android.rx.refreshables.GroupMessagesRefreshable",
                /* singleton = */ true,
                GroupMessagesRefreshable.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        supertype = (Binding<BaseMessagesRefreshable>)linker.requestBinding(
                "members/com.belneno.android.rx.refreshables.BaseMessagesRefreshable",
                GroupMessagesRefreshable.class,
                getClass().getClassLoader(),
                /* mustHaveInjections = */ false,
                /* library = */ true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(supertype);
    }

    @Override
    public GroupMessagesRefreshable get()
    {
        GroupMessagesRefreshable result = new GroupMessagesRefreshable();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GroupMessagesRefreshable object)
    {
        supertype.injectMembers(object);
    }
}
