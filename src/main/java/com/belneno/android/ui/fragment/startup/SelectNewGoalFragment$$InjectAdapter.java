/*
 * Dagger binding that builds SelectNewGoalFragment instances and fills their injected fields. The
 * linker calls attach first to resolve the LatestGoalRefreshable binding and the members binding
 * of StartNewGoalFragment. get and injectMembers both read those two fields, so they only work
 * after attach has run. Injection sets this class's own field and then hands the object to the
 * supertype binding, so the fields it inherits are filled as well.
 */
package com.belneno.android.ui.fragment.startup;

import com.belneno.android.rx.refreshables.LatestGoalRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a collaborator injection.
 */
public final class SelectNewGoalFragment$$InjectAdapter extends Binding<SelectNewGoalFragment>
        implements Provider<SelectNewGoalFragment>, MembersInjector<SelectNewGoalFragment> {
    private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
    private Binding<StartNewGoalFragment> supertype;

    public SelectNewGoalFragment$$InjectAdapter() {
        // The first key lets the graph provide whole instances and the second names the
        // members-only binding. false means each get call builds a new fragment instead of reusing
        // one.
        super("com.belneno.android.ui.fragment.startup.SelectNewGoalFragment", "members/com.belneno.android.ui.fragment.startup.SelectNewGoalFragment", false, SelectNewGoalFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", SelectNewGoalFragment.class, getClass().getClassLoader());
        supertype = (Binding<StartNewGoalFragment>)linker.requestBinding("members/com.belneno.android.ui.fragment.startup.StartNewGoalFragment", SelectNewGoalFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.  Returns all injected properties and parameters.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mLatestGoalRefreshable);
        injectMembersBindings.add(supertype);
    }

    /**
     * Used internally obtain instances for this binding.
     */
    @Override
    public SelectNewGoalFragment get() {
        // Uses the no-argument constructor, then fills the fields, so a fragment from the graph
        // arrives fully injected.
        SelectNewGoalFragment result = new SelectNewGoalFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public void injectMembers(SelectNewGoalFragment object) {
        // SelectNewGoalFragment declares its own mLatestGoalRefreshable, hiding the parent's field
        // of the same name. This line sets the subclass field, and the supertype binding sets the
        // parent's, so both fields hold a LatestGoalRefreshable.
        object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
        supertype.injectMembers(object);
    }

}
