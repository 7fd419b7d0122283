package com.belneno.android.ui.fragment.startup;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.InterestsRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a member field and the graph
 *
 * Generated -- do not modify!
 */
public final class InterestsFragment$$InjectAdapter extends Binding<InterestsFragment>
        implements Provider<InterestsFragment>, MembersInjector<InterestsFragment> {
    private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
    private Binding<InterestsRefreshable> mInterestsRefreshable;
    private Binding<SmoothProgressBarFragment> supertype;

    public InterestsFragment$$InjectAdapter() {
        // The members key lets the fragment be field-injected. false means not a singleton, so
        // every get() builds a new fragment.
        super("com.belneno.android.ui.fragment.startup.InterestsFragment", "members/com.belneno.android.ui.fragment.startup.InterestsFragment", false, InterestsFragment.class);
    }

    /**
     * Links the bindings of this binding to their dependencies.
     *
     * @param linker The linker used to request bindings from.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", InterestsFragment.class, getClass().getClassLoader());
        mInterestsRefreshable = (Binding<InterestsRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.InterestsRefreshable", InterestsFragment.class, getClass().getClassLoader());
        // Passing false and true allows the superclass binding to have no injections of its own
        // without failing the link.
        supertype = (Binding<SmoothProgressBarFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", InterestsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the dependencies of this binding to the given set. A leaf binding
     * will add itself to the given set, a linked binding will delegate to its
     * wrapped bindings.
     *
     * @param getBindings A set which will receive this binding's dependencies.
     * @param injectMembersBindings A set which will receive all members'
     *      dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Everything goes into the members set. The fragment is built with its no-arg constructor
        // and takes its dependencies through fields, so getBindings receives nothing.
        injectMembersBindings.add(mCurrentUserRefreshable);
        injectMembersBindings.add(mInterestsRefreshable);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully injected instance.
     *
     * @return A fully injected instance.
     */
    @Override
    public InterestsFragment get() {
        // The no-arg constructor runs first, then the fields are filled.
        InterestsFragment result = new InterestsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} fields and methods in the given instance.
     *
     * @param object An existing instance to inject members into.
     */
    @Override
    public void injectMembers(InterestsFragment object) {
        // This class's own fields are set first, then the superclass's injected members.
        object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
        object.mInterestsRefreshable = mInterestsRefreshable.get();
        supertype.injectMembers(object);
    }

}
