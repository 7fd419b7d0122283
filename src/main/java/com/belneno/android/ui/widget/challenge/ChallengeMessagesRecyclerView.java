/*
 * Messages list for a challenge. The base view gets its data source from getMessagesRefreshable,
 * which returns the ChallengeMessagesRefreshable that the Dagger members adapter places in the
 * field.
 */
package com.belneno.android.ui.widget.challenge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable;
import com.belneno.android.ui.widget.messages.BaseMessagesRecyclerView;

import javax.inject.Inject;

public class ChallengeMessagesRecyclerView extends BaseMessagesRecyclerView {


    @Inject
    ChallengeMessagesRefreshable mChallengeMessagesRefreshable;


    public ChallengeMessagesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChallengeMessagesRecyclerView(Context context, @Nullable ActionsWithMessages actionWithMessages) {
        super(context, actionWithMessages);
    }

    @Override
    @NonNull
    protected BaseMessagesRefreshable getMessagesRefreshable() {
        return mChallengeMessagesRefreshable;
    }


}
