/*
 * Answers BelnenoService calls with canned in-memory results instead of network requests, so the
 * app can run without a server. Reads emit objects from the model classes' mock factories or
 * default-constructed models. Calls typed Observable<Void> complete without emitting anything.
 * Apart from getLeaderboard, which passes page and perPage to its factory, no method reads its
 * arguments, so a write never shows up in a later read. The class declares no fields, so its calls
 * share no state here and may come in any order.
 */
package com.belneno.android.network.mock;

import com.belneno.android.model.Award;
import com.belneno.android.model.Awards;
import com.belneno.android.model.Bank;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Challenges;
import com.belneno.android.model.ChangePasswordRequest;
import com.belneno.android.model.ChangePasswordResponse;
import com.belneno.android.model.DeviceTokenResponse;
import com.belneno.android.model.Event;
import com.belneno.android.model.Events;
import com.belneno.android.model.Goal;
import com.belneno.android.model.Groups;
import com.belneno.android.model.Interest;
import com.belneno.android.model.Leaderboards;
import com.belneno.android.model.Photo;
import com.belneno.android.model.Step;
import com.belneno.android.model.Steps;
import com.belneno.android.model.StressFollowUp;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.Wearables;
import com.belneno.android.model.finish.BestWeek;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.model.responses.GroupMembersResponse;
import com.belneno.android.model.responses.LogActivityResponse;
import com.belneno.android.model.responses.LogMealResponse;
import com.belneno.android.model.responses.LogSleepResponse;
import com.belneno.android.model.responses.LogStressResponse;
import com.belneno.android.model.responses.LogWaterResponse;
import com.belneno.android.model.responses.LogWeightResponse;
import com.belneno.android.network.BelnenoService;
import com.belneno.android.rx.params.EventParam;

import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * Each answer is built when the method is called, not at subscription. Observable.just then emits
 * that same instance to every subscriber, so resubscribing to one returned Observable never yields
 * a fresh object. Nothing in this class reads the Retrofit parameter annotations.
 */
public class MockBelnenoService extends MockService implements BelnenoService {

    @Override
    public Observable<LogSleepResponse> logSleep(@Path("userId") long userId, @Field("well_rested") boolean wellRested) {
        // The response comes from its no-argument constructor, so userId and wellRested never
        // reach it.
        return Observable.just(new LogSleepResponse());
    }

    @Override
    public Observable<LogActivityResponse> logActivity(@Path("userId") long userId, @Field("intensity") int intensity) {
        // intensity is ignored, so a caller that inspects the response gets the same empty object
        // for every intensity.
        return Observable.just(new LogActivityResponse());
    }

    @Override
    public Observable<Step> logSteps(@Path("userId") long userId, @Field("amount") int amount, @Field("source") String source, @Field("occurredOn") String occurredOn) {
        // This String-dated overload and the Date overload further down both answer with a new
        // empty Step, so switching between them changes nothing under the mock.
        return Observable.just(new Step());
    }

    @Override
    public Observable<Steps> getSteps(@Path("userId") long userId, @Query("startDate") String startDate, @Query("endDate") String endDate) {
        // The date range is not checked, so an endDate before startDate still yields one empty
        // Steps object rather than an error.
        return Observable.just(new Steps());
    }

    @Override
    public Observable<Wearables.Entry> getActiveWearable(@Path("userId") long userId) {
        // The active, single and posted wearable calls all emit a default Wearables.Entry, so
        // callers cannot rely on the entry echoing the id or type they passed.
        return Observable.just(new Wearables.Entry());
    }

    @Override
    public Observable<Wearables.Entry> getWearable(@Path("userId") long userId, @Path("id") int id) {
        return Observable.just(new Wearables.Entry());
    }

    @Override
    public Observable<Wearables> getWearables(@Path("userId") long userId) {
        // Emits the container as its constructor leaves it, without adding any entries.
        return Observable.just(new Wearables());
    }

