/*
 * Lets Dagger's linker build one shared CurrentUserCachedRefreshable and fill in its members.
 * attach has to run before get or injectMembers, because both of them call through the supertype
 * field that attach sets. getDependencies reports that binding so the linker links it first. The
 * class declares no injected fields of its own, so all member injection is done by the
 * BelnenoCachedRefreshable members binding.
 */
package com.belneno.android.rx.refreshables;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates CurrentUserCachedRefreshable instances and injects
 * their members through the supertype binding.
 */
public final class CurrentUserCachedRefreshable$$InjectAdapter extends Binding<CurrentUserCachedRefreshable> implements Provider<CurrentUserCachedRefreshable>, MembersInjector<CurrentUserCachedRefreshable>
{
    /**
     * Stays null until attach runs, so calling get or injectMembers before then throws
     * NullPointerException.
     */
    private Binding<BelnenoCachedRefreshable> supertype;

    public CurrentUserCachedRefreshable$$InjectAdapter()
    {
        // The first key is the provider key and the second is the members-injection key. The
        // singleton flag is true, matching the @Singleton annotation on
        // CurrentUserCachedRefreshable.
        super("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable",
                "members/com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable",
                /* singleton = */ true,
                CurrentUserCachedRefreshable.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        supertype = (Binding<BelnenoCachedRefreshable>)linker.requestBinding(
                "members/com.belneno.android.rx.refreshables.BelnenoCachedRefreshable",
                CurrentUserCachedRefreshable.class,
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
    public CurrentUserCachedRefreshable get()
    {
        CurrentUserCachedRefreshable result = new CurrentUserCachedRefreshable();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CurrentUserCachedRefreshable object)
    {
        supertype.injectMembers(object);
    }
}
