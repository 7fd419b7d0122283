/*
 * Shows events in a RecyclerView, one EventItemView per row, and routes two kinds of feedback out
 * of each row. Row clicks go from the holder's click listener, which resolves the live adapter
 * position, to the adapter, which looks up the event and calls OnEventClickListener. Update
 * results come from EventItemView through a callback set at bind time; on success the stored event
 * is replaced in place and, if the new one is attended or present, added to the calendar.
 */
package com.belneno.android.ui.adapter.event;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.ui.widget.event.EventItemView;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible backing list; clear empties it without notifying, and setEvents appends to
     * it.
     */
    List<Event> mEvents = new ArrayList<>();

    private OnEventClickListener onEventClickListener;

    public interface OnEventClickListener {
        void onEventClick(View view, int position, Event event);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.event_listview_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        // Installed once per holder, not per bind, so the position is taken from the holder at
        // click time rather than captured.
        viewHolder.setOnItemViewHolderClickListener(new ItemViewHolder.OnItemViewHolderClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onEventClickListener != null) {
                    Event event = getItem(position);
                    onEventClickListener.onEventClick(view, position, event);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    public Event getItem(int position) {
        return mEvents.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final Event event = getItem(position);

        holder.eventItemView.setup(event);
        // The tag holds the bound position. Each rebind overwrites it.
        holder.eventItemView.setTag(position);

        // A fresh callback on each bind captures that bind's event, so a response arriving after
        // the view is recycled still targets the original event.
        holder.eventItemView.setCallback(new EventItemView.EventItemViewCallback() {

            @Override
            public void onEventUpdateSuccess(EventItemView view, Event mEvent) {

                // Looks up the event this callback was bound with when the update arrives, so only
                // that event's row is replaced.
                int position = mEvents.indexOf(event);

                if (position >= 0) {
                    updateItem(position, mEvent);
                }

                // Runs even when the event is no longer in the list and no row was updated.
                if (mEvent.isAttended() || mEvent.isPresent()) {
                    mEvent.addEventToCalendar();
                }
            }

            @Override
            public void onEventUpdateError() {
            }
        });
    }

    /**
     * Swaps the element at position; position must be within 0 to size-1, or remove throws
     * IndexOutOfBoundsException.
     */
    public void updateItem(int position, Event mEvent) {
        mEvents.remove(position);
        mEvents.add(position, mEvent);
        notifyItemChanged(position);
    }


    /**
     * Nothing is notified here, so the view keeps showing old rows until a later notify such as
     * the one in setEvents.
     */
    public void clear() {
        mEvents.clear();
    }

    public void setEvents(List<Event> events) {
        // Null input is ignored with no refresh; otherwise the events are appended after the
        // existing ones.
        if (events != null) {
            mEvents.addAll(events);
            notifyDataSetChanged();
        }
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.event_item)
        public EventItemView eventItemView;

        private OnItemViewHolderClickListener onItemViewHolderClickListener;

        ItemViewHolder(final View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time; NO_POSITION, e.g. while the row is being
                    // removed, drops the click.
                    int position = getAdapterPosition();
                    if (onItemViewHolderClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemViewHolderClickListener.onItemClick(convertView, position);
                    }
                }
            });

        }

        public void setOnItemViewHolderClickListener(OnItemViewHolderClickListener onItemClickListener) {
            this.onItemViewHolderClickListener = onItemClickListener;
        }

        public interface OnItemViewHolderClickListener {
            void onItemClick(View view, int position);
        }
    }

}
