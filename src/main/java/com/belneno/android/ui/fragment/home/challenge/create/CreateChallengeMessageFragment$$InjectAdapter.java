package com.belneno.android.ui.fragment.home.challenge.create;

import com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable;
import com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment;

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
public final class CreateChallengeMessageFragment$$InjectAdapter extends Binding<CreateChallengeMessageFragment> implements Provider<CreateChallengeMessageFragment>, MembersInjector<CreateChallengeMessageFragment> {
    private Binding<ChallengeMessagesRefreshable> mChallengeMessagesRefreshable;
    private Binding<BaseCreateMessageFragment> supertype;

    public CreateChallengeMessageFragment$$InjectAdapter() {
        super("com.belneno.android.ui.fragment.home.challenge.create.CreateChallengeMessageFragment", "members/com.belneno.android.ui.fragment.home.challenge.create.CreateChallengeMessageFragment", false, CreateChallengeMessageFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        mChallengeMessagesRefreshable = (Binding<ChallengeMessagesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable", CreateChallengeMessageFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseCreateMessageFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment", CreateChallengeMessageFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to acquire dependencies of this injector's bindings/providers.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mChallengeMessagesRefreshable);
        injectMembersBindings.add(supertype);
    }

    @Override
    public CreateChallengeMessageFragment get() {
        CreateChallengeMessageFragment result = new CreateChallengeMessageFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CreateChallengeMessageFragment object) {
        object.mChallengeMessagesRefreshable = mChallengeMessagesRefreshable.get();
        supertype.injectMembers(object);
    }
}
