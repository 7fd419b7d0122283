/*
 * Connects the shared message-creation screen to challenge messages by handing the base class the
 * injected challenge-messages refreshable.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import android.support.annotation.NonNull;

import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable;
import com.belneno.android.ui.fragment.home.base.BaseCreateMessageFragment;

import javax.inject.Inject;

/**
 * Creates a message for a challenge.
 */
public class CreateChallengeMessageFragment extends BaseCreateMessageFragment {

    @Inject
    ChallengeMessagesRefreshable mChallengeMessagesRefreshable;

    /**
     * Unlike the sibling factories, no arguments are set.
     */
    public static CreateChallengeMessageFragment newInstance() {
        CreateChallengeMessageFragment fragment = new CreateChallengeMessageFragment();
        return fragment;
    }

    @NonNull
    @Override
    protected BaseMessagesRefreshable getMessageRefreshable() {
        // Holds a value only after the injection adapter has filled the field.
        return mChallengeMessagesRefreshable;
    }
}
