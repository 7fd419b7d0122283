package com.belneno.android.network;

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
import com.belneno.android.rx.params.EventParam;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

/**
 * {@link retrofit.RestAdapter} service interface for belneno server.
 */
public interface BelnenoService {

    /**
     * Interface fields are implicitly public static final, so this single SimpleDateFormat
     * instance is shared by every caller. SimpleDateFormat keeps mutable state while formatting
     * and parsing, so calls from different threads must not overlap on it. The pattern gives a
     * zero-padded year-month-day in the default time zone.
     */
    DateFormat HISTORY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    String API_ROOT_URL = "/api";

    /**
     * This is the prefix for the version 3 endpoints. Annotation values must be compile-time
     * constants, which these concatenated String constants are. For example, V3 + USER_ROOT_URL +
     * "/waters" becomes "/v3/users/{userId}/waters".
     */
    String V3 = "/v3";

    String USER_ROOT_URL = "/users/{userId}";

    /**
     * Update user and return status only.
     *
     * @param userInfo user info.
     * @return status only.
     */
    @FormUrlEncoded
    @PUT("/users/{userId}")
    Observable<Void> saveUser(@Path("userId") final long userId,
                              @FieldMap Map<String, String> userInfo);

    @PUT("/users/current/password")
    Observable<ChangePasswordResponse> setUserPassword(@Body final ChangePasswordRequest passwordRequest);

    /**
     * Get best week information by goal type and id.
     *
     * @param goalType goal type include : weight-loss-goals,stress-reduction-goals and eat-move-sleep-goals.
     * @param goalId   goal Id.
     * @return best week information.
     */
    @GET(V3 + USER_ROOT_URL + "/{goalType}/{goalId}/best-week")
    Observable<BestWeek> getBestWeek(
            @Path("userId") final long userId,
            @Path("goalType") final String goalType,
            @Path("goalId") final long goalId);

    /**
     * Get latest goal of the current user.
     *
     * @return the latest goal.
     */
    @GET(V3 + "/users/current/latest-goal")
    Observable<Goal.LatestGoal> getLatestGoal();

    /**
     * Log the water.
     *
     * @param value water level of that day.
     * @return the log response.
     */
    @FormUrlEncoded
    @POST(V3 + USER_ROOT_URL + "/waters")
    Observable<LogWaterResponse> logWater(
            @Path("userId") final long userId,
            @Field("level") final int value);

    /**
     * Get watersByDate.
     *
     * @param startDate the start date.
     * @param endDate   the end date.
     * @return the waterByDateResponse.
     */
    @GET(V3 + USER_ROOT_URL + "/waters/day")
    Observable<Goal.WaterByDateResponse> getWatersByDate(@Path("userId") final long userId,
                                                         @Query("page") final int page,
                                                         @Query("perPage") final int perPage,
                                                         @Query("startDate") final Date startDate,
                                                         @Query("endDate") final Date endDate);

    /**
     * Get activitiesByDate.
     *
     * @param startDate the start date.
     * @param endDate   the end date.
     * @return the activityByDateResponse.
     */
    @GET(V3 + USER_ROOT_URL + "/activities/day")
    Observable<Goal.ActivityByDateResponse> getActivityByDate(@Path("userId") final long userId,
                                                              @Query("page") final int page,
                                                              @Query("perPage") final int perPage,
                                                              @Query("startDate") final Date startDate,
                                                              @Query("endDate") final Date endDate);

    /**
     * Log the activity.
     *
     * @param value activity intensity of that day.
     * @return the log response.
     */
    @FormUrlEncoded
    @POST(V3 + USER_ROOT_URL + "/activities")
    Observable<LogActivityResponse> logActivity(
            @Path("userId") final long userId,
            @Field("intensity") final int value);

    /**
     * Create or update the device token for push notifications.
     *
     * @param deviceToken for the notification service.
     * @param deviceId    the id of the specific device.
     * @return the device token response.
     */
    @FormUrlEncoded
    @POST(V3 + USER_ROOT_URL + "/android-device")
    Observable<DeviceTokenResponse> sendDeviceToken(@Path("userId") final long userId,
                                                    @Field("deviceId") final String deviceId,
                                                    @Field("registrationId") final String deviceToken);

