/*
 * Holds a list of events together with the filter string it belongs to; mock() builds a sample
 * through the Lombok builder.
 */
package com.belneno.android.model;

import com.belneno.android.network.FilterType;

import java.util.List;

import lombok.Builder;

public class Events {
    private List<Event> events;

    @FilterType
    private String filterType;

    public Events() {
    }

    @Builder
    public Events(List<Event> events, String filterType) {
        this.events = events;
        this.filterType = filterType;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public static Events mock() {
        return Events.builder()
                .events(Event.mockEventList())
                .filterType("current")
                .build();
    }

    /**
     * Empties the held list in place and does nothing when it is null; because the constructor and
     * setEvents keep the caller's reference, the caller's own list is emptied too.
     */
    public void clear() {
        if (events != null) {
            events.clear();
        }
    }
}
