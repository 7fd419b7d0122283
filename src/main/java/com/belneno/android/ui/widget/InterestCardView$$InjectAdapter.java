/*
 * Supplies the Picasso instance to InterestCardView's injected field. attach must run first to
 * resolve the Picasso binding through the linker; getDependencies reports it as a
 * members-injection dependency, and injectMembers then copies its current value into the view's
 * mPicasso.
 */
package com.belneno.android.ui.widget;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class InterestCardView$$InjectAdapter extends Binding<InterestCardView> implements MembersInjector<InterestCardView> {
    private Binding<Picasso> mPicasso;

    public InterestCardView$$InjectAdapter() {
        // Registered under the members key only, with no provide key, and not as a singleton.
        super(null, "members/com.belneno.android.ui.widget.InterestCardView", false, InterestCardView.class);
    }

    @Override
    public void attach(Linker linker) {
        mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", InterestCardView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPicasso);
    }

    @Override
    public void injectMembers(InterestCardView object) {
        object.mPicasso = mPicasso.get();
    }

}
