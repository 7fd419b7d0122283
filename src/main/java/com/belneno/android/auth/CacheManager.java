/*
 * Caches API results in memory: company events by page, groups by pagination, interest, latest
 * goal, challenges, active wearable and message pages. Getters return a hit as a single-item
 * Observable and return null, not an empty Observable, on a miss. Callers must test for null, load
 * the data elsewhere, and store it with the matching setter. reset() clears every cache at once,
 * while resetGroups() drops only the group pages.
 */
package com.belneno.android.auth;

import android.util.SparseArray;

import com.belneno.android.model.Challenges;
import com.belneno.android.model.Events;
import com.belneno.android.model.Goal;
import com.belneno.android.model.Groups;
import com.belneno.android.model.Interest;
import com.belneno.android.model.Wearables;
import com.belneno.android.model.messages.GetMessagesParameter;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.rx.params.EventListParam;
import com.belneno.android.rx.params.Pagination;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CacheManager {

    /**
     * Event pages keyed by page number, created lazily by the first setEvents call.
     */
    private SparseArray<Events> mCompanyEventList;
    /**
     * Group pages keyed by Pagination.hashCode(), so a hit needs the get and set paginations to
     * produce the same hash code.
     */
    private SparseArray<Groups> mGroupList;
    private Interest mInterest;
    private Goal.LatestGoal mLatestGoal;
    private Challenges mChallenges;
    private Wearables.Entry mActiveWearable;
    /**
     * Message pages keyed by the string from messagesKey; null until the first setMessages call.
     */
    private Map<String, Messages> mMessages;

    /**
     * Drops the cached events, groups, interest, goal, challenges, wearable and messages so their
     * getters miss.
     */
    public void reset() {
        mCompanyEventList = null;
        mGroupList = null;
        mInterest = null;
        mLatestGoal = null;
        mChallenges = null;
        mActiveWearable = null;
        mMessages = null;
    }

    /**
     * Only param.getPage() is used as the key, so after setEvents for page 2 alone, a request for
     * page 1 still returns null.
     */
    public Observable<Events> getEvents(final EventListParam param) {
        Observable<Events> result = null;
        if (mCompanyEventList != null) {
            final Events events = mCompanyEventList.get(param.getPage());
            if (events != null) {
                result = Observable.just(events);
            }
        }
        return result;
    }

    /**
     * Replaces any entry already stored for the same page.
     */
    public void setEvents(final EventListParam param, final Events events) {
        if (mCompanyEventList == null) {
            mCompanyEventList = new SparseArray<>();
        }
        mCompanyEventList.put(param.getPage(), events);
    }

    public Observable<Goal.LatestGoal> getLatestGoal() {
        return mLatestGoal == null ? null : Observable.just(mLatestGoal);
    }

    public void setLatestGoal(final Goal.LatestGoal latestGoal) {
        mLatestGoal = latestGoal;
    }

    public Observable<Interest> getInterest() {
        return mInterest == null ? null : Observable.just(mInterest);
    }

    public void setInterest(final Interest interest) {
        mInterest = interest;
    }

    /**
     * Returns null after reset() or resetGroups(), or when this pagination's hash code was never
     * stored.
     */
    public Observable<Groups> getGroup(final Pagination pagination) {
        Observable<Groups> result = null;
        if (mGroupList != null) {
            final Groups group = mGroupList.get(pagination.hashCode());
            if (group != null) {
                result = Observable.just(group);
            }
        }
        return result;
    }

    public void setGroup(final Pagination pagination, final Groups groups) {
        if (mGroupList == null) {
            mGroupList = new SparseArray<>();
        }
        mGroupList.put(pagination.hashCode(), groups);
    }

    public void resetGroups() {
        mGroupList = null;
    }

    public Observable<Challenges> getChallenges() {
        return mChallenges == null ? null : Observable.just(mChallenges);
    }

    public void setChallenges(final Challenges challenges) {
        mChallenges = challenges;
    }

    public void setActiveWearable(Wearables.Entry mActiveWearable) {
        this.mActiveWearable = mActiveWearable;
    }

    public Observable<Wearables.Entry> getActiveWearable() {
        return mActiveWearable == null ? null : Observable.just(mActiveWearable);
    }

    /**
     * Messages are cached per kind of thread, thread id and page; a page never stored yields null.
     */
    public Observable<Messages> getMessages(final Class<?> thread, final GetMessagesParameter parameter) {
        final Messages messages = mMessages == null ? null : mMessages.get(messagesKey(thread, parameter));
        return messages == null ? null : Observable.just(messages);
    }

    /**
     * Overwrites any page cached under the same key.
     */
    public void setMessages(final Class<?> thread, final GetMessagesParameter parameter, final Messages messages) {
        if (mMessages == null) {
            mMessages = new HashMap<>();
        }
        mMessages.put(messagesKey(thread, parameter), messages);
    }

    /**
     * For a thread class with simple name X, messages id 7, page 2 and 20 per page, the key is
     * "X/7/2/20", so each such combination is its own entry.
     */
    private static String messagesKey(final Class<?> thread, final GetMessagesParameter parameter) {
        return thread.getSimpleName() + "/" + parameter.getWhereMessagesId() + "/" + parameter.getPage()
                + "/" + parameter.getPerPage();
    }
}
