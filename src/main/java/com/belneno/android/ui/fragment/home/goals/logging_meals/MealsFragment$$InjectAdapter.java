/*
 * Supplies MealsFragment instances to the Dagger 1 object graph and fills the @Inject fields of
 * existing ones. The Linker calls attach first to resolve one binding per dependency.
 * getDependencies reports them all as members-injection dependencies, since the fragment is built
 * with its no-argument constructor. get or injectMembers then copies each binding's value into the
 * fragment, finishing with the superclass's fields.
 */
package com.belneno.android.ui.fragment.home.goals.logging_meals;

import android.content.Context;

import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.SaveMealRefreshable;
import com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injection adapter for the fragment
 */
public final class MealsFragment$$InjectAdapter extends Binding<MealsFragment> implements Provider<MealsFragment>,
        MembersInjector<MealsFragment> {
    /**
     * Each field holds the resolved binding for one dependency and stays null until attach runs,
     * so get and injectMembers fail if called before linking.
     */
    private Binding<Context> mContext;
    private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
    private Binding<CloudinaryUploader> mCloudinaryUploader;
    private Binding<SaveMealRefreshable> mSaveMealRefreshable;
    private Binding<DownloadGoalsFragment> supertype;

    public MealsFragment$$InjectAdapter() {
        // The first key provides whole instances and the members/ key injects existing ones. False
        // marks the binding as not a singleton, so each get builds a new fragment.
        super("com.belneno.android.ui.fragment.home.goals.logging_meals.MealsFragment", "members/com.belneno.android.ui.fragment.home.goals.logging_meals.MealsFragment", false, MealsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the ForActivity qualifier, so only a Context bound under that annotation
        // satisfies it, not a plain Context.
        mContext = (Binding<Context>) linker.requestBinding("@com.belneno.android.module.base.ForActivity()/android.content.Context", MealsFragment.class, getClass().getClassLoader());
        mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", MealsFragment.class, getClass().getClassLoader());
        mSaveMealRefreshable = (Binding<SaveMealRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.SaveMealRefreshable", MealsFragment.class, getClass().getClassLoader());
        mCloudinaryUploader = (Binding<CloudinaryUploader>) linker.requestBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", MealsFragment.class, getClass().getClassLoader());
        supertype = (Binding<DownloadGoalsFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment", MealsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mContext);
        injectMembersBindings.add(mCurrentUserRefreshable);
        injectMembersBindings.add(mSaveMealRefreshable);
        injectMembersBindings.add(mCloudinaryUploader);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MealsFragment get() {
        MealsFragment result = new MealsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MealsFragment object) {
        // Direct field writes need the fragment's injected fields to be non-private and in this
        // package.
        object.mContext = mContext.get();
        object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
        object.mSaveMealRefreshable = mSaveMealRefreshable.get();
        object.mCloudinaryUploader = mCloudinaryUploader.get();
        // Runs after this class's own fields are set, so DownloadGoalsFragment's fields are filled
        // last.
        supertype.injectMembers(object);
    }
}
