/*
 * Binds the views of the event item layout onto an EventItemView. inject looks up each required
 * view in the source by its id and casts it to the type of its field. reset sets the same six
 * fields back to null so the target no longer holds those views.
 */
package com.belneno.android.ui.widget.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.EventImageView;

/**
 * Injects the views of com.belneno.android.ui.widget.event.EventItemView.
 */
public class EventItemView$$ViewInjector<T extends EventItemView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView call gets a field
        // description, which ButterKnife puts in the error it raises when the id is not found.
        View view;
        view = (View) finder.findRequiredView(source, R.id.event_image_view, "field 'mEventImageView'");
        target.mEventImageView = (EventImageView) finder.castView(view, R.id.event_image_view, "field 'mEventImageView'");
        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.text_title, "field 'titleTextView'");
        view = (View) finder.findRequiredView(source, R.id.text_date, "field 'dateTextView'");
        target.dateTextView = (TextView) finder.castView(view, R.id.text_date, "field 'dateTextView'");
        view = (View) finder.findRequiredView(source, R.id.left_event_button, "field 'leftEventButton'");
        target.leftEventButton = (EventButton) finder.castView(view, R.id.left_event_button, "field 'leftEventButton'");
        view = (View) finder.findRequiredView(source, R.id.main_event_button, "field 'mainEventButton'");
        target.mainEventButton = (EventButton) finder.castView(view, R.id.main_event_button, "field 'mainEventButton'");
        view = (View) finder.findRequiredView(source, R.id.buttons_layout, "field 'buttonsLayout'");
        // buttonsLayout is typed as a plain View, so it needs no cast step.
        target.buttonsLayout = view;
    }

    @Override
    public void reset(T target) {
        // reset must clear exactly the fields that inject assigns. A field added to inject but not
        // here would keep its view referenced after reset.
        target.mEventImageView = null;
        target.titleTextView = null;
        target.dateTextView = null;
        target.leftEventButton = null;
        target.mainEventButton = null;
        target.buttonsLayout = null;
    }
}