    /**
     * Get weightsByDate.
     *
     * @param startDate the start date.
     * @param endDate   the end date.
     * @return the weightByDateResponse.
     */
    @GET(V3 + USER_ROOT_URL + "/weights/day")
    Observable<Goal.WeightsByDateResponse> getWeightByDate(@Path("userId") final long userId,
                                                           @Query("page") final int page,
                                                           @Query("perPage") final int perPage,
                                                           @Query("startDate") final Date startDate,
                                                           @Query("endDate") final Date endDate);

    /**
     * Get mealsByDate.
     *
     * @param startDate the start date.
     * @param endDate   the end date.
     * @return the mealsByDateResponse.
     */
    @GET(V3 + USER_ROOT_URL + "/meals/day")
    Observable<Goal.MealsByDateResponse> getMealsByDate(@Path("userId") final long userId,
                                                        @Query("page") final int page,
                                                        @Query("perPage") final int perPage,
                                                        @Query("startDate") final Date startDate,
                                                        @Query("endDate") final Date endDate);

    /**
     * Get sleepsByDate.
     *
     * @param startDate the start date.
     * @param endDate   the end date.
     * @return the sleepsByDateResponse.
     */
    @GET(V3 + USER_ROOT_URL + "/sleeps/day")
    Observable<Goal.SleepsByDateResponse> getSleepsByDate(@Path("userId") final long userId,
                                                          @Query("page") final int page,
                                                          @Query("perPage") final int perPage,
                                                          @Query("startDate") final Date startDate,
                                                          @Query("endDate") final Date endDate);

    /**
     * Get stressesByDate.
     *
     * @param startDate the start date.
     * @param endDate   the end date.
     * @return the stressesByDateResponse.
     */
    @GET(V3 + USER_ROOT_URL + "/stresses/day")
    Observable<Goal.StressesByDateResponse> getStressesByDate(@Path("userId") final long userId,
                                                              @Query("page") final int page,
                                                              @Query("perPage") final int perPage,
                                                              @Query("startDate") final Date startDate,
                                                              @Query("endDate") final Date endDate);

    /**
     * Get weight loss goal.
     *
     * @param userId The users id
     * @param goalId The goal id
     * @return the goal.
     */
    @GET("/v3/users/{userId}/weight-loss-goals/{goalId}")
    Observable<Goal.GoalEntry> getWeightLossGoal(@Path("userId") final long userId,
                                                 @Path("goalId") final long goalId);

    /**
     * goalId is an int here, while getWeightLossGoal takes a long, so ids above Integer.MAX_VALUE
     * cannot be passed. A non-2xx status reaches subscribers through onError as a RetrofitError.
     */
    @DELETE("/v3/users/{userId}/eat-move-sleep-goals/{goalId}")
    Observable<Goal.GoalEntry> cancelEatMoveSleepGoal(@Path("userId") final long userId,
                                                      @Path("goalId") final int goalId);

    /**
     * goalId has the same 32-bit int range as in cancelEatMoveSleepGoal.
     */
    @DELETE("/v3/users/{userId}/stress-reduction-goals/{goalId}")
    Observable<Goal.GoalEntry> cancelStressReductionGoal(@Path("userId") final long userId,
                                                         @Path("goalId") final int goalId);

    /**
     * This deletes at the path getWeightLossGoal reads, but here goalId must fit in an int.
     */
    @DELETE("/v3/users/{userId}/weight-loss-goals/{goalId}")
    Observable<Goal.GoalEntry> cancelWeightLossGoal(@Path("userId") final long userId,
                                                    @Path("goalId") final int goalId);

