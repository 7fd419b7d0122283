/*
 * Final step of inviting groups to an event. sendInvitation turns the selected groups into a list
 * of ids and makes a single call through mEventRefreshable. The returned event replaces mEvent. On
 * completion, the event details screen is opened and the fragment hands the event back and
 * finishes. Errors hide the progress indicator and are reported through ErrorUtil without leaving
 * the screen.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import android.os.Bundle;

import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.model.Groups;
import com.belneno.android.rx.refreshables.EventRefreshable;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ErrorUtil;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class EventsInviteGroupsFragment extends InviteGroupsFragment {

    @Inject
    EventRefreshable mEventRefreshable;

    /**
     * onNext stores the server's event before onCompleted runs, so openEventDetails and
     * putEventAndFinish both see the updated invitation state.
     */
    private Observer<Event> mSendInvitationObserver = new Observer<Event>() {
        @Override
        public void onCompleted() {
            hideProgressBarIndicator();
            openEventDetails();
            // Event details are opened before the event is put back and the fragment finishes.
            putEventAndFinish();
        }

        @Override
        public void onError(Throwable e) {
            hideProgressBarIndicator();
            ErrorUtil.handleError(getActivity(), e, R.string.error_invite_users);
        }

        @Override
        public void onNext(Event event) {
            mEvent = event;
        }
    };

    /**
     * Both the group and the event are wrapped with Parceler; the event is stored under Event.TAG.
     */
    public static EventsInviteGroupsFragment newInstance(Event event, Groups.Group group) {
        final EventsInviteGroupsFragment fragment = new EventsInviteGroupsFragment();
        final Bundle args = new Bundle();
        args.putParcelable("Group", Parcels.wrap(group));
        args.putParcelable(Event.TAG, Parcels.wrap(event));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void sendInvitation() {

        showProgressIndicator();

        // Null entries are dropped and each group is mapped to its id. toList waits for the source
        // to finish and emits one list, so exactly one request is made. For example, selections
        // {A(id 4), null, B(id 9)} become [4, 9]. onInviteClick only calls this method when the
        // selection is non-empty.
        Observable<Event> sendInvitationObservable =
                Observable.from(mSelectedGroupsList)
                        .filter(new Func1<Groups.Group, Boolean>() {
                            @Override
                            public Boolean call(Groups.Group entry) {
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
                        .flatMap(new Func1<List<Long>, Observable<Event>>() {
                            @Override
                            public Observable<Event> call(List<Long> groupsIds) {
                                return mEventRefreshable.sendInvitation(mEvent, groupsIds);
                            }
                        });

        createAndAddSubscription(sendInvitationObservable, mSendInvitationObserver);

    }

    private void openEventDetails() {
        // An event with no invited users is opened by id alone with a null event object; otherwise
        // the whole event is passed.
        if (mEvent != null && mEvent.getInvitedNumber() == 0) {
            ActivityUtil.openEventDetails(getActivity(), null, mEvent.id);
        } else {
            ActivityUtil.openEventDetails(getActivity(), mEvent);
        }
    }
}
