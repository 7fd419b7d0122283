/*
 * Supplies the event-message refreshable to the shared create-message screen, which does the rest
 * of the work through getMessageRefreshable.
 */
package com.belneno.android.ui.fragment.home.events;

import android.support.annotation.NonNull;

import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.EventMessagesRefreshable;
import com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment;

import javax.inject.Inject;

public class CreateEventMessageFragment extends BaseCreateMessageFragment {
    public static CreateEventMessageFragment newInstance() {
        CreateEventMessageFragment fragment = new CreateEventMessageFragment();
        return fragment;
    }

    @Inject
    EventMessagesRefreshable mEventMessagesRefreshable;

    @NonNull
    @Override
    protected BaseMessagesRefreshable getMessageRefreshable() {
        // Declared non-null, so this field must be injected before the base class calls
        // getMessageRefreshable.
        return mEventMessagesRefreshable;
    }
}
