/*
 * Shows one event's details, taken either from a parceled Event in the launching intent or, when
 * only an event id is given, fetched through EventRefreshable. onCreate binds views, then
 * subscribe starts the current-user profile stream, the optional event fetch and a group query.
 * All of these are observed on the main scheduler and collected in one CompositeSubscription that
 * onDestroy clears. Their results update shared state (mUserProfile, mEvent, mShowInviteButton)
 * and re-run hasPrivileges, which gates the edit, delete, invite and stats views. Edits, RSVP
 * changes and deletion are reported back to the caller through setResult.
 */
package com.belneno.android.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.Event;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.EventRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.activity.base.ProgressBarActivity;
import com.belneno.android.ui.widget.EventImageView;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.event.EventInviteView;
import com.belneno.android.ui.widget.event.EventItemView;
import com.belneno.android.ui.widget.event.EventMessagesRecyclerView;
import com.belneno.android.ui.widget.event.EventStatsView;
import com.belneno.android.ui.widget.messages.SendMessageView;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class EventDetailsActivity extends ProgressBarActivity implements EventInviteView.SendInviteButtonClickListener,
        SendMessageView.OnSendMessageListener {

    /**
     * Used twice: as the incoming extra giving the event's index in the caller's list, and as the
     * result extra that hands that index back.
     */
    public static final String KEY_POSITION_IN_LIST = "KEY_POSITION_IN_LIST";

    /**
     * The view fields are package-private because the generated view injector assigns them
     * directly; they stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.event_details_root_layout)
    ViewGroup rootLayout;
    @InjectView(R.id.scroll_view)
    View scrollView;
    @InjectView(R.id.close_button)
    TypefaceTextView closeButton;
    @InjectView(R.id.event_title_textview)
    TypefaceTextView titleTextView;
    @InjectView(R.id.picture_image_view)
    EventImageView pictureImageView;
    @InjectView(R.id.event_stats_view)
    EventStatsView mEventStatsView;
    @InjectView(R.id.event_invite_view)
    EventInviteView mEventInviteView;
    @InjectView(R.id.event_item_view)
    EventItemView eventItemView;
    @InjectView(R.id.event_edit_button)
    Button mEditDetailsButton;
    @InjectView(R.id.event_delete_button)
    EventButton mDeleteEventButton;

    @InjectView(R.id.date_textview)
    TypefaceTextView dateTextview;
    @InjectView(R.id.time_textview)
    TypefaceTextView timeTextview;
    @InjectView(R.id.location_textview)
    TypefaceTextView locationTextview;
    @InjectView(R.id.event_description_textview)
    TypefaceTextView eventDescriptionTextview;

    @InjectView(R.id.events_messages_recycler_view)
    EventMessagesRecyclerView mMessagesRecyclerView;

    /**
     * Set directly by the generated inject adapter's injectMembers, so these fields must stay
     * non-private too.
     */
    @Inject
    Picasso mPicasso;

    @Inject
    CurrentUserCachedRefreshable mUserCachedRefreshable;
    @Inject
    GroupsCachedRefreshable mGroupsCachedRefreshable;
    @Inject
    EventRefreshable mEventRefreshable;

    /**
     * Null until an event arrives from the intent, the event fetch or an edit result; most UI
     * updates check it before use.
     */
    private Event mEvent;
    /**
     * -1 when the intent carries no position; it is echoed back unchanged in update results.
     */
    private int mPosition;
    /**
     * -1 means no id was supplied; subscribe fetches the event only when this is set and mEvent is
     * null.
     */
    private int mEventId;
    private V3UserProfile mUserProfile;
    /**
     * Collects every Rx subscription so that one clear() stops them all.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Starts false, so an owner who is not an admin has no privileges until the group query
     * reports more than one group.
     */
    private boolean mShowInviteButton = false;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        // Must follow setContentView, because the injector looks up required views in the inflated
        // layout.
        ButterKnife.inject(this);
        ViewUtil.layoutTransition(rootLayout);

        Intent intent = getIntent();
        // An intent with no extras gives neither an event nor an id, so the activity closes
        // instead of showing an empty screen.
        if (intent != null && intent.getExtras() != null) {
            mEvent = Event.fromParcel(getIntent());
            mPosition = intent.getIntExtra(KEY_POSITION_IN_LIST, -1);
            mEventId = intent.getIntExtra("eventId", -1);
            // Subscriptions start before populateUI; their results arrive through the observers
            // and re-run the privilege-dependent updates when they land.
            subscribe();
            showGoingButtons();
            populateUI();
            setupMessageRecyclerView();
        } else {
            finish();
        }
    }

    private void subscribe() {
        // Clearing first prevents duplicate profile and group subscriptions if subscribe is ever
        // run twice. clear() keeps the composite usable for the adds that follow.
        unsubscribe();
        Subscription profileSubscription = mUserCachedRefreshable.getObservable()
                .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .subscribe(mUserProfileObserver);
        mSubscriptions.add(profileSubscription);

        // Example: launched with only eventId 42 and no parceled event, the progress bar covers
        // the scroll view until mEventObserver gets event 42 or an error.
        if (mEvent == null && mEventId != -1) {
            showProgressBar(scrollView);
            Subscription eventSubscription = mEventRefreshable.getEvent(mEventId)
                    .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                    .observeOn(Constants.MAIN_UI_SCHEDULER)
                    .subscribe(mEventObserver);
            mSubscriptions.add(eventSubscription);
        }
        showInviteForGroupOwner();
    }

    private void showGoingButtons() {
        // Passes true only while no event is loaded yet.
        eventItemView.showButtons(mEvent == null);
    }

    private void populateUI() {
        if (mEvent != null) {
            // Everything in this block dereferences mEvent, so it is skipped when no event is
            // loaded. The message list below is still updated with a possibly null event.
            setEventImage();
            // Edit and delete buttons, the invite view and stats appear only for admins or
            // qualifying owners; the observers repeat this check when the profile or group result
            // arrives.
            if (hasPrivileges()) {
                updateEventButtons();
                updateEventInviteView(mEvent);
                updateEventStats(mEvent);
            }
            updateEventStateButtons(mEvent);
            updateEventDescription();
        }
        mMessagesRecyclerView.setActionsWithMessagesAndUpdate(mEvent);
    }

    private void setupMessageRecyclerView() {
        mMessagesRecyclerView.setOnSendMessageListener(this);
    }

    @OnClick(R.id.close_button)
    public void closeButtonOnClick() {
        onBackPressed();
    }

    private void updateEventStateButtons(Event event) {
        eventItemView.setVisibility(View.VISIBLE);
        eventItemView.setupNoTitle(event);
        // The list position is stored as the view's tag and read back in the callback, so the
        // result reports the same index the caller passed in.
        eventItemView.setTag(mPosition);
        eventItemView.setCallback(new EventItemView.EventItemViewCallback() {
            @Override
            public void onEventUpdateSuccess(EventItemView eventItemView, Event event) {
                mEvent = event;

                // An RSVP change is returned to the caller as RESULT_OK with the updated event and
                // its position, then the screen is redrawn from the new event.
                Intent resultIntent = new Intent();
                int position = (Integer) eventItemView.getTag();
                resultIntent.putExtra(Event.TAG, Parcels.wrap(mEvent));
                resultIntent.putExtra(KEY_POSITION_IN_LIST, position);
                setResult(RESULT_OK, resultIntent);
                populateUI();
            }

            @Override
            public void onEventUpdateError() {

            }
        });
    }

    private void updateEventInviteView(Event event) {
        // The invite view shows only when stats exist and nobody has been invited yet. For
        // example, invited 0 shows it, while invited 3 or missing stats hides it.
        if (event != null && event.stats != null && event.stats.invited == 0) {
            mEventInviteView.setVisibility(View.VISIBLE);
            mEventInviteView.setup(this, event);
        } else {
            mEventInviteView.setVisibility(View.GONE);
        }
    }

    private void updateEventButtons() {
        // This class only ever makes these buttons visible; their hidden state comes from
        // elsewhere.
        mEditDetailsButton.setVisibility(View.VISIBLE);
        mDeleteEventButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.event_edit_button)
    public void onClickEditEvent() {
        if (!isFinishing()) {
            // The UPDATE_EVENT request code routes the edited event back through onActivityResult.
            ActivityUtil.openCreateEventActivityForResult(this, "UPDATE_EVENT", mEvent, null, Constants.ActivityResultRequest.UPDATE_EVENT);
        }
    }

    @OnClick(R.id.event_delete_button)
    public void onClickDeleteEvent() {
        // Deletion needs the event's id, so a tap before any event has loaded does nothing.
        // Success is handled in mDeleteEventObserver.onCompleted.
        if (mEvent != null) {
            Subscription deleteEventSubscription = mEventRefreshable.deleteEvent(mEvent.id)
                    .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                    .observeOn(Constants.MAIN_UI_SCHEDULER)
                    .subscribe(mDeleteEventObserver);
            mSubscriptions.add(deleteEventSubscription);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both the edit screen and the invite screen use this request code, so either one
                // can replace mEvent.
                case Constants.ActivityResultRequest.UPDATE_EVENT:
                    if (data != null) {
                        mEvent = Event.fromParcel(data);
                        // The caller's result is rewritten only when the returned data parses to
                        // an event.
                        if (mEvent != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra(Event.TAG, Parcels.wrap(mEvent));
                            resultIntent.putExtra(KEY_POSITION_IN_LIST, mPosition);
                            setResult(RESULT_OK, resultIntent);
                            populateUI();
                        }
                    }
                    break;
                case Constants.ActivityResultRequest.NEW_MESSAGE_WAS_ADDED:
                    Messages.Message message = Messages.Message.fromParcel(data);
                    if (message != null) {
                        mMessagesRecyclerView.addMessage(message);
                    } else {
                        mMessagesRecyclerView.refresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setSuccessDeleteResult() {
        // Unlike the update paths, this result carries no event and no position extras. The
        // activity closes right after setting it.
        Intent resultIntent = new Intent();
        resultIntent.removeExtra(Event.TAG);
        resultIntent.removeExtra(KEY_POSITION_IN_LIST);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void showInviteForGroupOwner() {
        Subscription subscription = mUserCachedRefreshable.getObservable()
                .flatMap(new Func1<V3UserProfile, Observable<Groups>>() {
                    @Override
                    public Observable<Groups> call(V3UserProfile userProfile) {
                        Groups.Parameter parameter = new Groups.Parameter(0, 5, userProfile.id, userProfile.id);
                        if (!userProfile.isAdmin()) {
                            parameter.setInvitable(true);
                        }
                        return mGroupsCachedRefreshable.getGroups(parameter);
                    }
                })
                .map(new Func1<Groups, Boolean>() {
                    @Override
                    public Boolean call(Groups groups) {
                        // Example: a null response or one group gives false, while two or more
                        // groups give true.
                        return groups != null && groups.groups != null && groups.groups.size() > 1;
                    }
                })
                .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean showInviteButton) {
                        mShowInviteButton = showInviteButton;
                        // The invite view is refreshed only when the new flag, combined with the
                        // profile and event, grants privileges.
                        if (hasPrivileges()) {
                            updateEventInviteView(mEvent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ErrorUtil.handleError(BelnenoApp.getContext(), throwable, R.string.error_unknown);
                    }
                });
        mSubscriptions.add(subscription);
    }

    // Admins always qualify; event owners only when they have more than one invitable group.
    private boolean hasPrivileges() {
        return (mUserProfile != null && mUserProfile.isAdmin()) || (mUserProfile != null && mEvent != null && mEvent.isOwner(mUserProfile.id) && mShowInviteButton);
    }

    private void setEventImage() {
        if (TextUtils.isEmpty(mEvent.pictureUrl)) {
            setEmptyImage();
        } else {
            // On a successful load the close button and title switch to white text; a load failure
            // falls back to the empty image with dark text.
            mPicasso.load(TextUtil.checkForEmpty(mEvent.pictureUrl)).into(pictureImageView, new Callback() {
                @Override
                public void onSuccess() {
                    pictureImageView.onSuccess();
                    closeButton.setTextColor(ColorUtils.getColor(R.color.event_title_text_white));
                    titleTextView.setTextColor(ColorUtils.getColor(R.color.event_title_text_white));
                }

                @Override
                public void onError() {
                    setEmptyImage();
                }
            });
        }
    }

    private void setEmptyImage() {
        pictureImageView.onError();
        closeButton.setTextColor(ColorUtils.getColor(R.color.event_title_text_dark));
        titleTextView.setTextColor(ColorUtils.getColor(R.color.event_title_text_dark));
    }

    private void updateEventDescription() {
        titleTextView.setText(mEvent.title);

        // A one-day event shows a single date; an event whose start and end dates differ shows the
        // date period instead.
        if (DateUtil.isSameDate(mEvent.getStartTime(), mEvent.getEndTime())) {
            dateTextview.setText(mEvent.getDetailDate());
        } else {
            dateTextview.setText(mEvent.getDetailDatePeriod());
        }
        timeTextview.setText(mEvent.getDetailTime());
        locationTextview.setText(mEvent.location);
        eventDescriptionTextview.setText(mEvent.getDescription());
    }

    private void updateEventStats(Event event) {
        if (event != null && event.stats != null) {
            mEventStatsView.setVisibility(View.VISIBLE);
            // The stats view has two layouts, chosen by whether the current user's RSVP status is
            // accepted.
            if (event.currentUser.rsvpStatusValue == Event.rsvpStatus.accepted) {
                mEventStatsView.setupCheckedIn(event);
            } else {
                mEventStatsView.setupNoCheckedIn(event);
            }

            mEventStatsView.setVisibility(View.VISIBLE);
        } else {
            mEventStatsView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every current-user profile emission. Each one is stored and re-checks privileges,
     * since the profile may arrive before or after the event.
     */
    private Observer<V3UserProfile> mUserProfileObserver = new Observer<V3UserProfile>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ErrorUtil.handleError(BelnenoApp.getContext(), e, R.string.error_event_loading_profile);
        }

        @Override
        public void onNext(V3UserProfile userProfile) {
            mUserProfile = userProfile;

            if (hasPrivileges()) {
                updateEventButtons();
                updateEventInviteView(mEvent);
                updateEventStats(mEvent);
            }
        }
    };

    /**
     * Used only by the fetch-by-id path. Success stores the event, fills the whole screen and
     * removes the progress bar; an error shows a message and removes it too.
     */
    private Observer<Event> mEventObserver = new Observer<Event>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(EventDetailsActivity.this, e, R.string.error_event_ongoing);
            hideProgressBar(scrollView);
        }

        @Override
        public void onNext(final Event event) {
            mEvent = event;
            populateUI();
            hideProgressBar(scrollView);
        }
    };

    /**
     * Deletion is confirmed by completion, not by an item, so onNext does nothing and onCompleted
     * sets the deleted result and finishes.
     */
    private Observer<Void> mDeleteEventObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            setSuccessDeleteResult();
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(EventDetailsActivity.this, e, R.string.error_event_ongoing);
            hideProgressBar(scrollView);
        }

        @Override
        public void onNext(Void aVoid) {

        }
    };

    @Override
    public void onSendInviteButtonClicked(Event event) {
        // Shares the UPDATE_EVENT request code, so an event returned from the invite screen
        // replaces mEvent and is redrawn.
        ActivityUtil.openInviteActivityForResult(this, "FILL_GROUPS", event, Constants.ActivityResultRequest.UPDATE_EVENT);
    }

    @Override
    public void onOpenCreateMessage(boolean addPhoto) {
        // Opening the composer needs a loaded event and is skipped while the activity is
        // finishing.
        if (!ActivityUtil.isFinishing(this) && mEvent != null) {
            ActivityUtil.openCreateMessageActivityForResult(this, mEvent, addPhoto);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy stops pending emissions from touching views of a
        // destroyed activity.
        unsubscribe();
        super.onDestroy();
    }

    private void unsubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    protected String getTrackedActivityName() {
        return "Event";
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "EventDetailsActivity";
    }
}
