/*
 * Binds the event row view of an EventsAdapter.ItemViewHolder: inject finds the view with id
 * event_item and casts it into eventItemView, and reset sets that field to null.
 */
package com.belneno.android.ui.adapter.event;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventItemView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class EventsAdapter$ItemViewHolder$$ViewInjector<T extends EventsAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife reports the description string if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.event_item, "field 'eventItemView'");
    target.eventItemView = finder.castView(view, R.id.event_item, "field 'eventItemView'");
  }

  @Override public void reset(T target) {
    target.eventItemView = null;
  }
}
