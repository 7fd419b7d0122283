/*
 * A messages list for events. It takes its behavior from BaseMessagesRecyclerView and only
 * supplies, through getMessagesRefreshable, the EventMessagesRefreshable that Dagger injects.
 */
package com.belneno.android.ui.widget.event;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.EventMessagesRefreshable;
import com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView;

import javax.inject.Inject;

public class EventMessagesRecyclerView extends BaseMessagesRecyclerView {

    @Inject
    EventMessagesRefreshable mEventMessagesRefreshable;

    public EventMessagesRecyclerView(Context context,
                                     @Nullable ActionsWithMessages messagesInteractor) {
        super(context, messagesInteractor);
    }

    public EventMessagesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    protected BaseMessagesRefreshable getMessagesRefreshable() {
        // The field stays null until field injection has run, so a call made before then returns
        // null.
        return mEventMessagesRefreshable;
    }

}
