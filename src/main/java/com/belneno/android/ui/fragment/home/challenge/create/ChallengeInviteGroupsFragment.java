/*
 * Reuses the group-invite screen as the final step of creating a challenge. After the parent's
 * view setup it hides the close button and the invite header, and its toolbar subtitle marks this
 * as the last step. Sending is replaced: the ids of the non-null selected groups are gathered into
 * one list, and a single invitation call is made for the current challenge through the injected
 * challenges refreshable. Success hides the progress indicator and calls postChallengeAndFinish;
 * failure hides it and reports an error. The refreshable must be injected before sendInvitation
 * runs.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.groups.invite.InviteGroupsFragment;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.TextUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * Extends {@link InviteGroupsFragment} to override some methods for creating challenges.
 */
public class ChallengeInviteGroupsFragment extends InviteGroupsFragment {

    /**
     * Filled by the injection adapter; sendInvitation dereferences it without a check.
     */
    @Inject
    ChallengesRefreshable mChallengesRefreshable;

    public static ChallengeInviteGroupsFragment newInstance(Bundle args) {
        ChallengeInviteGroupsFragment fragment = new ChallengeInviteGroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Done after super.onViewCreated, so these views are hidden after the parent's own setup
        // has run.
        closeButton.setVisibility(View.GONE);
        inviteGroupsHeader.setVisibility(View.GONE);
    }

    @Override
    protected void setupToolbar() {
        String subtitle;

        // God mode adds a step to the flow, so this screen is step 3 of 3 rather than 2 of 2. Both
        // branches mark it as the last step.
        if (isGodMode()) {
            subtitle = TextUtil.string(R.string.step_s_of_3, 3);
        } else {
            subtitle = TextUtil.string(R.string.step_s_of_2, 2);
        }

        setTitle(R.string.invite_groups);
        setSubtitle(subtitle);
    }

    @Override
    protected void sendInvitation() {
        // The progress indicator is hidden in the observer's onNext and onError; onCompleted
        // leaves it as it is.
        showProgressIndicator();

        // add all not null groups
        Observable<Void> sendInvitationObservable = Observable.from(mSelectedGroupsList)
                .filter(new Func1<Groups.Group, Boolean>() {
                    @Override
                    public Boolean call(Groups.Group entry) {
                        // Null slots in the selection are dropped here so that entry.id in the
                        // next step cannot throw.
                        return entry != null;
                    }
                })
                .map(new Func1<Groups.Group, Long>() {
                    @Override
                    public Long call(Groups.Group entry) {
                        return entry.id;
                    }
                })
                .toList()
                .flatMap(new Func1<List<Long>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<Long> groupsIds) {
                        // Runs once, because toList emits a single list only after every group has
                        // passed through. If no non-null group is selected, the call is still made
                        // with an empty list.
                        return mChallengesRefreshable.sendInvitationToChallenge(mChallenge.id, groupsIds);
                    }
                });

        createAndAddSubscription(sendInvitationObservable, sendInvitationObserver);
    }

    private Observer<Void> sendInvitationObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            hideProgressBarIndicator();
            ErrorUtil.handleError(getActivity(), e, R.string.error_invite_users);
        }

        @Override
        public void onNext(Void empty) {
            // Success is driven by the emitted value, and the indicator is hidden before
            // postChallengeAndFinish runs.
            hideProgressBarIndicator();
            postChallengeAndFinish();
        }
    };
}
