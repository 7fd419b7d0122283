package com.belneno.android.ui.widget.challenge;

import com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable;
import com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing members injection of a particular class.
 * Injection of the members of the super class is delegated to the
 * supertype binding from this binding's {@link #injectMembers} method.
 */
public final class ChallengeMessagesRecyclerView$$InjectAdapter
        extends Binding<ChallengeMessagesRecyclerView>
        implements MembersInjector<ChallengeMessagesRecyclerView> {
    /**
     * Both bindings are resolved in attach and stay null until the linker has run it.
     */
    private Binding<ChallengeMessagesRefreshable> mChallengeMessagesRefreshable;
    private Binding<BaseMessagesRecyclerView> supertype;

    public ChallengeMessagesRecyclerView$$InjectAdapter() {
        // No provide key is passed, so this binding only injects the fields of an existing
        // instance. It is not a singleton.
        super(null, "members/com.belneno.android.ui.widget.challenge.ChallengeMessagesRecyclerView", false,
                ChallengeMessagesRecyclerView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names. Moving or renaming the class means these strings
        // must change with it.
        mChallengeMessagesRefreshable = (Binding<ChallengeMessagesRefreshable>) linker.requestBinding(
                "com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable", ChallengeMessagesRecyclerView.class,
                getClass().getClassLoader());
        // The base class is requested as a members binding that need not have injections of its
        // own, so the chain links even if it has no @Inject fields.
        supertype = (Binding<BaseMessagesRecyclerView>) linker.requestBinding(
                "members/com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView", ChallengeMessagesRecyclerView.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve the root of the dependency graph for the purpose
     * of validating that all bindings are correctly linked.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mChallengeMessagesRefreshable);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying their dependencies.
     */
    @Override
    public void injectMembers(ChallengeMessagesRecyclerView object) {
        // This class's field is set first, then the base class fields. Both bindings come from
        // attach, which must have run before.
        object.mChallengeMessagesRefreshable = mChallengeMessagesRefreshable.get();
        supertype.injectMembers(object);
    }
}
