package com.belneno.android.ui.fragment.home.challenge.create;

import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.groups.invite.InviteGroupsFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a Fragment's members injection.
 *
 * @generated
 */
public final class ChallengeInviteGroupsFragment$$InjectAdapter extends Binding<ChallengeInviteGroupsFragment> implements Provider<ChallengeInviteGroupsFragment>, MembersInjector<ChallengeInviteGroupsFragment> {
    private Binding<ChallengesRefreshable> mChallengesRefreshable;
    private Binding<InviteGroupsFragment> supertype;

    public ChallengeInviteGroupsFragment$$InjectAdapter() {
        super("com.belneno.android.ui.fragment.home.challenge.create.ChallengeInviteGroupsFragment", "members/com.belneno.android.ui.fragment.home.challenge.create.ChallengeInviteGroupsFragment", false, ChallengeInviteGroupsFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        mChallengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengeInviteGroupsFragment.class, getClass().getClassLoader());
        supertype = (Binding<InviteGroupsFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.groups.invite.InviteGroupsFragment", ChallengeInviteGroupsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to acquire dependencies of this injector's bindings/providers.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mChallengesRefreshable);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ChallengeInviteGroupsFragment get() {
        ChallengeInviteGroupsFragment result = new ChallengeInviteGroupsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChallengeInviteGroupsFragment object) {
        object.mChallengesRefreshable = mChallengesRefreshable.get();
        supertype.injectMembers(object);
    }
}
