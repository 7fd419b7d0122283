/*
 * Fetches, caches and edits events. getSourceObservable turns an EventListParam into a query map
 * and loads one page of events. It sorts them with Event.compareTo, stamps each with the requested
 * filter type, and shows the progress indicator while the request runs. The cache overrides store
 * results in the cache manager keyed by that same EventListParam. The remaining methods are direct
 * service calls that create, update, invite to, delete or load single events, and none of them
 * touch the cache.
 */
package com.belneno.android.rx.refreshables;

import android.text.TextUtils;

import com.belneno.android.model.Event;
import com.belneno.android.model.Events;
import com.belneno.android.rx.params.EventListParam;
import com.belneno.android.rx.params.EventParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

@Singleton
public class EventRefreshable extends BelnenoCachedRefreshable<EventListParam, Events> {

    @Inject
    public EventRefreshable() {
        super();
    }

    @Override
    public Observable<Events> getSourceObservable(EventListParam parameter) {
        // The filter value goes into the query and is also written onto every returned event and
        // the Events wrapper, so each result carries the filter that produced it.
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("page", parameter.getPage());
        fields.put("per_page", parameter.getPerPage());
        fields.put("groupId", parameter.getGroupId());
        final String filterType = parameter.getFilterType();
        fields.put("filter", filterType);

        Observable<Events> retrievedObservable = mBelnenoService
                .getEvents(fields)
                .flatMap(new Func1<Events, Observable<Event>>() {
                    @Override
                    public Observable<Event> call(Events events) {
                        return Observable.from(events.getEvents());
                    }
                })
                .toSortedList(new Func2<Event, Event, Integer>() {
                    @Override
                    public Integer call(Event event, Event event2) {
                        // Order comes entirely from Event.compareTo, so changing that method
                        // changes the order of every fetched page.
                        return event.compareTo(event2);
                    }
                })
                .map(new Func1<List<Event>, Events>() {
                    @Override
                    public Events call(List<Event> events) {
                        for (Event event : events){
                            event.setFilterType(filterType);
                        }
                        return Events.builder()
                                .events(events)
                                .filterType(filterType)
                                .build();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mProgressIndicator.show();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mProgressIndicator.hide();
                    }
                });

        return retrievedObservable;
    }

    @Override
    protected Observable<Events> getCachedObservable(EventListParam parameter) {
        return mCacheManager.getEvents(parameter);
    }

    @Override
    protected void updateCache(EventListParam parameter, Events events) {
        mCacheManager.setEvents(parameter, events);
    }

    public Observable<Event> createNewEventObservable(EventParam param){

        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("title", param.getEventName());
        fields.put("description", param.getEventDescription());
        fields.put("location", param.getEventLocation());
        fields.put("timeZone", param.getTimeZone());
        fields.put("startTime", param.getStartDate());
        fields.put("endTime", param.getEndDate());
        // On create, pictureUrl is sent only when it is non-empty, whereas updateEventObservable
        // always puts it in the map, even when it is null or empty.
        if (!TextUtils.isEmpty(param.getPictureUrl())) {
            fields.put("pictureUrl", param.getPictureUrl());
        }
        fields.put("incentive", param.getIncentive());

        return mBelnenoService.createNewEvent(fields);
    }

    public Observable<Event> updateEventObservable(long eventId, EventParam param){
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("title", param.getEventName());
        fields.put("description", param.getEventDescription());
        fields.put("location", param.getEventLocation());
        fields.put("timeZone", param.getTimeZone());
        fields.put("startTime", param.getStartDate());
        fields.put("endTime", param.getEndDate());
        fields.put("pictureUrl", param.getPictureUrl());
        fields.put("incentive", param.getIncentive());

        return mBelnenoService.updateEvent(eventId, fields);
    }

    public Observable<Event> sendInvitation(Event event, List<Long> selectedGroupsList){
        Map<String, String> fields = new HashMap<String, String>();
        // The event's title and description become the invitation's subject and body. The selected
        // group ids are passed as a separate argument.
        fields.put("subject", event.title);
        fields.put("body", event.description);
        return mBelnenoService.sendInvitation(event.id, fields, selectedGroupsList);
    }

    public Observable<Void> deleteEvent(int eventId){
        return mBelnenoService.deleteEvent(eventId);
    }

    public Observable<Event> getEvent(int eventId) {
        return mBelnenoService.getEvent(eventId);
    }
}