    @FormUrlEncoded
    @POST("/v3/users/{userId}/eat-move-sleep-goals")
    Observable<Goal.GoalEntry> createEatMoveSleepGoal(@Path("userId") final long userId,
                                                      @Field("startDate") final Date startDate,
                                                      @Field("endDate") final Date endDate,
                                                      @Field("targetWeight") final double goal);

    /**
     * This posts to the same endpoint as createWeightLossGoal but sends no endDate. The int target
     * has no decimal part, so 150 becomes "150".
     */
    @FormUrlEncoded
    @POST("/v3/users/{userId}/weight-loss-goals")
    Observable<Goal.GoalEntry> logWeightLossGoal(@Path("userId") final long userId,
                                                 @Field("startDate") final Date startDate,
                                                 @Field("targetWeight") final int goal);

    /**
     * This posts to the same path as logWeightLossGoal, and the two differ only in the fields
     * sent. Dates and the double are converted as in createEatMoveSleepGoal.
     */
    @FormUrlEncoded
    @POST("/v3/users/{userId}/weight-loss-goals")
    Observable<Goal.GoalEntry> createWeightLossGoal(@Path("userId") final long userId,
                                                    @Field("startDate") final Date startDate,
                                                    @Field("endDate") final Date endDate,
                                                    @Field("targetWeight") final double goal);

    /**
     * The stress target is also posted under the field name targetWeight. Renaming the field
     * changes what the server receives.
     */
    @FormUrlEncoded
    @POST("/v3/users/{userId}/stress-reduction-goals")
    Observable<Goal.GoalEntry> createStressReductionGoal(@Path("userId") final long userId,
                                                         @Field("startDate") final Date startDate,
                                                         @Field("endDate") final Date endDate,
                                                         @Field("targetWeight") final double goal);

    /**
     * Mark user complete the challenge
     */
    @PATCH(V3 + "/photo-challenges/{challengeId}/complete")
    Observable<Challenge>
    completePhotoChallenge(@Path("challengeId") long challengeId, @Body Challenge photoChallenge);

    /**
     * get single award user won
     */
    @GET(V3 + "/challenges/{challengeId}/awards/{awardId}")
    Observable<Award> showAward(@Path("challengeId") long challengeId, @Path("awardId") long awardId);

    /**
     * assign award to current user
     */
    @FormUrlEncoded
    @PATCH(V3 + "/challenges/{challengeId}/awards/{awardId}/give")
    Observable<Award>
    updateUsersAward(@Path("challengeId") long challengeId, @Path("awardId") long awardId, @FieldMap Map<String, Object> awardIncentive);

    /**
     * update given award.
     */
    @FormUrlEncoded
    @PATCH(V3 + "/challenges/{challengeId}/awards/{awardId}")
    Observable<Award>
    updateAwardIncentive(@Path("challengeId") long challengeId, @Path("awardId") long awardId, @FieldMap Map<String, Object> awardIncentive);


    /**
     * [API] - Get groups by query parameters.
     *
     * @param joined_by     the user_id who must joined the group.
     * @param not_joined_by User ID who must not joined the group.
     * @param group_name    name match on groups.
     * @param page          indicate the page number you wish to view
     * @param per_page      How many groups per page
     * @return object include group entry.
     */
    @GET(V3 + "/groups")
    Observable<Groups> getGroups(@Query("joined_by") Long joined_by,
                                 @Query("not_joined_by") Long not_joined_by,
                                 @Query("name") String group_name,
                                 @Query("page") int page,
                                 @Query("per_page") int per_page);

    /**
     * [API] - Get group by name.
     *
     * @param page       indicate the page number you wish to view
     * @param per_page   How many groups per page
     * @param group_name name match on groups.
     * @return object include group entry.
     */
    @GET(V3 + "/groups")
    Observable<Groups> getGroupsByName(@Query("page") int page,
                                       @Query("per_page") int per_page,
                                       @Query("name") String group_name);

    /**
     * [API] - Get groups by query parameters.
     *
     * @param queryParameters the query parameters.
     * @return object include group entry.
     */
    @GET(V3 + "/groups")
    Observable<Groups> getGroups(@QueryMap Map<String, Object> queryParameters);