    @Override
    public Observable<Wearables.Entry> postWearable(@Path("userId") long userId, @Field("wearableType") String type) {
        // type is not stored, so a following getWearables does not include the posted entry.
        return Observable.just(new Wearables.Entry());
    }

    @Override
    public Observable<Void> deleteWearable(@Path("userId") long userId, @Path("id") int id) {
        // Observable.empty() sends onCompleted with no onNext, so for this and every other Void
        // call here a subscriber's onNext never runs. Success must be detected in the completion
        // handler.
        return Observable.empty();
    }

    @Override
    public Observable<Messages> getChallengeMessages(@Path("challengeId") long challengeId, @QueryMap Map<String, String> paramsMap) {
        // Message.mock() is evaluated once while the chain is assembled, so repeat(10) re-emits
        // that one instance and toList() gathers ten references to the same object. paramsMap has
        // no effect, so every request gets the same ten items.
        return Observable.just(Messages.Message.mock()).repeat(10).toList().flatMap(new Func1<List<Messages.Message>, Observable<Messages>>() {
            @Override
            public Observable<Messages> call(List<Messages.Message> messageList) {
                // flatMap wraps the collected list in a single Messages object, so the whole chain
                // emits exactly one item and then completes.
                return Observable.just(new Messages(messageList));
            }
        });
    }

    @Override
    public Observable<Messages.Message> postChallengeMessage(@Path("challengeId") long challengeId, @FieldMap Map<String, String> paramsMap) {
        // The posted fields are not echoed back, so the reply is a newly mocked message whatever
        // text was sent.
        return Observable.just(Messages.Message.mock());
    }

    @Override
    public Observable<Messages> getGroupMessages(@Path("groupId") long groupId, Map<String, String> objectMap) {
        // Builds the same ten-copy list as getChallengeMessages. groupId and objectMap are
        // ignored, so every group shows identical messages.
        return Observable.just(Messages.Message.mock()).repeat(10).toList().flatMap(new Func1<List<Messages.Message>, Observable<Messages>>() {
            @Override
            public Observable<Messages> call(List<Messages.Message> messageList) {
                return Observable.just(new Messages(messageList));
            }
        });
    }

    @Override
    public Observable<Messages.Message> postGroupMessage(@Path("groupId") long groupId, @FieldMap Map<String, String> map) {
        return Observable.just(Messages.Message.mock());
    }

    @Override
    public Observable<Messages> getEventMessages(@Path("eventId") long eventId, @QueryMap Map<String, String> paramsMap) {
        // Same construction again for events, so the three message feeds differ only in the
        // arguments they ignore.
        return Observable.just(Messages.Message.mock()).repeat(10).toList().flatMap(new Func1<List<Messages.Message>, Observable<Messages>>() {
            @Override
            public Observable<Messages> call(List<Messages.Message> messageList) {
                return Observable.just(new Messages(messageList));
            }
        });
    }

    @Override
    public Observable<Messages.Message> postEventMessage(@Path("eventId") long eventId, @FieldMap Map<String, String> map) {
        return Observable.just(Messages.Message.mock());
    }

    @Override
    public Observable<Void> deleteMessage(@Path("id") String messageId) {
        // Completes at once, and a later getMessage still returns a message, since the deletion is
        // not recorded.
        return Observable.empty();
    }

    @Override
    public Observable<Messages.Message> getMessage(@Path("id") long messageId) {
        return Observable.just(Messages.Message.mock());
    }
    @Override
    public Observable<V3UserProfile> getV3CurrentUser() {
        // Both this read and patchUser answer from V3UserProfile.mockCurrent(), so the fields sent
        // in a patch never appear in the returned profile.
        return Observable.just(V3UserProfile.mockCurrent());
    }

    @Override
    public Observable<V3UserProfile> patchUser(@Path("userId") long userId, @FieldMap Map<String, Object> fields) {
        return Observable.just(V3UserProfile.mockCurrent());
    }

