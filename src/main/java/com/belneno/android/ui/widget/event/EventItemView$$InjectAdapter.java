package com.belneno.android.ui.widget.event;

import com.squareup.picasso.Picasso;
import com.belneno.android.network.BelnenoService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing {@code members/com.belneno.android.ui.widget.event.EventItemView}.
 */
public final class EventItemView$$InjectAdapter extends Binding<EventItemView> implements MembersInjector<EventItemView> {
    private Binding<Picasso> mPicasso;
    private Binding<BelnenoService> mBelnenoService;

    /**
     * Creates a new instance of this class.
     */
    public EventItemView$$InjectAdapter() {
        // The null provide key means Dagger cannot construct this view; it only injects members
        // into an existing one. The false marks the binding as not a singleton.
        super(null, "members/com.belneno.android.ui.widget.event.EventItemView", false, EventItemView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Bindings are looked up by the fully qualified type name, so renaming or moving Picasso
        // or BelnenoService breaks the lookup unless this key is regenerated.
        mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", EventItemView.class,
                getClass().getClassLoader());
        mBelnenoService = (Binding<BelnenoService>) linker.requestBinding("com.belneno.android.network.BelnenoService",
                EventItemView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are used only for field injection, so they go into the members set and
        // none into the provision set.
        injectMembersBindings.add(mPicasso);
        injectMembersBindings.add(mBelnenoService);
    }

    @Override
    public void injectMembers(EventItemView object) {
        object.mPicasso = mPicasso.get();
        object.mBelnenoService = mBelnenoService.get();
    }
}
