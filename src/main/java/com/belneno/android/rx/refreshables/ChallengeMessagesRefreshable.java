/*
 * Messages refreshable for challenge threads. Network loads call getChallengeMessages with the
 * thread id and paging query. Cached pages are read and written through mCacheManager, keyed by
 * this class and the request parameter. Posting first resolves the current user id and then sends
 * the message.
 */
package com.belneno.android.rx.refreshables;

import com.belneno.android.model.messages.GetMessagesParameter;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.model.messages.PostMessageParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads challenge messages and posts new ones.
 */
public class ChallengeMessagesRefreshable extends BaseMessagesRefreshable {
    /**
     * Hides the field of the same name in BaseMessagesRefreshable; code in this class reads this
     * copy, and both copies are injected.
     */
    @Inject
    protected CurrentUserCachedRefreshable mUserCachedRefreshable;

    @Inject
    public ChallengeMessagesRefreshable() {
    }

    @Override
    public Observable<Messages> getSourceObservable(GetMessagesParameter getMessagesParameter) {
        return getMessages(getMessagesParameter);
    }

    @Override
    protected Observable<Messages> getCachedObservable(GetMessagesParameter getMessagesParameter) {
        // Using getClass() in the key keeps the entries of different message refreshable classes
        // apart.
        return mCacheManager.getMessages(getClass(), getMessagesParameter);
    }

    @Override
    protected void updateCache(GetMessagesParameter getMessagesParameter, Messages messages) {
        mCacheManager.setMessages(getClass(), getMessagesParameter, messages);
    }

    @Override
    public Observable<Messages> getMessages(GetMessagesParameter getMessagesParameter) {
        return mBelnenoService.getChallengeMessages(
                getMessagesParameter.getWhereMessagesId(),
                createQueryMapForGettingMessages(getMessagesParameter)
        );
    }

    @Override
    public Observable<Messages.Message> postMessage(final PostMessageParameter postMessageParameter) {
        // The post request is built only when getUserId emits, and one post is made for each id it
        // emits.
        return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Messages.Message>>() {
            @Override
            public Observable<Messages.Message> call(Long userId) {
                return mBelnenoService.postChallengeMessage(
                        postMessageParameter.getWhereMessageId(),
                        createQueryMapForPostingMessages(postMessageParameter, userId)
                );
            }
        });
    }
}
