/*
 * Dagger binding that builds a ChallengesGroupFragment and fills its three injected refreshable
 * fields. attach looks up each dependency's binding by key through the Linker. getDependencies
 * reports those bindings as members-injection dependencies. get and injectMembers then read the
 * resolved bindings, so attach must run before either of them. The BaseGroupFragment part of the
 * object is injected by delegating to the supertype binding.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * An adapter responsible to inject dependencies for ChallengesGroupFragment
 */
public final class ChallengesGroupFragment$$InjectAdapter extends Binding<ChallengesGroupFragment> implements Provider<ChallengesGroupFragment>, MembersInjector<ChallengesGroupFragment> {
    /**
     * Resolved in attach and read in injectMembers; null until attach has run.
     */
    private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
    private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
    private Binding<ChallengesRefreshable> challengesRefreshable;
    private Binding<BaseGroupFragment> supertype;

    public ChallengesGroupFragment$$InjectAdapter() {
        // The first key provides the type and the second injects members into an existing
        // instance. false marks the binding as not a singleton, matching get(), which builds a new
        // fragment on every call.
        super("com.belneno.android.ui.fragment.home.groups.pager.ChallengesGroupFragment",
                "members/com.belneno.android.ui.fragment.home.groups.pager.ChallengesGroupFragment",
                false,
                ChallengesGroupFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", ChallengesGroupFragment.class, getClass().getClassLoader());
        mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", ChallengesGroupFragment.class, getClass().getClassLoader());
        challengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengesGroupFragment.class, getClass().getClassLoader());
        // The base class is requested by its members key with mustHaveInjections false and library
        // true, so it resolves even though BaseGroupFragment declares no injected fields of its
        // own.
        supertype = (Binding<BaseGroupFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment", ChallengesGroupFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mGroupsCachedRefreshable);
        injectMembersBindings.add(mCurrentUserRefreshable);
        injectMembersBindings.add(challengesRefreshable);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ChallengesGroupFragment get() {
        // Uses the no-argument constructor, so no "Group" argument is set here; newInstance is the
        // path that attaches one.
        ChallengesGroupFragment result = new ChallengesGroupFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChallengesGroupFragment object) {
        object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
        object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
        object.challengesRefreshable = challengesRefreshable.get();
        // The subclass's own fields are filled first, then the inherited part.
        supertype.injectMembers(object);
    }
}
