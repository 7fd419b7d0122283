package com.belneno.android.ui.fragment.home;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.fragment.base.OverflowMenuFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection binding for {@link HomeGroupFragment}: creates instances and injects its members.
 */
public final class HomeGroupFragment$$InjectAdapter extends Binding<HomeGroupFragment> implements Provider<HomeGroupFragment>, MembersInjector<HomeGroupFragment> {
    /**
     * These are filled in by attach before any injection happens.
     */
    private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
    private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
    private Binding<OverflowMenuFragment> supertype;

    public HomeGroupFragment$$InjectAdapter() {
        // The fragment is registered under its provide key and its members key, and is not a
        // singleton.
        super("com.belneno.android.ui.fragment.home.HomeGroupFragment", "members/com.belneno.android.ui.fragment.home.HomeGroupFragment", false, HomeGroupFragment.class);
    }

    /**
     * Links the bindings this fragment depends on.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", HomeGroupFragment.class, getClass().getClassLoader());
        mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", HomeGroupFragment.class, getClass().getClassLoader());
        // The base class is requested by its members key, so its own injected fields are filled in
        // too.
        supertype = (Binding<OverflowMenuFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.base.OverflowMenuFragment", HomeGroupFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds this binding's dependencies.
     *
     * @param getBindings The bindings required to create new instances of this object.
     * @param injectMembersBindings The bindings used for member injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All dependencies are member bindings, because instances come from the no-argument
        // constructor.
        injectMembersBindings.add(mGroupsCachedRefreshable);
        injectMembersBindings.add(mCurrentUserRefreshable);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a newly-allocated object as bound by this binding.
     */
    @Override
    public HomeGroupFragment get() {
        HomeGroupFragment result = new HomeGroupFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the members of {@code object} according to this binding.
     * Unlike {@link #get}, this does not return a new instance,
     * but rather fills in members of an existing one.
     */
    @Override
    public void injectMembers(HomeGroupFragment object) {
        object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
        object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
        // This class's fields are injected first, then the base class members.
        supertype.injectMembers(object);
    }

}
