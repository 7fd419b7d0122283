/*
 * Fills the injected fields of EventMessagesRecyclerView. attach asks the linker for an
 * EventMessagesRefreshable binding and for the members binding of BaseMessagesRecyclerView.
 * injectMembers sets the view's own field, then passes the same object to the base binding so the
 * superclass fields are filled as well.
 */
package com.belneno.android.ui.widget.event;

import com.belneno.android.rx.refreshables.EventMessagesRefreshable;
import com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing {@code members/com.belneno.android.ui.widget.event.EventMessagesRecyclerView}.
 */
public final class EventMessagesRecyclerView$$InjectAdapter extends Binding<EventMessagesRecyclerView> implements MembersInjector<EventMessagesRecyclerView> {
    private Binding<EventMessagesRefreshable> mEventMessagesRefreshable;
    /**
     * The key carries the members/ prefix, so this binding injects inherited fields into an
     * existing object instead of providing a new instance.
     */
    private Binding<BaseMessagesRecyclerView> baseBinding;

    /**
     * Creates a new instance of this class.
     */
    public EventMessagesRecyclerView$$InjectAdapter() {
        super(null, "members/com.belneno.android.ui.widget.event.EventMessagesRecyclerView", false, EventMessagesRecyclerView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mEventMessagesRefreshable = (Binding<EventMessagesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.EventMessagesRefreshable",
                EventMessagesRecyclerView.class, getClass().getClassLoader());
        baseBinding = (Binding<BaseMessagesRecyclerView>) linker.requestBinding("members/com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView",
                EventMessagesRecyclerView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are reported as members-injection dependencies, so the graph knows this
        // injector needs them.
        injectMembersBindings.add(mEventMessagesRefreshable);
        injectMembersBindings.add(baseBinding);
    }

    @Override
    public void injectMembers(EventMessagesRecyclerView object) {
        // The subclass field is assigned first, then the same object is handed to the superclass
        // binding to finish injection.
        object.mEventMessagesRefreshable = mEventMessagesRefreshable.get();
        baseBinding.injectMembers(object);
    }
}
