package com.belneno.android.ui.widget.challenge;

import com.belneno.android.managers.FitManager;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing members injection of a particular class.
 * Injection of the members of the super class is delegated to the
 * supertype binding from this binding's {@link #injectMembers} method.
 */
public final class DetailsScoreboardView$$InjectAdapter
        extends Binding<DetailsScoreboardView>
        implements MembersInjector<DetailsScoreboardView> {
    /**
     * Resolved in attach; null until the linker has run it.
     */
    private Binding<ChallengesRefreshable> challengesRefreshable;
    private Binding<FitManager> mFitManager;
    private Binding<RxCardView> supertype;

    public DetailsScoreboardView$$InjectAdapter() {
        // No provide key is passed, so this binding only injects the fields of an existing view.
        // It is not a singleton.
        super(null, "members/com.belneno.android.ui.widget.challenge.DetailsScoreboardView", false, DetailsScoreboardView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names and must follow any move or rename of these
        // classes.
        challengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding(
                "com.belneno.android.rx.refreshables.ChallengesRefreshable", DetailsScoreboardView.class,
                getClass().getClassLoader());
        mFitManager = (Binding<FitManager>) linker.requestBinding(
                "com.belneno.android.managers.FitManager", DetailsScoreboardView.class,
                getClass().getClassLoader());
        // RxCardView is requested as a members binding that need not have injections of its own,
        // so linking works even if it declares no @Inject fields.
        supertype = (Binding<RxCardView>) linker.requestBinding(
                "members/com.belneno.android.ui.widget.rx_view.RxCardView", DetailsScoreboardView.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve the root of the dependency graph for the purpose
     * of validating that all bindings are correctly linked.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are members dependencies, so graph validation sees the full chain down to
        // RxCardView.
        injectMembersBindings.add(challengesRefreshable);
        injectMembersBindings.add(mFitManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying their dependencies.
     */
    @Override
    public void injectMembers(DetailsScoreboardView object) {
        // Own fields are set first, then RxCardView's fields. attach must have run, or these
        // bindings are null.
        object.challengesRefreshable = challengesRefreshable.get();
        object.mFitManager = mFitManager.get();
        supertype.injectMembers(object);
    }
}
