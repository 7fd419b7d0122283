/*
 * Lets Dagger's linker build EventMessagesRefreshable and fill in its members. The singleton flag
 * is false, so each call to get constructs a new instance. attach looks up the
 * BaseMessagesRefreshable members binding, which does all of the member injection because this
 * class declares no injected fields. get and injectMembers both call through that binding, so they
 * need attach to have run first.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates EventMessagesRefreshable instances and injects
 * their members through the supertype binding.
 */
public final class EventMessagesRefreshable$$InjectAdapter extends Binding<EventMessagesRefreshable> implements Provider<EventMessagesRefreshable>, MembersInjector<EventMessagesRefreshable>
{
    /**
     * Set only in attach. getDependencies reports it as a member-injection dependency so the
     * linker links it before use.
     */
    private Binding<BaseMessagesRefreshable> supertype;

    public EventMessagesRefreshable$$InjectAdapter()
    {
        // Unlike the other refreshable adapters here, singleton is false, matching the absence of
        // @Singleton on EventMessagesRefreshable.
        super("com.belneno.android.rx.refreshables.EventMessagesRefreshable",
                "members/com.belneno.android.rx.refreshables.EventMessagesRefreshable",
                /* singleton = */ false,
                EventMessagesRefreshable.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        supertype = (Binding<BaseMessagesRefreshable>)linker.requestBinding(
                "members/com.belneno.android.rx.refreshables.BaseMessagesRefreshable",
                EventMessagesRefreshable.class,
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
    public EventMessagesRefreshable get()
    {
        EventMessagesRefreshable result = new EventMessagesRefreshable();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EventMessagesRefreshable object)
    {
        supertype.injectMembers(object);
    }
}