    @Override
    public Observable<Groups> getGroups(@Query("joined_by") Long currentUserId, @Query("not_joined_by") Long anotherUserId, @Query("name") String name, @Query("page") int page, @Query("per_page") int perPage) {
        // Ten references to one mocked group are collected and wrapped in a new Groups, with its
        // current user id set to 1 and its groups field assigned the list directly. The joined_by,
        // not_joined_by, name and paging filters are all ignored, so page 3 with perPage 5 still
        // yields ten groups.
        return Observable.just(Groups.Group.mock("AnyGroup")).repeat(10).toList().flatMap(new Func1<List<Groups.Group>, Observable<Groups>>() {
            @Override
            public Observable<Groups> call(List<Groups.Group> groupsList) {
                Groups groups = new Groups();
                // Fixed at 1 whatever currentUserId the caller passed, so any code comparing
                // against the current user id sees 1.
                groups.setCurrentUserId(1L);
                groups.groups = groupsList;
                return Observable.just(groups);
            }
        });
    }

    @Override
    public Observable<Groups> getGroups(@QueryMap Map<String, Object> fields) {
        // Map-based overload of the same query, building the identical ten-group result.
        return Observable.just(Groups.Group.mock("AnyGroup")).repeat(10).toList().flatMap(new Func1<List<Groups.Group>, Observable<Groups>>() {
            @Override
            public Observable<Groups> call(List<Groups.Group> groupsList) {
                Groups groups = new Groups();
                groups.setCurrentUserId(1L);
                groups.groups = groupsList;
                return Observable.just(groups);
            }
        });
    }

    @Override
    public Observable<Groups.Group> createNewGroup(@FieldMap Map<String, String> postBody) {
        // None of postBody is echoed, and create, patch and the group searches all use the same
        // mock("AnyGroup") factory call.
        return Observable.just(Groups.Group.mock("AnyGroup"));
    }

    @Override
    public Observable<Groups.Group> patchGroup(@Path("groupId") long groupId, @FieldMap Map<String, Object> fields) {

        return Observable.just(Groups.Group.mock("AnyGroup"));
    }

    @Override
    public Observable<Void> joinGroup(@Path("groupId") long groupId, @FieldMap Map<String, String> map) {
        // Completes without items, and a later getGroups is unchanged because joining stores
        // nothing.
        return Observable.empty();
    }

    @Override
    public Observable<Void> deleteGroup(@Path("groupId") long groupId, @Path("userId") long userId) {

        return Observable.empty();
    }

    @Override
    public Observable<GroupMembersResponse> getGroupMembers(@QueryMap Map<String, Object> fields) {
        //TODO add mock code here.
        return null;
    }

    @Override
    public Observable<Event> getCreateNewEventJson(@Body EventParam eventParam) {
        // The JSON-body create, the field-map create and updateEvent all pass 1 to
        // Event.mockEvent, while sendInvitation passes 0 and getEvent passes 5. The events handed
        // out therefore differ by that argument alone, never by eventParam or fields.
        return Observable.just(Event.mockEvent(1));
    }

    @Override
    public Observable<Event> createNewEvent(@FieldMap Map<String, Object> fields) {
        return Observable.just(Event.mockEvent(1));
    }

    @Override
    public Observable<Event> updateEvent(@Path("eventId") long eventId, @FieldMap Map<String, Object> fields) {
        // eventId is not used, so the updated event comes from the same factory argument as a
        // newly created one.
        return Observable.just(Event.mockEvent(1));
    }

    @Override
    public Observable<Void> deleteEvent(@Path("eventId") long eventId) {
        return Observable.empty();
    }

    @Override
    public Observable<BestWeek> getBestWeek(@Path("userId") long userId,
                                            @Path("goalType") String goalType,
                                            @Path("goalId") long goalId) {
        // userId, goalType and goalId are ignored, so every goal type gets the same
        // BestWeek.mock() result.
        return Observable.just(BestWeek.mock());
    }

