/*
 * Dagger members-only binding for the abstract StartNewGoalFragment. It has no provide key and no
 * get method, so it never creates instances; subclass adapters such as SelectNewGoalFragment's use
 * it to fill the inherited field. attach resolves the LatestGoalRefreshable binding and the
 * SmoothProgressBarFragment members binding. injectMembers then sets the field before passing the
 * object on to the parent binding.
 */
package com.belneno.android.ui.fragment.startup;

import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a collaborator injection.
 */
public final class StartNewGoalFragment$$InjectAdapter extends Binding<StartNewGoalFragment>
        implements MembersInjector<StartNewGoalFragment> {
    private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
    private Binding<SmoothProgressBarFragment> supertype;

    public StartNewGoalFragment$$InjectAdapter() {
        // The provide key is null, so only the members key is registered; an abstract class cannot
        // be constructed by the graph.
        super(null, "members/com.belneno.android.ui.fragment.startup.StartNewGoalFragment", false, StartNewGoalFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>)linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", StartNewGoalFragment.class, getClass().getClassLoader());
        supertype = (Binding<SmoothProgressBarFragment>)linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment", StartNewGoalFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.  Returns all injected properties and parameters.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies go into the members-injection set. The set for get is left empty
        // because this binding has no constructor to inject.
        injectMembersBindings.add(mLatestGoalRefreshable);
        injectMembersBindings.add(supertype);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public void injectMembers(StartNewGoalFragment object) {
        object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
        supertype.injectMembers(object);
    }

}
