/*
 * Supplies LoginActivity instances to the Dagger object graph and fills their injected fields. The
 * linker calls attach first to resolve one binding per dependency. getDependencies then reports
 * those bindings so the graph can link them. Later, get or injectMembers copies each binding's
 * value into the activity, and the fields declared in LoggedOutActivity are handed to the
 * supertype binding once this class's own fields are set.
 */
package com.belneno.android.ui.activity;

import android.support.v4.app.FragmentManager;

import com.belneno.android.auth.UserManager;
import com.belneno.android.network.BelnenoLoginService;
import com.belneno.android.ui.activity.base.LoggedOutActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing dependencies for a LoginActivity.
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>,
                                                                                         MembersInjector<LoginActivity> {

    /**
     * Each binding stays null until attach runs, so get and injectMembers must not be called
     * before linking.
     */
    private Binding<UserManager> mUserManager;
    private Binding<FragmentManager> mFragmentManager;
    private Binding<BelnenoLoginService> mLoginService;
    private Binding<LoggedOutActivity> supertype;

    public LoginActivity$$InjectAdapter() {
        // Registers both the provide key and the members key for LoginActivity; the false flag
        // marks it as not a singleton, so each get call builds a new activity.
        super("com.belneno.android.ui.activity.LoginActivity",
                "members/com.belneno.android.ui.activity.LoginActivity",
                false,
                LoginActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mUserManager = (Binding<UserManager>) linker.requestBinding(
                "com.belneno.android.auth.UserManager", LoginActivity.class, getClass().getClassLoader());
        mFragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager",
                LoginActivity.class, getClass().getClassLoader());
        mLoginService = (Binding<BelnenoLoginService>) linker.requestBinding(
                "com.belneno.android.network.BelnenoLoginService", LoginActivity.class, getClass().getClassLoader());
        // Requested by its members key because only the base class's fields are injected, never a
        // new LoggedOutActivity.
        supertype = (Binding<LoggedOutActivity>) linker.requestBinding(
                "members/com.belneno.android.ui.activity.base.LoggedOutActivity", LoginActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set and none into getBindings, because get uses the
        // no-argument constructor and needs no constructor dependencies.
        injectMembersBindings.add(mUserManager);
        injectMembersBindings.add(mFragmentManager);
        injectMembersBindings.add(mLoginService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoginActivity get() {
        LoginActivity result = new LoginActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LoginActivity object) {
        object.mUserManager = mUserManager.get();
        object.mFragmentManager = mFragmentManager.get();
        object.mLoginService = mLoginService.get();
        supertype.injectMembers(object);
    }
}
