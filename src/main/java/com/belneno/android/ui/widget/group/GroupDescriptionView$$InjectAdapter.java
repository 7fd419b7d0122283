/*
 * Dagger adapter that fills GroupDescriptionView's two injected refreshable fields and then passes
 * the same object to the RxCardView members binding. attach resolves three bindings by key through
 * the Linker. getDependencies reports all three as members-injection dependencies. injectMembers
 * reads values from the resolved bindings, so attach must run before injectMembers, or the binding
 * fields are still null when they are dereferenced.
 */
package com.belneno.android.ui.widget.group;

import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code InjectAdapter} for {@link com.belneno.android.ui.widget.group.GroupDescriptionView}.
 */
public final class GroupDescriptionView$$InjectAdapter extends Binding<GroupDescriptionView>
    implements MembersInjector<GroupDescriptionView>
{
    private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
    private Binding<CurrentUserCachedRefreshable> mCurrentUserRefreshable;

    /**
     * Fields for Super-class injector
     */
    private Binding<RxCardView> supertype;

    public GroupDescriptionView$$InjectAdapter()
    {
        // No provide key is passed, only the "members/" key, so this binding injects fields into
        // an existing GroupDescriptionView and does not construct one.
        super(null, "members/com.belneno.android.ui.widget.group.GroupDescriptionView", false, GroupDescriptionView.class);

    }

    /**
     * Fields attaching.
     */
    @Override
    public void attach(Linker linker)
    {
        mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", GroupDescriptionView.class, getClass().getClassLoader());
        mCurrentUserRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", GroupDescriptionView.class, getClass().getClassLoader());
        // The superclass is requested by its members key, so RxCardView's own injections run on
        // the same instance instead of being provided as a separate value.
        supertype = (Binding<RxCardView>) linker.requestBinding("members/com.belneno.android.ui.widget.rx_view.RxCardView", GroupDescriptionView.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Fields dependencies getter
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(mGroupsCachedRefreshable);
        injectMembersBindings.add(mCurrentUserRefreshable);
        // The supertype is listed with the field bindings so the Linker resolves RxCardView's
        // injections before any member injection happens.
        injectMembersBindings.add(supertype);
    }

    /**
     * Fields themselves injection.
     */
    @Override
    public void injectMembers(GroupDescriptionView object)
    {
        object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
        object.mCurrentUserRefreshable = mCurrentUserRefreshable.get();
        // This class's two fields are set first, then the superclass members are injected into the
        // same object.
        supertype.injectMembers(object);
    }

}
