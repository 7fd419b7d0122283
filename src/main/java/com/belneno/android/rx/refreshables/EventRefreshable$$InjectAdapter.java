/*
 * Lets Dagger's linker build one shared EventRefreshable and fill in its members. attach has to
 * run before get or injectMembers, since it looks up the BelnenoCachedRefreshable members binding
 * that both of those methods call through. getDependencies lists that binding only as a
 * member-injection dependency, because the no-argument constructor needs no bound arguments.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates EventRefreshable instances and injects
 * their members through the supertype binding.
 */
public final class EventRefreshable$$InjectAdapter extends Binding<EventRefreshable> implements Provider<EventRefreshable>, MembersInjector<EventRefreshable>
{
    /**
     * Binding for the BelnenoCachedRefreshable members, which carries all member injection for this
     * class.
     */
    private Binding<BelnenoCachedRefreshable> supertype;

    public EventRefreshable$$InjectAdapter()
    {
        // The singleton flag is true, matching @Singleton on EventRefreshable, so the linker hands
        // out one instance.
        super("com.belneno.android.rx.refreshables.EventRefreshable",
                "members/com.belneno.android.rx.refreshables.EventRefreshable",
                /* singleton = */ true,
                EventRefreshable.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // mustHaveInjections false and library true let the supertype binding resolve even if it
        // has no injected members and nothing else uses it.
        supertype = (Binding<BelnenoCachedRefreshable>)linker.requestBinding(
                "members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable",
                EventRefreshable.class,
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
    public EventRefreshable get()
    {
        EventRefreshable result = new EventRefreshable();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EventRefreshable object)
    {
        supertype.injectMembers(object);
    }
}
