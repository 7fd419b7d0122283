/*
 * A message list for one group: it hands the injected GroupMessagesRefreshable to
 * BaseMessagesRecyclerView through the getMessagesRefreshable override.
 */
package com.belneno.android.ui.widget.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.GroupMessagesRefreshable;
import com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView;

import javax.inject.Inject;

public class GroupMessagesRecyclerView extends BaseMessagesRecyclerView {

    /**
     * Set by the members adapter's injectMembers.
     */
    @Inject GroupMessagesRefreshable mGroupMessagesRefreshable;

    public GroupMessagesRecyclerView(Context context, @Nullable ActionsWithMessages actionsWithMessages) {
        super(context, actionsWithMessages);
    }

    public GroupMessagesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @NonNull
    protected BaseMessagesRefreshable getMessagesRefreshable() {
        // Returns the injected field, which holds null until member injection has run.
        return this.mGroupMessagesRefreshable;
    }
}