    @Override
    public Observable<Goal.LatestGoal> getLatestGoal() {
        // Always the cancelled-goal mock, so anything driven by the latest goal sees only that
        // state under this service.
        return Observable.just(Goal.LatestGoal.mockCancelledLatestGoal());
    }

    @Override
    public Observable<Groups> getGroupsByName(@Query("page") int page, @Query("per_page") int perPage,
                                              @Query("name") String name) {
        // A third copy of the ten-group construction. name is not matched, so a search for any
        // text returns the same ten mocked groups.
        return Observable.just(Groups.Group.mock("AnyGroup")).repeat(10).toList().flatMap(new Func1<List<Groups.Group>, Observable<Groups>>() {
            @Override
            public Observable<Groups> call(List<Groups.Group> groupsList) {
                Groups groups = new Groups();
                groups.setCurrentUserId(1L);
                groups.groups = groupsList;
                return Observable.just(groups);
            }
        });
    }

    @Override
    public Observable<Event> sendInvitation(@Path("eventId") long eventId, @FieldMap Map<String, String> invitationMap,
                                      @Query(value = "groupIds", encodeValue = true) List<Long> groupIds) {
        // invitationMap and groupIds are dropped, and a new event is built from factory argument 0
        // on each call.
        return Observable.just(Event.mockEvent(0));
    }

    @Override
    public Observable<Challenge> createStepsChallenge(@FieldMap Map<String, Object> fields) {
        // Creation returns Challenge.mock(0) while getChallenge returns Challenge.mock(1), so a
        // created challenge and a fetched one come from different factory arguments.
        return Observable.just(Challenge.mock(0));
    }

    @Override
    public Observable<Void> joinChallenge(@Path("eventId") long eventId, @FieldMap Map<String, String> map) {
        // Completes empty, like the leave and delete calls that follow.
        return Observable.empty();
    }

    @Override
    public Observable<Void> leaveChallenge(@Path("challengeId") long challengeId, @Path("userId") long userId) {
        return Observable.empty();
    }

    @Override
    public Observable<Void> deleteChallenge(@Path("challengeId") long challengeId) {
        return Observable.empty();
    }

    @Override
    public Observable<Challenge> editStepsChallenge(@Path("challengeId") long challengeId, @FieldMap Map<String, Object> fields) {
        // Builds the whole Challenges mock and takes index 0, so it needs allChallenges to hold at
        // least one entry. With an empty list, get(0) would throw IndexOutOfBoundsException inside
        // this call, before any Observable exists.
        return Observable.just(Challenges.mock().allChallenges.get(0));
    }

    @Override
    public Observable<Awards> getAwards(@Path("challengeId") long challengeId) {
        // Awards.mock() and Award.mock(1) are separate factory calls, so nothing here ties the
        // award from showAward to an entry in this list.
        return Observable.just(Awards.mock());
    }

    @Override
    public Observable<Award> showAward(@Path("challengeId") long challengeId, @Path("awardId") long awardId) {
        return Observable.just(Award.mock(1));

    }

    @Override
    public Observable<Award> updateAwardIncentive(@Path("challengeId") long challengeId, @Path("awardId") long awardId, @FieldMap Map<String, Object> fields) {
        // Incentive and user-award updates return the same Award.mock(1) as showAward and ignore
        // their field maps.
        return Observable.just(Award.mock(1));
    }

    @Override
    public Observable<Award> updateUsersAward(@Path("challengeId") long challengeId, @Path("awardId") long awardId, @FieldMap() Map<String, Object> fieldMap) {
        return Observable.just(Award.mock(1));
    }

    @Override
    public Observable<Challenges> getChallenges(@QueryMap() Map<String, Object> fieldMap) {
        // fieldMap filters are ignored, so every query returns the full mocked collection.
        return Observable.just(Challenges.mock());
    }

