/*
 * Dagger member-injection binding for PhotoFeedCardView. attach asks the linker for the Picasso
 * binding, getDependencies reports it as a member-injection dependency, and injectMembers copies
 * the resolved instance into the view's mPicasso field. attach must run before injectMembers,
 * because mPicasso is null until the linker has resolved it.
 */
package com.belneno.android.ui.widget.challenge;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * photo feed card view
 */
public final class PhotoFeedCardView$$InjectAdapter extends Binding<PhotoFeedCardView>
        implements MembersInjector<PhotoFeedCardView> {
    private Binding<Picasso> mPicasso;

    public PhotoFeedCardView$$InjectAdapter() {
        // The key starts with "members/" and the provide key is null, so this binding only fills
        // fields on an existing view and never constructs one.
        super(null, "members/com.belneno.android.ui.widget.challenge.PhotoFeedCardView", false,
                PhotoFeedCardView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PhotoFeedCardView.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPicasso);
    }

    @Override
    public void injectMembers(PhotoFeedCardView object) {
        object.mPicasso = mPicasso.get();
    }
}
