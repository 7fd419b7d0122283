/*
 * Shows an event's invited, accepted and checked-in counts as formatted numbers. Each constructor
 * inflates view_event_stats into this layout and then binds the child views through ButterKnife,
 * so setup works only after construction outside the layout editor; in the editor the fields stay
 * null. The setupCheckedIn and setupNoCheckedIn variants set the checked-in row's visibility
 * before filling in the text.
 */
package com.belneno.android.ui.widget.event;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.util.NumberUtils;

public class EventStatsView
        extends LinearLayout {

    /**
     * Views
     */
    @InjectView(R.id.invited_text_view)
    public TextView mInvitedTextView;
    @InjectView(R.id.accepted_text_view)
    public TextView mAcceptedTextView;
    @InjectView(R.id.checked_in_view)
    public View mCheckedInView;
    @InjectView(R.id.checked_in_text_view)
    public TextView mCheckedInTextView;

    /**
     * Other fields
     */
    private Event mEvent;

    public EventStatsView(Context context) {
        super(context);
        init(context);
    }

    public EventStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EventStatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EventStatsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        // Attaches the inflated children to this view, so ButterKnife can find them by id on this.
        LayoutInflater.from(context).inflate(R.layout.view_event_stats, this, true);
        // In the layout editor there is no DaggerActivity, so injection is skipped. At runtime the
        // context must be a DaggerActivity, or the cast fails.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            ((DaggerActivity)context).inject(this);
        }
    }

    /**
     * Reads counts from event.stats, so an event without stats throws NullPointerException. The
     * checked-in text is set even when its row is hidden.
     */
    public void setup(Event event) {
        mEvent = event;
        mInvitedTextView.setText(NumberUtils.formatNumber(event.getInvitedNumber()));
        mAcceptedTextView.setText(NumberUtils.formatNumber(event.stats.accepted));
        mCheckedInTextView.setText(NumberUtils.formatNumber(event.stats.checkedIn));
    }

    public void setupCheckedIn(Event event) {
        mCheckedInView.setVisibility(View.VISIBLE);
        setup(event);
    }

    public void setupNoCheckedIn(Event event) {
        // Uses GONE rather than INVISIBLE, so the hidden row takes up no space.
        mCheckedInView.setVisibility(View.GONE);
        setup(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