    @Override
    public Observable<Leaderboards> getLeaderboard(@Path("challengeId") long challengeId, @Query("page") int page, @Query("per_page") int perPage) {
        // The only method whose arguments shape its answer: page and perPage go straight into
        // Leaderboards.mock, so page 2 with perPage 20 arrives as mock(2, 20).
        return Observable.just(Leaderboards.mock(page, perPage));
    }

    @Override
    public Observable<Challenge> createPhotoChallenge(@FieldMap Map<String, Object> fieldsMap) {
        // Photo challenge create, edit and complete all return index 0 of Challenges.mock(), the
        // same entry editStepsChallenge returns.
        return Observable.just(Challenges.mock().allChallenges.get(0));
    }

    @Override
    public Observable<Challenge> editPhotoChallenge(@Path("challengeId") long challengeId, @FieldMap Map<String, Object> fields) {
        return Observable.just(Challenges.mock().allChallenges.get(0));
    }

    @Override
    public Observable<Void> deletePhoto(@Path("challengeId") long challengeId, @Path("photoId") long photoId) {
        return Observable.empty();
    }

    @Override
    public Observable<Challenge> completePhotoChallenge(@Path("challengeId") long challengeId, @Body Challenge fields) {
        // The Challenge body sent in is ignored rather than echoed.
        return Observable.just(Challenges.mock().allChallenges.get(0));
    }

    @Override
    public Observable<Photo> getPhotos(@Path("challengeId") long challengeId, @Query("page") int page, @Query("per_page") int perPage) {
        // page and perPage are ignored here, unlike in getLeaderboard.
        return Observable.just(Photo.mock());
    }

    @Override
    public Observable<Photo.Entry> getRandomPhoto(@Path("challengeId") long challengeId) {
        // Random and posted photos are both index 0 of Photo.mock().photos, so the random pick is
        // fixed and a posted photoUrl is not reflected. get(0) requires that list to be non-empty.
        return Observable.just(Photo.mock().photos.get(0));
    }

    @Override
    public Observable<Photo.Entry> postPhoto(@Path("challengeId") long challengeId, @Query("userId") long userId, @Query("photoUrl") String photoUrl) {
        return Observable.just(Photo.mock().photos.get(0));
    }

    @Override
    public Observable<Void> sendInvitationToChallenge(@Path("challengeId") long challengeId, @Field(value = "groupIds[]", encodeValue = true) List<Long> groupIds) {
        // groupIds are not read, and the call completes with no item.
        return Observable.empty();
    }

    @Override
    public Observable<Challenge> getChallenge(@Path("challengeId") long challengeId) {
        return Observable.just(Challenge.mock(1));
    }

    @Override
    public Observable<DeviceTokenResponse> sendDeviceToken(@Path("userId") long userId, @Field("deviceId") String deviceId, @Field("registrationId") String registrationId) {
        // deviceId and registrationId are not kept anywhere.
        return Observable.just(new DeviceTokenResponse());
    }

    @Override
    public Observable<Bank> getBank(@Path("id") String bankAccountID) {
        // bankAccountID is ignored, and the Bank is default-constructed.
        return Observable.just(new Bank());
    }

    @Override
    public Observable<Step> logSteps(@Path("userId") long userId, @Field("amount") int amount, @Field("source") String source, @Field("occurredOn") Date occurredOn) {
        // Date overload of logSteps, answering like the String one.
        return Observable.just(new Step());
    }

    @Override
    public Observable<Void> saveUser(@Path("userId") long userId, @FieldMap Map<String, String> objectMap) {
        // Completes empty, and a following getV3CurrentUser still returns mockCurrent().
        return Observable.empty();
    }