    /**
     * [API] - Join the group.
     *
     * @param groupId the group id
     */
    @FormUrlEncoded
    @POST(V3 + "/groups/{groupId}/users/")
    Observable<Void> joinGroup(@Path("groupId") final long groupId,
                               @FieldMap Map<String, String> params);

    /**
     * [API] - Leave the group.
     *
     * @param groupId the group id
     * @param userId  the user id
     */
    @DELETE(V3 + "/groups/{groupId}/users/{userId}")
    Observable<Void> deleteGroup(@Path("groupId") final long groupId,
                                 @Path("userId") final long userId);

    /**
     * Create a new group
     */
    @FormUrlEncoded
    @POST(V3 + "/groups")
    Observable<Groups.Group> createNewGroup(@FieldMap Map<String, String> param);

    /**
     * Map values are sent as their toString(), and entries with null values are dropped, so
     * putting null in the map does not send an empty field.
     */
    @FormUrlEncoded
    @PATCH(V3 + "/groups/{groupId}")
    Observable<Groups.Group> patchGroup(@Path("groupId") final long groupId,
                                        @FieldMap Map<String, Object> paramMap);

    /**
     * Create a new photo challenge.
     *
     * @param paramMap the field map
     * @return photo challenge entry
     */
    @FormUrlEncoded
    @POST(V3 + "/photo-challenges")
    Observable<Challenge> createPhotoChallenge(@FieldMap Map<String, Object> paramMap);

    /**
     * Create a new steps challenge.
     *
     * @param paramMap the field map
     * @return step challenge.
     */
    @FormUrlEncoded
    @POST(V3 + "/steps-challenges")
    Observable<Challenge> createStepsChallenge(@FieldMap Map<String, Object> paramMap);

    /**
     * Edit photo challenge.
     *
     * @param paramMap the field map
     * @return photo challenge entry
     */
    @FormUrlEncoded
    @PATCH(V3 + "/photo-challenges/{challengeId}")
    Observable<Challenge> editPhotoChallenge(@Path("challengeId") final long challengeId, @FieldMap Map<String, Object> paramMap);

    /**
     * Edit steps challenge.
     *
     * @param paramMap the field map
     * @return step challenge.
     */
    @FormUrlEncoded
    @PATCH(V3 + "/steps-challenges/{challengeId}")
    Observable<Challenge> editStepsChallenge(@Path("challengeId") long challengeId, @FieldMap Map<String, Object> paramMap);

    /**
     * Get a challenge by id.
     *
     * @return object include entry.
     */
    @GET(V3 + "/challenges/{id}")
    Observable<Challenge> getChallenge(@Path("id") final long id);

    /**
     * [API]- Get challenges by params
     *
     * @param paramsMap the query map
     * @return object include entry.
     */
    @GET(V3 + "/challenges")
    Observable<Challenges> getChallenges(@QueryMap Map<String, Object> paramsMap);

    @GET(V3 + "/challenges/{challengeId}/awards")
    Observable<Awards> getAwards(@Path("challengeId") final long challengeId);


    /**
     * Delete a challenge
     */
    @DELETE(V3 + "/challenges/{challengeId}")
    Observable<Void> deleteChallenge(@Path("challengeId") final long challengeId);

    /**
     * Message
     */

    /**
     * Send a message to a group's chat
     *
     * @param groupId The group id
     */
    @FormUrlEncoded
    @POST(V3 + "/groups/{groupId}/messages")
    Observable<Messages.Message> postGroupMessage(@Path("groupId") final long groupId,
                                                  @FieldMap Map<String, String> fields);

    /**
     * @param groupId The group id
     */
    @GET(V3 + "/groups/{groupId}/messages")
    Observable<Messages> getGroupMessages(@Path("groupId") final long groupId,
                                          @QueryMap Map<String, String> params);


    @FormUrlEncoded
    @POST(V3 + "/events/{eventId}/messages")
    Observable<Messages.Message> postEventMessage(@Path("eventId") final long eventId,
                                                  @FieldMap Map<String, String> fields);

