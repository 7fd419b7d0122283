/*
 * Fills UsersProfileSettingsView's injected fields, then hands the same object to the
 * RxRelativeLayout members binding so fields injected in the superclass are filled too. attach
 * must run before injectMembers, since it resolves all three bindings through the linker;
 * getDependencies reports them as members-injection dependencies.
 */
package com.belneno.android.ui.widget;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UsersProfileSettingsView$$InjectAdapter extends Binding<UsersProfileSettingsView> implements MembersInjector<UsersProfileSettingsView> {
    private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;
    private Binding<Picasso> mPicasso;
    /**
     * Binding for the superclass's own injected members, requested by its members key rather than
     * by a provided type.
     */
    private Binding<RxRelativeLayout> supertype;

    public UsersProfileSettingsView$$InjectAdapter() {
        // Registered under the members key only, with no provide key, and not as a singleton.
        super(null, "members/com.belneno.android.ui.widget.UsersProfileSettingsView", false, UsersProfileSettingsView.class);
    }

    @Override
    public void attach(Linker linker) {
        mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", UsersProfileSettingsView.class, getClass().getClassLoader());
        mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", UsersProfileSettingsView.class, getClass().getClassLoader());
        supertype = (Binding<RxRelativeLayout>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxRelativeLayout", UsersProfileSettingsView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mCurrentUserRefreshable);
        injectMembersBindings.add(mPicasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(UsersProfileSettingsView object) {
        object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
        object.mPicasso = mPicasso.get();
        // Without this delegation, any fields RxRelativeLayout itself marks for injection would
        // stay null.
        supertype.injectMembers(object);
    }

}
