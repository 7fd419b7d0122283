/*
 * Abstract base for message refreshables that load a Messages page for a GetMessagesParameter and
 * also post, fetch and delete single messages. Subclasses supply the list and post requests for
 * their own endpoints and reuse the two query-map helpers here. deleteMessage and getMessage call
 * the inherited service directly and never touch the cache.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.messages.GetMessagesParameter;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.model.messages.PostMessageParameter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Base refreshable for loading, posting and deleting messages.
 */
public abstract class BaseMessagesRefreshable extends BelnenoCachedRefreshable<GetMessagesParameter, Messages> {

    /**
     * Filled by the members adapter before the BelnenoCachedRefreshable members are injected, so
     * subclasses can read the user id in postMessage.
     */
    @Inject protected CurrentUserCachedRefreshable mUserCachedRefreshable;

    /**************************************************************************
     * Messages Requests and Observables
     *************************************************************************/

    public abstract Observable<Messages> getMessages(GetMessagesParameter getMessagesParameter);

    public abstract Observable<Messages.Message> postMessage(PostMessageParameter postMessageParameter);

    /**
     * The id is passed through unchanged, and nothing here updates a cached Messages page after a
     * delete.
     */
    public Observable<Void> deleteMessage(String whereMessageId) {
        return mBelnenoService.deleteMessage(whereMessageId);
    }

    public Observable<Messages.Message> getMessage(long whereMessageId) {
        return mBelnenoService.getMessage(whereMessageId);
    }

    /**************************************************************************
     * Request Parameters
     *************************************************************************/

    protected Map<String, String> createQueryMapForGettingMessages(GetMessagesParameter getMessagesParameter) {
        Map<String, String> queryMap = new HashMap<>();
        // Both paging values are sent as strings; for example, page 2 with 20 per page gives
        // page=2 and per_page=20.
        queryMap.put("page", String.valueOf(getMessagesParameter.getPage()));
        queryMap.put("per_page", String.valueOf(getMessagesParameter.getPerPage()));
        return queryMap;
    }

    protected Map<String, String> createQueryMapForPostingMessages(PostMessageParameter postMessageParameter,
                                                                   Long userId) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("body", postMessageParameter.getBody());
        // A null userId becomes the text "null" through String.valueOf(Object).
        queryMap.put("user_id", String.valueOf(userId));
        return queryMap;
    }
}
