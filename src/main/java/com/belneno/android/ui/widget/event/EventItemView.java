/*
 * Shows one event as a list row with its picture, title, date span and two response buttons, and
 * lets the user answer the event from the row. setup binds an Event after cancelling any pending
 * request. A click sends an RSVP or check-in patch through BelnenoService, depending on whether
 * the current time is before the event's rsvpBy or checkInBy deadline. A successful patch starts a
 * getEvent fetch, whose result replaces mEvent, animates the main button and is reported through
 * EventItemViewCallback when the animation ends. The latest request is kept in mSubscription,
 * which is cancelled on rebind and on detach.
 */
package com.belneno.android.ui.widget.event;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.ui.widget.EventImageView;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.StringUtils;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.anim.AnimationFactory;
import com.belneno.android.util.anim.SimpleAnimatorListener;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class EventItemView extends RelativeLayout implements View.OnClickListener {

    private static final int VIEW_LAYOUT = R.layout.view_item_event;
    private static final String TAG = EventItemView.class.getSimpleName();

    @Inject
    BelnenoService mBelnenoService;
    @Inject
    Picasso mPicasso;

    /**
     * The event shown in the row. Both setup and the fetch that follows a successful patch replace
     * it, so later clicks and button updates read the refetched copy.
     */
    private Event mEvent;
    private EventItemViewCallback callback;
    /**
     * Holds the latest request started by rsvpEvent, checkInEvent or getEvent, so that setup and
     * onDetachedFromWindow can cancel it.
     */
    private Subscription mSubscription;

    @InjectView(R.id.event_image_view)
    public EventImageView mEventImageView;
    @InjectView(R.id.text_title)
    public TextView titleTextView;
    @InjectView(R.id.text_date)
    public TextView dateTextView;
    @InjectView(R.id.left_event_button)
    EventButton leftEventButton;
    @InjectView(R.id.main_event_button)
    EventButton mainEventButton;
    @InjectView(R.id.buttons_layout)
    View buttonsLayout;

    public EventItemView(Context context) {
        this(context, null);
    }

    public EventItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public EventItemView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EventItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this. It inflates the layout with this view as the attached parent,
     * then binds the view fields. The empty color and the click listeners are set only after
     * ButterKnife.inject, because those fields are null until then.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this, true);
        ButterKnife.inject(this);
        // Preview tools cannot supply the injection graph, so injection is skipped in edit mode.
        // At runtime the context must be a DaggerActivity, or the cast throws during construction.
        if (!isInEditMode()) ((DaggerActivity) context).inject(this);
        mEventImageView.setEmptyColor(R.color.belneno_gray_light3);
        leftEventButton.setOnClickListener(this);
        mainEventButton.setOnClickListener(this);
    }

    public void setup(Event item) {
        // Rows can be rebound to a new event. Without this cancel, a response still pending for
        // the previous event would overwrite mEvent and update this row with the other event's
        // data.
        unsubscribe();
        // The progress belongs to the cancelled request, so it is cleared before the new event is
        // shown.
        hideProgress();

        mEvent = item;
        titleTextView.setText(item.title);

        String datePeriod;
        // A same-day event shows its start date and its end date-time. Otherwise both plain dates
        // are joined by " - ".
        if (DateUtil.isSameDate(item.getStartTime(), item.getEndTime())) {
            datePeriod = String.format("%s - %s", item.getStartDate(), item.getEndDateTime());
        } else {
            datePeriod = String.format("%s - %s", item.getStartDate(), item.getEndDate());
        }
        dateTextView.setText(datePeriod);
        // updateButtons and setEventImage both read mEvent, so it must be assigned before these
        // calls.
        updateButtons();
        setEventImage();
    }

    public void showButtons(boolean show) {
        ViewUtil.setVisibility(buttonsLayout, show);
    }

    /**
     * An empty URL also cancels any load still aimed at this image view. Without that, a reused
     * row could later receive the previous event's picture over the empty state.
     */
    private void setEventImage() {
        if (TextUtils.isEmpty(mEvent.pictureUrl)) {
            mPicasso.cancelRequest(mEventImageView);
            setEmptyImage();
        } else {
            // On success the title switches to the white color. On failure setEmptyImage applies
            // the dark color, so the title color follows whether a picture was loaded.
            mPicasso.load(TextUtil.checkForEmpty(mEvent.pictureUrl)).into(mEventImageView, new Callback() {
                @Override
                public void onSuccess() {
                    mEventImageView.onSuccess();
                    titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.event_title_text_white));
                }

                @Override
                public void onError() {
                    setEmptyImage();
                }
            });
        }
    }

    private void setEmptyImage() {
        mEventImageView.onError();
        titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.event_title_text_dark));
    }

    /**
     * Hides the image, title and date, then runs the normal binding. setup never restores their
     * visibility, so a view set up this way stays hidden until something else shows those views.
     */
    public void setupNoTitle(Event item) {
        mEventImageView.setVisibility(GONE);
        titleTextView.setVisibility(GONE);
        dateTextView.setVisibility(GONE);
        setup(item);
    }

    private void updateButtons() {
        // buttonLabels must return at least two entries. Index 0 labels the left button next to a
        // close icon, and index 1 labels the main button next to a check icon.
        final int[] labels = mEvent.buttonLabels();
        leftEventButton.setTexts(StringUtils.getSpannableIconLabels(R.string.svg_icon_close, labels[0]));
        mainEventButton.setTexts(StringUtils.getSpannableIconLabels(R.string.svg_icon_check, labels[1]));
        // An unchanged event leaves both buttons inactive. A changed event activates exactly one
        // of them: the main button when isEnabled is true, the left button otherwise.
        if (mEvent.isChanged()) {
            final boolean enabled = mEvent.isEnabled();
            leftEventButton.setActive(!enabled);
            mainEventButton.setActive(enabled);
        } else {
            leftEventButton.setActive(false);
            mainEventButton.setActive(false);
        }
    }

    @Override
    public void onClick(View view) {
        // rsvpBy is checked before checkInBy, so while both deadlines are still ahead a click
        // sends an RSVP. When the clicked button's getState is true, or both deadlines have
        // passed, the click only shakes that button.
        Date curDate = new Date();
        switch (view.getId()) {
            case R.id.left_event_button:
                if (curDate.before(mEvent.rsvpBy) && !leftEventButton.getState()) {
                    // The left button always sends false, for the RSVP and for the check-in alike.
                    rsvpEvent(false);
                } else if (curDate.before(mEvent.checkInBy) && !leftEventButton.getState()) {
                    checkInEvent(false);
                } else {
                    AnimationFactory.shakeAnimation(leftEventButton);
                }
                break;
            case R.id.main_event_button:
                if (curDate.before(mEvent.rsvpBy) && !mainEventButton.getState()) {
                    // The main button sends the opposite of the current flag. For example, an
                    // event whose isAttended is true sends an RSVP of false.
                    boolean attended = mEvent.isAttended();
                    rsvpEvent(!attended);
                } else if (curDate.before(mEvent.checkInBy) && !mainEventButton.getState()) {
                    boolean present = mEvent.isPresent();
                    checkInEvent(!present);
                } else {
                    AnimationFactory.shakeAnimation(mainEventButton);
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps the observers from touching this view or calling the callback
        // after it leaves the window.
        unsubscribe();
    }

    private void showProgress() {
        leftEventButton.showProgress(true);
        mainEventButton.showProgress(true);
    }

    private void hideProgress() {
        mainEventButton.showProgress(false);
        leftEventButton.showProgress(false);
    }

    //*************************************************
    // WEB SERVICE
    //*************************************************
    private void rsvpEvent(boolean attended) {
        if (mEvent != null) {
            showProgress();
            // Work is subscribed on the background scheduler and results arrive on the main UI
            // scheduler, because both observers change views.
            Observable<Void> observable = mBelnenoService.patchEventRSVP(mEvent.id, new Event.RSVPParameter(attended));
            mSubscription = observable.subscribeOn(Constants.BACKGROUND_SCHEDULER)
                    .observeOn(Constants.MAIN_UI_SCHEDULER)
                    .subscribe(mPatchEventObserver);
        }
    }

    private void checkInEvent(boolean present) {
        if (mEvent != null) {
            showProgress();
            Observable<Void> observable = mBelnenoService.patchEventCheckIn(mEvent.id, new Event.CheckInParameter(present));
            mSubscription = observable.subscribeOn(Constants.BACKGROUND_SCHEDULER)
                    .observeOn(Constants.MAIN_UI_SCHEDULER)
                    .subscribe(mPatchEventObserver);
        }
    }

    private void getEvent() {
        if (mEvent != null) {
            // This fetch shows no progress of its own. The progress started by the patch stays
            // visible until the fetch succeeds or fails.
            Observable<Event> observable = mBelnenoService.getEvent(mEvent.id);
            mSubscription = observable.subscribeOn(Constants.BACKGROUND_SCHEDULER)
                    .observeOn(Constants.MAIN_UI_SCHEDULER)
                    .subscribe(mEventObserver);
        }
    }

    /**
     * A patch carries no result value, so onNext serves as the success signal that starts the
     * refetch, and onCompleted does nothing. On error the progress is hidden and mEvent stays
     * unchanged.
     */
    private Observer<Void> mPatchEventObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The cast requires the view's context to be an Activity.
            ErrorUtil.handleError((Activity) getContext(), e, R.string.error_event_ongoing);
            hideProgress();
        }

        @Override
        public void onNext(Void aVoid) {
            getEvent();
        }
    };

    /**
     * onNext replaces mEvent, hides the progress and animates the main button. onCompleted comes
     * after a successful onNext and redraws the labels and active states from the new event.
     */
    private Observer<Event> mEventObserver = new Observer<Event>() {
        @Override
        public void onCompleted() {
            updateButtons();
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError((Activity) getContext(), e, R.string.error_event_ongoing);
            hideProgress();
            if (callback != null) {
                callback.onEventUpdateError();
            }
        }

        @Override
        public void onNext(Event event) {
            mEvent = event;
            hideProgress();

            // The main button moves to the opposite of isChanged on the fetched event. The
            // callback fires only when the color animation ends, so listeners hear of the update
            // after the visual change.
            ValueAnimator valueAnimator = mainEventButton.changeStateTo(!mEvent.isChanged()).getColorAnimator();
            valueAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (callback != null) {
                        callback.onEventUpdateSuccess(EventItemView.this, mEvent);
                    }
                }
            });
            valueAnimator.start();
        }
    };

    private void unsubscribe() {
        // Nulling the field only after unsubscribing makes repeated calls harmless. With no
        // request, or one already unsubscribed, the call does nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    //*************************************************
    // CALLBACK METHODS
    //*************************************************

    public void setCallback(EventItemViewCallback callback) {
        // The callback may be null; each use checks for null before calling it.
        this.callback = callback;
    }

    /**
     * Reports the outcome of the refetch that follows a button click. onEventUpdateError fires
     * when the fetch fails, and onEventUpdateSuccess fires with this view and the new event once
     * the main button's animation ends. A failed patch never reaches this callback.
     */
    public interface EventItemViewCallback {
        void onEventUpdateError();

        void onEventUpdateSuccess(EventItemView eventItemView, Event event);
    }
}
