/*
 * Singleton cached refreshable for paged challenge lists, plus pass-through calls for single
 * challenges, membership, awards, leaderboards and photos. A list load waits for the current
 * company id and builds the query. It then flattens the server's challenges, sorts them with
 * Challenge.compareTo, tags each with the filter type and rewraps them, showing the progress
 * indicator while the inner request runs. The cache holds one Challenges value whatever the paging
 * parameter. Create and edit pick an endpoint by the type string, and calls that need the user id
 * fetch it from the user refreshable first.
 */
package com.belneno.android.rx.refreshables;

import android.text.TextUtils;

import com.belneno.android.model.Award;
import com.belneno.android.model.Awards;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Challenges;
import com.belneno.android.model.Leaderboards;
import com.belneno.android.model.Photo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Refreshable to return Challenges.
 */
@Singleton
public class ChallengesRefreshable extends BelnenoCachedRefreshable<Challenge.PagingParam, Challenges> {

    /**
     * Set by the injection binding after construction; it is null until then.
     */
    @Inject CurrentUserCachedRefreshable mUserCachedRefreshable;

    @Inject
    public ChallengesRefreshable() {}

    @Override
    public Observable<Challenges> getSourceObservable(Challenge.PagingParam parameter) {
        return getChallenges(parameter);
    }

    @Override
    protected Observable<Challenges> getCachedObservable(Challenge.PagingParam parameter) {
        // The paging parameter is ignored, so every page, group and filter reads the same cached
        // Challenges.
        return mCacheManager.getChallenges();
    }

    @Override
    protected void updateCache(Challenge.PagingParam request, Challenges model) {
        // Overwrites the single cached value regardless of the request, so the most recently
        // loaded page and filter replace any earlier one.
        mCacheManager.setChallenges(model);
    }

    public final Observable<Challenges> getChallenges(final Challenge.PagingParam param) {
        // Nothing is requested until the company id emits, and each emitted id starts its own
        // request.
        return mUserCachedRefreshable.getCompanyId()
                .flatMap(new Func1<Long, Observable<Challenges>>() {
                    @Override
                    public Observable<Challenges> call(Long companyId) {
                        // Values are stored as objects, not as text, and the service decides how
                        // to encode them.
                        Map<String, Object> params = new HashMap<>();
                        params.put("page", param.getPage());
                        params.put("per_page", param.getPerPage());
                        // A null group id leaves the groupId key out; the same holds for a null
                        // company id below.
                        if(param.getGroupId() != null)
                            params.put("groupId", param.getGroupId());
                        if (companyId != null)
                            params.put("companyId", companyId);
                        final String filterType = param.getFilterType();
                        // The filter key is always added, even when filterType is null, since
                        // HashMap accepts null values.
                        params.put("filter", filterType);

                        return mBelnenoService.getChallenges(params)
                                // Get list of Challenge and flatten into a stream
                                .flatMap(new Func1<Challenges, Observable<Challenge>>() {
                                    @Override
                                    public Observable<Challenge> call(Challenges challenges) {
                                        // Emits each challenge separately so they can be sorted;
                                        // an empty list still leads to one empty sorted list
                                        // below.
                                        return Observable.from(challenges.getAllChallenges());
                                    }
                                })
                                // convert the stream to a sorted list
                                .toSortedList(new Func2<Challenge, Challenge, Integer>() {
                                    @Override
                                    public Integer call(Challenge object, Challenge object2) {
                                        // The order is whatever Challenge.compareTo defines.
                                        return object.compareTo(object2);
                                    }
                                })
                                // Wrap the sorted list into a Challenges object
                                .map(new Func1<List<Challenge>, Challenges>() {
                                    @Override
                                    public Challenges call(List<Challenge> challenges) {
                                        // Each challenge carries the filter it was loaded under;
                                        // editChallenge later reads it back through getFilterType.
                                        for(Challenge challenge : challenges)
                                            challenge.setFilterType(filterType);
                                        // Only the sorted list and filterType go into the new
                                        // Challenges; any other data in the server's object is not
                                        // copied.
                                        return Challenges
                                                .builder()
                                                .allChallenges(challenges)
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
                    }
                });
    }

    public Observable<Challenge> createChallenge(Challenge.RequestParam param) {
        // Assigned in each switch branch; the empty-type path returns early instead.
        Observable<Challenge> responseObservable;
        // A null or empty type yields an empty observable: no request is sent, and subscribers get
        // only onCompleted.
        if (TextUtils.isEmpty(param.type)) {
            return Observable.empty();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("name", param.name);
            params.put("description", param.description);
            params.put("startOn", param.startOn);
            params.put("endOn", param.endOn);
            // The company and owner ids come from the caller's parameter, not from the current
            // user refreshable.
            params.put("companyId", param.companyId);
            params.put("ownerId", param.ownerId);
            params.put("pictureUrl", param.pictureUrl);

            // A string switch compares with equals, so matching is case-sensitive; any type other
            // than photo or steps, such as Photo, gives an empty observable.
            switch (param.type) {
                case "photo":
                    responseObservable = mBelnenoService.createPhotoChallenge(params);
                    break;
                case "steps":
                    responseObservable = mBelnenoService.createStepsChallenge(params);
                    break;
                default:
                    responseObservable = Observable.empty();
                    break;
            }
        }
        return responseObservable;
    }

    public Observable<Void> joinChallenge(final long challengeId) {
        return mUserCachedRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Long userId) {
                        Map<String, String> joinParams = new HashMap<>();
                        // The user id is sent as text in the body map, while leaveChallenge passes
                        // it as a separate argument.
                        joinParams.put("userId", String.valueOf(userId));

                        return mBelnenoService.joinChallenge(challengeId, joinParams);
                    }
                });
    }

