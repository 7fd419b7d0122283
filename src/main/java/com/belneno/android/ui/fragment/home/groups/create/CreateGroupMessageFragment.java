/*
 * Screen for writing a group message; all its behaviour lives in BaseCreateMessageFragment.
 */
package com.belneno.android.ui.fragment.home.groups.create;

import android.support.annotation.NonNull;

import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.GroupMessagesRefreshable;
import com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment;

import javax.inject.Inject;

public class CreateGroupMessageFragment extends BaseCreateMessageFragment{
    @Inject
    GroupMessagesRefreshable mGroupMessagesRefreshable;

    public static CreateGroupMessageFragment newInstance() {
        CreateGroupMessageFragment fragment = new CreateGroupMessageFragment();

        return fragment;
    }

    @NonNull
    @Override
    protected BaseMessagesRefreshable getMessageRefreshable() {
        // Gives the base class the injected group-message refreshable, so its shared
        // message-creation flow works on group messages.
        return mGroupMessagesRefreshable;
    }
}
