/*
 * Creates MainActivity instances for the Dagger graph and injects their FitManager and
 * CurrentUserCachedRefreshable fields. attach resolves the bindings and getDependencies hands them
 * to the graph for linking. injectMembers sets this class's two fields, then delegates to the
 * BelnenoNavDrawerActivity members binding for the inherited ones.
 */
package com.belneno.android.ui.activity;

import com.belneno.android.managers.FitManager;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing dependencies for a MainActivity.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity> ,
        MembersInjector<MainActivity> {
        /**
         * Null until attach runs, so calling get or injectMembers earlier would fail on these
         * bindings.
         */
        private Binding<FitManager> mFitManager;
        private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
        private Binding<BelnenoNavDrawerActivity> supertype;

        public MainActivity$$InjectAdapter() {
                // Not a singleton, so every get call constructs a fresh MainActivity.
                super("com.belneno.android.ui.activity.MainActivity",
                        "members/com.belneno.android.ui.activity.MainActivity",
                        false,
                        MainActivity.class);
        }

        @Override
        public void attach(Linker linker) {
                // Requested in a different order from the field declarations, which does not
                // matter because each binding is stored in its own field.
                mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding(
                        "com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", MainActivity.class,
                        getClass().getClassLoader());
                mFitManager = (Binding<FitManager>) linker.requestBinding("com.belneno.android.managers.FitManager",
                        MainActivity.class, getClass().getClassLoader());
                supertype = (Binding<BelnenoNavDrawerActivity>) linker.requestBinding(
                        "members/com.belneno.android.ui.activity.BelnenoNavDrawerActivity", MainActivity.class,
                        getClass().getClassLoader(), false, true);
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
                // Only members bindings are reported, since construction uses the no-argument
                // constructor.
                injectMembersBindings.add(mCurrentUserRefreshable);
                injectMembersBindings.add(mFitManager);
                injectMembersBindings.add(supertype);
        }

        @Override
        public MainActivity get() {
                MainActivity result = new MainActivity();
                injectMembers(result);
                return result;
        }

        @Override
        public void injectMembers(MainActivity object) {
                object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
                object.mFitManager = mFitManager.get();
                // The supertype runs last, after this class's own fields are set.
                supertype.injectMembers(object);
        }
}