    public Observable<Void> deleteChallenge(long challengeId) {
        return mBelnenoService.deleteChallenge(challengeId);
    }

    public Observable<Void> leaveChallenge(final long challengeId) {
        return mUserCachedRefreshable.getUserId().flatMap(new Func1<Long, Observable<Void>>() {
            @Override
            public Observable<Void> call(Long userId) {
                return mBelnenoService.leaveChallenge(challengeId, userId);
            }
        });
    }

    public Observable<Challenge> getChallenge(long challengeId) {
        return mBelnenoService.getChallenge(challengeId);
    }

    public Observable<Challenge> editChallenge(Challenge challenge) {
        Observable<Challenge> responseObservable;
        // A null challenge or an empty type gives an empty observable, so nothing is sent.
        if (challenge != null && !TextUtils.isEmpty(challenge.type)) {
            Map<String, Object> params = new HashMap<>();
            params.put("name", challenge.name);
            params.put("description", challenge.description);
            // Unlike createChallenge, no company or owner id is sent when editing.
            params.put("startOn", challenge.startOn);
            params.put("endOn", challenge.endOn);
            params.put("pictureUrl", challenge.getPictureUrl());
            // Captured before the request so that the map below can copy the local filter type
            // onto the Challenge the server returns.
            final String filterType = challenge.getFilterType();
            responseObservable = getChallengeObservable(challenge, params)
                    .map(new Func1<Challenge, Challenge>() {
                        @Override
                        public Challenge call(Challenge challenge) {
                            challenge.setFilterType(filterType);
                            return challenge;
                        }
                    });
        } else {
            responseObservable = Observable.empty();
        }

        return responseObservable;
    }

    private Observable<Challenge> getChallengeObservable(Challenge challenge,
                                                 Map<String, Object> params) {
        Observable<Challenge> responseObservable;
        // Callers have already rejected an empty type; the id selects which challenge the endpoint
        // edits, and unknown types give an empty observable.
        switch (challenge.type) {
            case "photo":
                responseObservable = mBelnenoService.editPhotoChallenge(challenge.id, params);
                break;
            case "steps":
                responseObservable = mBelnenoService.editStepsChallenge(challenge.id, params);
                break;
            default:
                responseObservable = Observable.empty();
                break;
        }
        return responseObservable;
    }

    public Observable<Challenge> completePhotoChallenge(Challenge challenge) {
        // The whole challenge is sent as the request body alongside its id.
        return mBelnenoService.completePhotoChallenge(challenge.id, challenge);
    }

    public Observable<Void> sendInvitationToChallenge(long challengeId, List<Long> groupIds) {
        return mBelnenoService.sendInvitationToChallenge(challengeId, groupIds);
    }

    public Observable<Leaderboards> getLeaderboard(long challengeId, int page) {
        // The page size is fixed at 25 entries; only the page number comes from the caller.
        return mBelnenoService.getLeaderboard(challengeId, page, 25);
    }

    public Observable<Awards> getAwards(long challengeId) {
        return mBelnenoService.getAwards(challengeId)
                .map(new Func1<Awards, Awards>() {
                    @Override
                    public Awards call(Awards awards) {
                        // Sorts the awards in place when present; a null value is passed on
                        // unchanged.
                        if(awards != null) awards.sort();
                        return awards;
                    }
                });
    }

    public Observable<Award> showAward(long challengeId, long awardId) {
        return mBelnenoService.showAward(challengeId, awardId);
    }

    public Observable<Award> updateAwardIncentive(long challengeId,
                                                  long awardId,
                                                  int incentive) {
        Map<String, Object> params = new HashMap<>();
        // incentive is boxed to an Integer in the body map.
        params.put("incentive", incentive);
        return mBelnenoService.updateAwardIncentive(challengeId, awardId, params);
    }

    public Observable<Award> updateUsersAward(Photo.Param updateUsersAwardParams) {
        Map<String, Object> params = new HashMap<>();
        // Only the result id goes in the body; the challenge and award ids are separate arguments.
        params.put("resultId", updateUsersAwardParams.getResultId());
        return mBelnenoService.updateUsersAward(
                updateUsersAwardParams.getChallengeId(),
                updateUsersAwardParams.getAwardId(),
                params
        );
    }

    public Observable<Photo> getPhotos(Photo.Parameter param) {
        // The paging values come straight from the parameter, and no cache is read or written.
        return mBelnenoService.getPhotos(param.getChallengeId(), param.getPage(), param.getPerPage());
    }

    public Observable<Photo.Entry> getRandomPhoto(long challengeId) {
        return mBelnenoService.getRandomPhoto(challengeId);
    }

    public Observable<Photo.Entry> sendPhoto(final long challengeId, final String photoUrl) {
        // A null or empty URL returns an empty observable before any user id lookup or upload.
        if(TextUtils.isEmpty(photoUrl))
            return Observable.empty();

        return mUserCachedRefreshable.getUserId()
                .flatMap(new Func1<Long, Observable<Photo.Entry>>() {
                    @Override
                    public Observable<Photo.Entry> call(Long userId) {
                        // The photo is posted once for each user id that getUserId emits.
                        return mBelnenoService.postPhoto(challengeId, userId, photoUrl);
                    }
                });
    }

    public Observable<Void> deletePhoto(long challengeId, long photoId) {
        return mBelnenoService.deletePhoto(challengeId, photoId);
    }
}
