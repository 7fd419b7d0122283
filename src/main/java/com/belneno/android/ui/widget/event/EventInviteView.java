package com.belneno.android.ui.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.activity.EventDetailsActivity;

/**
 * Panel shown on an event nobody is invited to yet. Its button hands the event to the host, which
 * opens the invitation screen.
 */
public class EventInviteView extends LinearLayout {

    public interface SendInviteButtonClickListener {
        void onSendInviteButtonClicked(Event event);
    }

    private SendInviteButtonClickListener mListener;
    private Event mEvent;

    public EventInviteView(Context context) {
        super(context);
        init(context);
    }

    public EventInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EventInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_event_invite, this, true);
        // In the layout editor there is no DaggerActivity, so injection is skipped.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            ((DaggerActivity) context).inject(this);
        }
    }

    public void setup(EventDetailsActivity host, Event event) {
        mListener = host;
        mEvent = event;
    }

    @OnClick(R.id.send_invite_button)
    public void onSendInviteClick() {
        // The panel is shown only together with setup, so the host is set by the first click.
        mListener.onSendInviteButtonClicked(mEvent);
    }
}