    @Override
    public Observable<ChangePasswordResponse> setUserPassword(@Body ChangePasswordRequest request) {
        // The request body is not inspected, so any old or new password yields
        // ChangePasswordResponse.mock().
        return Observable.just(ChangePasswordResponse.mock());
    }

    @Override
    public Observable<Goal.GoalEntry> createEatMoveSleepGoal(@Path("userId") long userId,
                                                             @Field("startDate") Date startDate,
                                                             @Field("endDate") Date endDate,
                                                             @Field("targetWeight") double goalWeight) {
        // Each of the three create-goal calls returns a new default GoalEntry. The dates and
        // goalWeight are dropped, so an endDate before startDate is not rejected.
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Goal.GoalEntry> createStressReductionGoal(@Path("userId") long userId,
                                                                @Field("startDate") Date startDate,
                                                                @Field("endDate") Date endDate,
                                                                @Field("targetWeight") double goalWeight) {
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Goal.GoalEntry> createWeightLossGoal(@Path("userId") long userId,
                                                           @Field("startDate") Date startDate,
                                                           @Field("endDate") Date endDate,
                                                           @Field("targetWeight") double goalWeight) {
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Goal.GoalEntry> cancelEatMoveSleepGoal(@Path("userId") long userId, @Path("goalId") int id) {
        // Cancelling returns a default GoalEntry, and only getLatestGoal hands out the
        // cancelled-goal mock.
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Goal.GoalEntry> cancelStressReductionGoal(@Path("userId") long userId, @Path("goalId") int id) {
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Goal.GoalEntry> cancelWeightLossGoal(@Path("userId") long userId, @Path("goalId") int id) {
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Events> getEvents(@QueryMap() Map<String, Object> fieldMap) {
        // Returns Events.mock() whatever fieldMap holds.
        return Observable.just(Events.mock());
    }

    @Override
    public Observable<Event> getEvent(@Path("eventId") long eventId) {
        // eventId is ignored, so any id gives the event built from argument 5.
        return Observable.just(Event.mockEvent(5));
    }

    @Override
    public Observable<Void> patchEventRSVP(@Path("eventId") long eventId, @Body Event.RSVPParameter request) {
        // RSVP and check-in bodies are not stored, and both calls complete empty.
        return Observable.empty();
    }

    @Override
    public Observable<Void> patchEventCheckIn(@Path("eventId") long eventId, @Body Event.CheckInParameter checkIn) {
        return Observable.empty();
    }

    @Override
    public Observable<Interest> getInterests(@Path("userId") long userId) {
        // Interest.mock() is rebuilt on every call, and getInterest and addInterest take its index
        // 0. interestId and id therefore have no effect, and the interests list must be non-empty.
        return Observable.just(Interest.mock());
    }

    @Override
    public Observable<Interest.Entry> getInterest(@Path("userId") long userId, @Path("interestId") int interestId) {
        return Observable.just(Interest.mock().interests.get(0));
    }

    @Override
    public Observable<Interest.Entry> addInterest(@Path("userId") long userId, @Field("id") int id) {
        return Observable.just(Interest.mock().interests.get(0));
    }

    @Override
    public Observable<Void> deleteInterest(@Path("userId") long userId, @Path("interestId") int interestId) {
        return Observable.empty();
    }

    @Override
    public Observable<LogWeightResponse> logWeight(@Path("userId") long userId, @Field("pounds") int amount) {
        // pounds arrives as an int, and its value is ignored.
        return Observable.just(new LogWeightResponse());
    }

    @Override
    public Observable<Goal.GoalEntry> logWeightLossGoal(@Path("userId") long userId,
                                                        @Field("startDate") Date startDate,
                                                        @Field("targetWeight") int targetWeight) {
        // Returns a default GoalEntry, dropping startDate and targetWeight.
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Goal.GoalEntry> getWeightLossGoal(@Path("userId") long userId, @Path("id") long goalId) {
        return Observable.just(new Goal.GoalEntry());
    }

    @Override
    public Observable<Goal.ActivityByDateResponse> getActivityByDate(@Path("userId") long userId,
                                                                     @Query("page") int page,
                                                                     @Query("perPage") int perPage,
                                                                     @Query("startDate") Date startDate,
                                                                     @Query("endDate") Date endDate) {
        // The by-date reads for activity, sleep, stress, weight, meals and water each return their
        // own class's mock(). Page, perPage and the date range are ignored, so page 5 of a one-day
        // range returns the same data as page 1 of a year.
        return Observable.just(Goal.ActivityByDateResponse.mock());
    }

    @Override
    public Observable<Goal.SleepsByDateResponse> getSleepsByDate(@Path("userId") long userId,
                                                                 @Query("page") int page,
                                                                 @Query("perPage") int perPage,
                                                                 @Query("startDate") Date startDate,
                                                                 @Query("endDate") Date endDate) {
        return Observable.just(Goal.SleepsByDateResponse.mock());

    }

    @Override
    public Observable<Goal.StressesByDateResponse> getStressesByDate(@Path("userId") long userId,
                                                                     @Query("page") int page,
                                                                     @Query("perPage") int perPage,
                                                                     @Query("startDate") Date startDate,
                                                                     @Query("endDate") Date endDate) {
        return Observable.just(Goal.StressesByDateResponse.mock());

    }

    @Override
    public Observable<Goal.WeightsByDateResponse> getWeightByDate(@Path("userId") long userId,
                                                                  @Query("page") int page,
                                                                  @Query("perPage") int perPage,
                                                                  @Query("startDate") Date startDate,
                                                                  @Query("endDate") Date endDate) {
        return Observable.just(Goal.WeightsByDateResponse.mock());
    }

    @Override
    public Observable<LogStressResponse> logStress(@Path("userId") long userId,
                                                   @Field("level") int level,
                                                   @Field("followupPerformed") boolean followupPerformed) {
        // level and followupPerformed are not validated, so any int level gives the same empty
        // response.
        return Observable.just(new LogStressResponse());
    }

    @Override
    public Observable<LogStressResponse> updateStress(@Path("userId") long userId,
                                                      @Path("id") long stressId,
                                                      @Field("level") int level,
                                                      @Field("followupPerformed") boolean followupPerformed,
                                                      @Field("stressFollowupId") int stressFollowupId) {
        // stressId and stressFollowupId are ignored, so update and log return identical empty
        // responses.
        return Observable.just(new LogStressResponse());
    }

    @Override
    public Observable<StressFollowUp> getStressFollowUp(@Query("id") int id) {
        // id is ignored, and the follow-up is default-constructed.
        return Observable.just(new StressFollowUp());
    }

    @Override
    public Observable<Goal.MealsByDateResponse> getMealsByDate(@Path("userId") long userId,
                                                               @Query("page") int page,
                                                               @Query("perPage") int perPage,
                                                               @Query("startDate") Date startDate,
                                                               @Query("endDate") Date endDate) {
        return Observable.just(Goal.MealsByDateResponse.mock());
    }

    @Override
    public Observable<Goal.WaterByDateResponse> getWatersByDate(@Path("userId") long userId,
                                                                @Query("page") int page,
                                                                @Query("perPage") int perPage,
                                                                @Query("startDate") Date startDate,
                                                                @Query("endDate") Date endDate) {
        return Observable.just(Goal.WaterByDateResponse.mock());
    }

    @Override
    public Observable<LogWaterResponse> logWater(@Path("userId") long userId, @Field("level") int level) {
        // level is ignored, and the response is default-constructed.
        return Observable.just(new LogWaterResponse());
    }

    @Override
    public Observable<LogMealResponse> saveMeal(@Path("userId") long userId, @FieldMap Map<String, String> paramMap) {
        // paramMap entries are not read, and the response is default-constructed.
        return Observable.just(new LogMealResponse());
    }
}