    @GET(V3 + "/events/{id}/messages")
    Observable<Messages> getEventMessages(@Path("id") final long id,
                                          @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST(V3 + "/challenges/{id}/messages")
    Observable<Messages.Message> postChallengeMessage(@Path("id") final long challengeId,
                                                      @FieldMap Map<String, String> fields);

    @GET(V3 + "/challenges/{id}/messages")
    Observable<Messages> getChallengeMessages(@Path("id") final long challengeId,
                                              @QueryMap Map<String, String> fields);

    @GET(V3 + "/messages/{id}")
    Observable<Messages.Message> getMessage(@Path("id") final long messageId);

    /**
     * Unlike getMessage, this takes the id as a String. Retrofit URL-encodes it before
     * substituting it into the path, so a "/" inside it does not add a path segment.
     */
    @DELETE(V3 + "/messages/{id}")
    Observable<Void> deleteMessage(@Path("id") final String messageId);

    /**
     * This deletes the participation resource that joinChallenge posts to, addressed by challenge
     * and user.
     */
    @DELETE(V3 + "/challenges/{challengeId}/participations/{userId}")
    Observable<Void> leaveChallenge(@Path("challengeId") final long challengeId,
                                    @Path("userId") final long userId);

    /**
     * Nothing is sent until the Observable is subscribed, and each subscription sends its own
     * POST, so subscribing twice sends the join twice.
     */
    @FormUrlEncoded
    @POST(V3 + "/challenges/{challengeId}/participations")
    Observable<Void> joinChallenge(@Path("challengeId") final long challengeId,
                                   @FieldMap Map<String, String> fields);

    @GET(V3 + "/users/{userId}/wearables")
    Observable<Wearables> getWearables(@Path("userId") final long userId);

    /**
     * The wearable is posted as the form field wearableType, and the created entry is returned.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/wearables")
    Observable<Wearables.Entry> postWearable(@Path("userId") final long userId,
                                             @Field("wearableType") String wearable);

    @GET(V3 + "/users/{userId}/wearables/{id}")
    Observable<Wearables.Entry> getWearable(@Path("userId") final long userId,
                                            @Path("id") final int id);

    @DELETE(V3 + "/users/{userId}/wearables/{id}")
    Observable<Void> deleteWearable(@Path("userId") final long userId,
                                    @Path("id") final int id);

    /**
     * "active" is a literal path segment. getWearable cannot produce it, because its id is an int.
     */
    @GET(V3 + "/users/{userId}/wearables/active")
    Observable<Wearables.Entry> getActiveWearable(@Path("userId") final long userId);

    @GET(V3 + "/users/{userId}/interests")
    Observable<Interest> getInterests(@Path("userId") final long userId);

    @GET(V3 + "/users/{userId}/interests/{interestId}")
    Observable<Interest.Entry> getInterest(@Path("userId") final long userId,
                                           @Path("interestId") final int interestId);

    /**
     * The interest id is posted as the form field "id", while the user comes from the path.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/interests")
    Observable<Interest.Entry> addInterest(@Path("userId") final long userId,
                                           @Field("id") final int interestId);

    @DELETE(V3 + "/users/{userId}/interests/{interestId}")
    Observable<Void> deleteInterest(@Path("userId") final long userId,
                                    @Path("interestId") final int interestId);

    @POST(V3 + "/events")
    Observable<Event> getCreateNewEventJson(@Body final EventParam param);

    /**
     * [API] - Get events by query parameters.
     *
     * @param queryParameters the query parameters.
     * @return object include event entry
     */
    @GET(V3 + "/events")
    Observable<Events> getEvents(@QueryMap Map<String, Object> queryParameters);

    @GET(V3 + "/events/{id}")
    Observable<Event> getEvent(@Path("id") final long eventId);

    @DELETE(V3 + "/events/{id}")
    Observable<Void> deleteEvent(@Path("id") final long eventId);

    /**
     * This is the form-encoded twin of getCreateNewEventJson. Entries with null values are left
     * out of the form, and a null key makes Retrofit throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST(V3 + "/events")
    Observable<Event> createNewEvent(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @PATCH(V3 + "/events/{id}")
    Observable<Event> updateEvent(@Path("id") final long eventId,
                                  @FieldMap Map<String, Object> params);

    /**
     * Retrofit adds one form field per list element, so groupIds [3, 7] go out as
     * groupIds%5B%5D=3&groupIds%5B%5D=7, with the brackets form-encoded. Null elements are
     * skipped, and an empty or null list sends no groupIds[] field. Entries in fieldMap are sent
     * alongside the list, not merged with it.
     */
    @FormUrlEncoded
    @POST(V3 + "/events/{id}/send-invitation")
    Observable<Event> sendInvitation(@Path("id") final long eventId,
                                     @FieldMap Map<String, String> fieldMap,
                                     @Field("groupIds[]") List<Long> groupIds);

    /**
     * The list is encoded as in sendInvitation: one groupIds[] field per non-null element, and
     * none for an empty list.
     */
    @FormUrlEncoded
    @POST(V3 + "/challenges/{challengeId}/invitations")
    Observable<Void> sendInvitationToChallenge(@Path("challengeId") final long challengeId,
                                               @Field("groupIds[]") List<Long> groupIds);


    /**
     * The RSVP parameter is sent as a converter-written body, so this method takes no form fields.
     */
    @PATCH(V3 + "/events/{id}/rsvp")
    Observable<Void> patchEventRSVP(@Path("id") final long id,
                                    @Body final Event.RSVPParameter param);

    /**
     * The check-in parameter is sent as a body, in the same way as in patchEventRSVP.
     */
    @PATCH(V3 + "/events/{id}/check-in")
    Observable<Void> patchEventCheckIn(@Path("id") final long id,
                                       @Body final Event.CheckInParameter param);

    /**
     * This is overloaded with the Date version below. Here occurredOn is sent exactly as given, so
     * the caller chooses its format, for instance HISTORY_DATE_FORMAT. A bare null literal for
     * occurredOn matches both overloads and does not compile, so it must be cast to String or
     * Date.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/steps")
    Observable<Step> logSteps(@Path("userId") final long userId,
                              @Field("amount") final int amount,
                              @Field("source") final String source,
                              @Field("occurredOn") final String occurredOn);

    /**
     * This overload sends occurredOn as Date.toString(), which is different text from what the
     * String overload would send for the same moment.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/steps")
    Observable<Step> logSteps(@Path("userId") final long userId,
                              @Field("amount") final int amount,
                              @Field("source") final String source,
                              @Field("occurredOn") final Date occurredOn);

    /**
     * userId travels as a form field, not in the path. The path carries only the challenge id.
     */
    @FormUrlEncoded
    @POST(V3 + "/photo-challenges/{challengeId}/photos")
    Observable<Photo.Entry> postPhoto(@Path("challengeId") final long photoChallengeId,
                                      @Field("userId") final long userId,
                                      @Field("photoUrl") final String photoUrl);

    /**
     * The page size is sent as per_page, as in the group and leaderboard calls, whereas the /day
     * history calls send perPage. Query names go out exactly as written.
     */
    @GET(V3 + "/photo-challenges/{challengeId}/photos")
    Observable<Photo> getPhotos(@Path("challengeId") final long photoChallengeId,
                                @Query("page") final int page,
                                @Query("per_page") final int perPage);

    /**
     * "random" is a literal path segment, not a photo id.
     */
    @GET(V3 + "/photo-challenges/{challengeId}/photos/random")
    Observable<Photo.Entry> getRandomPhoto(@Path("challengeId") final long photoChallengeId);

    @DELETE(V3 + "/photo-challenges/{challengeId}/photos/{photoId}")
    Observable<Void> deletePhoto(@Path("challengeId") final long photoChallengeId,
                                 @Path("photoId") final long photoId);

    /**
     * The String id is URL-encoded into the path, as in deleteMessage.
     */
    @GET(V3 + "/banks/{id}/balance")
    Observable<Bank> getBank(@Path("id") final String id);

    /**
     * All meal fields are strings. Entries with null values are left out of the form.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/meals")
    Observable<LogMealResponse> saveMeal(
            @Path("userId") final long userId,
            @FieldMap Map<String, String> savingMealFields
    );

    /**
     * V3 API: Get GroupMembers
     *
     * @param fields the fields(parameters) in the GroupMembers request.
     * @return object include group members.
     */
    @GET(V3 + "/users")
    Observable<GroupMembersResponse> getGroupMembers(@QueryMap Map<String, Object> fields);

    /**
     * V3 API: Get leaderboard.
     *
     * @param id       the challenge id.
     * @param page     the page information.
     * @param per_page the information of each page.
     * @return object include leaderboard entry.
     */
    @GET(V3 + "/steps-challenges/{id}/leaderboard")
    Observable<Leaderboards> getLeaderboard(@Path("id") final long id,
                                            @Query("page") final int page,
                                            @Query("per_page") final int per_page);

    /**
     * V3 API: Get steps
     *
     * @param id        the user id.
     * @param startDate the start Date.
     * @param endDate   the end Date.
     * @return object include steps.
     */
    @GET(V3 + "/users/{id}/steps/day")
    Observable<Steps> getSteps(@Path("id") final long id,
                               @Query("startDate") final String startDate,
                               @Query("endDate") final String endDate);

    /**
     * V3 API: Get user goal stress_followup.
     *
     * @param id the stress_followup id.
     * @return the stress follow-up.
     */
    @GET(V3 + "/stress_followup")
    Observable<StressFollowUp> getStressFollowUp(@Query("id") final int id);

    /**
     * "current" is a literal path segment, so no user id is passed.
     */
    @GET(V3 + "/users/current")
    Observable<V3UserProfile> getV3CurrentUser();

    /**
     * V3 API: Update the stress.
     *
     * @param stress             value for stress level.
     * @param followupPerformed  check whether to display follow-up questions.
     * @param stressFollowupId   value of the follow-up question.
     * @return the updated stress.
     */
    @FormUrlEncoded
    @PATCH(V3 + "/users/{userId}/stresses/{id}")
    Observable<LogStressResponse> updateStress(@Path("userId") final long userId,
                                               @Path("id") final long id,
                                               @Field("level") final int stress,
                                               @Field("followupPerformed") final boolean followupPerformed,
                                               @Field("stressFollowupId") final int stressFollowupId);

    /**
     * V3 API: Log the stress.
     *
     * @param stress             value for stress level.
     * @param followupPerformed  check whether to display follow-up questions.
     * @return the updated stress.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/stresses")
    Observable<LogStressResponse> logStress(@Path("userId") final long userId,
                                            @Field("level") final int stress,
                                            @Field("followupPerformed") final boolean followupPerformed);

    /**
     * V3 API: Log the weight.
     *
     * @param weight weight in pounds.
     * @return the updated weight.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/weights")
    Observable<LogWeightResponse> logWeight(@Path("userId") final long userId,
                                            @Field("pounds") final int weight);

    /**
     * Unlike saveUser, which PUTs to /users/{userId} without the v3 prefix and returns no body,
     * this PATCH targets the v3 path and returns the updated profile. Null values in params are
     * dropped.
     */
    @FormUrlEncoded
    @PATCH(V3 + "/users/{userId}")
    Observable<V3UserProfile> patchUser(@Path("userId") final long userId,
                                        @FieldMap Map<String, Object> params);

    /**
     * V3 API: Log the sleep.
     *
     * @param well_rested the boolean for checking rested or not
     * @return the updated sleep.
     */
    @FormUrlEncoded
    @POST(V3 + "/users/{userId}/sleeps")
    Observable<LogSleepResponse> logSleep(@Path("userId") final long userId,
                                          @Field("well_rested") final boolean well_rested);
}
