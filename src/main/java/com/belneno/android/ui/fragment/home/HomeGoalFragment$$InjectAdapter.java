/*
 * Dagger 1 binding for HomeGoalFragment. attach looks up one binding for each of the four injected
 * fields by key, plus the members binding of OverflowMenuFragment. getDependencies reports those
 * five bindings to the graph. get builds a fragment and injectMembers fills its fields. attach
 * must run before get or injectMembers, because the binding fields stay null until then.
 */
package com.belneno.android.ui.fragment.home;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.InterestsRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.fragment.base.OverflowMenuFragment;
import com.belneno.android.util.prefs.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code HomeGoalFragment} and injects its annotated fields.
 */
public final class HomeGoalFragment$$InjectAdapter extends Binding<HomeGoalFragment>
        implements Provider<HomeGoalFragment>, MembersInjector<HomeGoalFragment> {
    private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
    private Binding<LatestGoalRefreshable> mLatestGoalRefreshable;
    private Binding<InterestsRefreshable> mInterestsRefreshable;
    private Binding<BooleanPreference> mWasFinishGoalScreenShown;
    private Binding<OverflowMenuFragment> supertype;

    public HomeGoalFragment$$InjectAdapter() {
        // Arguments are the provide key, the members key, false for not singleton, and the class
        // that needs the binding; not being a singleton means each get returns a new fragment.
        super("com.belneno.android.ui.fragment.home.HomeGoalFragment", "members/com.belneno.android.ui.fragment.home.HomeGoalFragment", false, HomeGoalFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each binding is found by the fully qualified type name used as its key, with
        // HomeGoalFragment recorded as the class that requires it.
        mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", HomeGoalFragment.class, getClass().getClassLoader());
        mLatestGoalRefreshable = (Binding<LatestGoalRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.LatestGoalRefreshable", HomeGoalFragment.class, getClass().getClassLoader());
        mInterestsRefreshable = (Binding<InterestsRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.InterestsRefreshable", HomeGoalFragment.class, getClass().getClassLoader());
        // The key carries the Named qualifier, so only the BooleanPreference bound under
        // was_goal_complete_screen_shown matches, not an unqualified one.
        mWasFinishGoalScreenShown = (Binding<BooleanPreference>) linker.requestBinding("@javax.inject.Named(value=was_goal_complete_screen_shown)/com.belneno.android.util.prefs.BooleanPreference", HomeGoalFragment.class, getClass().getClassLoader());
        // The parent's members binding is requested so that fields injected into
        // OverflowMenuFragment are filled too.
        supertype = (Binding<OverflowMenuFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.base.OverflowMenuFragment", HomeGoalFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go into injectMembersBindings and none into getBindings, because the
        // fragment is built with its no-argument constructor and needs nothing at construction.
        injectMembersBindings.add(mCurrentUserRefreshable);
        injectMembersBindings.add(mLatestGoalRefreshable);
        injectMembersBindings.add(mInterestsRefreshable);
        injectMembersBindings.add(mWasFinishGoalScreenShown);
        injectMembersBindings.add(supertype);
    }

    @Override
    public HomeGoalFragment get() {
        HomeGoalFragment result = new HomeGoalFragment();
        // The fragment is constructed first and then injected, so its fields are not yet set
        // inside the constructor.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HomeGoalFragment object) {
        // This class's own fields are assigned first; the parent's fields are injected last
        // through the supertype binding.
        object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
        object.mLatestGoalRefreshable = mLatestGoalRefreshable.get();
        object.mInterestsRefreshable = mInterestsRefreshable.get();
        object.mWasFinishGoalScreenShown = mWasFinishGoalScreenShown.get();
        supertype.injectMembers(object);
    }

}
