/*
 * Loads and posts messages for a group, using the BaseMessagesRefreshable support, and is held as
 * one shared instance. Both the network source and getMessages call the group-messages endpoint
 * with a query map built from the parameter. Cached results are read from and written to the cache
 * manager under this class and the same parameters. Posting first resolves the current user's id.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.messages.GetMessagesParameter;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.model.messages.PostMessageParameter;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class GroupMessagesRefreshable extends BaseMessagesRefreshable {

    @Inject
    public GroupMessagesRefreshable() {
    }

    @Override
    public Observable<Messages> getSourceObservable(GetMessagesParameter parameter) {
        // A refresh uses the plain fetch, so getMessages and a refresh send the same request.
        return getMessages(parameter);
    }

    @Override
    protected Observable<Messages> getCachedObservable(GetMessagesParameter parameters) {
        return mCacheManager.getMessages(getClass(), parameters);
    }

    @Override
    protected void updateCache(GetMessagesParameter parameters, Messages messages) {
        mCacheManager.setMessages(getClass(), parameters, messages);
    }

    @Override
    public Observable<Messages> getMessages(GetMessagesParameter parameter) {
        return mBelnenoService.getGroupMessages(parameter.getWhereMessagesId(), createQueryMapForGettingMessages(parameter));
    }

    @Override
    public Observable<Messages.Message> postMessage(final PostMessageParameter parameter) {
        // The message request is made only after the current-user refreshable emits a profile, and
        // that user's id goes into the query map.
        return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Messages.Message>>() {
            @Override
            public Observable<Messages.Message> call(Long userId) {
                return mBelnenoService.postGroupMessage(parameter.getWhereMessageId(),
                        createQueryMapForPostingMessages(parameter, userId));
            }
        });
    }
}
