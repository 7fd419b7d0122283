/*
 * Holds a challenge as mapped by Gson and passed between screens by Parceler, plus the display
 * logic built on it. challengeState() works out NOT_STARTED, IS_CALCULATING, ENDED or STARTED from
 * the dates and the isCalculating flag, then caches the result in mChallengeState. The is… checks,
 * selectPhotoWinners and the three text builders all rely on that cached state. currentUser()
 * creates an empty CurrentUser on demand, and setUserJoined keeps totalParticipating in step with
 * the participation flag. The mock helpers build sample challenges and a sample create request.
 */
package com.belneno.android.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.R;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.model.messages.WhereMessagesAre;
import com.belneno.android.network.FilterType;
import com.belneno.android.rx.params.Pagination;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.TextUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Challenge implements Comparable<Challenge>, ActionsWithMessages {

    /**
     * Extra key read by both fromParcel overloads; callers must store the wrapped challenge under
     * this key.
     */
    public static final String TAG = "Challenge";

    public long id;
    @SerializedName("allowEdit")
    public boolean allowEdit;
    /**
     * Holds one of the Type constants; hasPhotoType, hasStepsType and selectPhotoWinners compare
     * it ignoring case.
     */
    @Type
    public String type;
    @SerializedName("allowParticipation")
    public boolean allowParticipation;
    public V3UserProfile owner;
    public Company company;
    @SerializedName("endOn")
    public Date endOn;
    @SerializedName("startOn")
    public Date startOn;
    public String name;
    @SerializedName("totalParticipating")
    public int totalParticipating;
    public String description;
    @SerializedName("totalInvited")
    public int totalInvited;
    @SerializedName("daysRemaining")
    public int daysRemaining;
    @SerializedName("startsInDays")
    public int startsInDays;

    @SerializedName("isCalculating")
    public boolean isCalculating;

    @SerializedName("currentUser")
    protected CurrentUser currentUser;

    /**
     * NONE here means not yet computed; challengeState() replaces it on first use. Parcels carry
     * this field, so an unparceled challenge keeps whatever state was cached before it was
     * written.
     */
    protected ChallengeState mChallengeState = ChallengeState.NONE;

    /**
     * This and filterType are private, so the parcel wrapper reaches them by reflection under
     * these exact names.
     */
    @SerializedName("pictureUrl")
    private String pictureUrl;

    @FilterType
    private String filterType;

    public long getId() {
        return id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(final String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(final String filterType) {
        this.filterType = filterType;
    }


    /**
     * Runtime retention; marks String fields and parameters that take one of these two values.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type {
        String PHOTO = "photo";
        String STEPS = "steps";
    }

    /**
     * A paging request that adds a group id and a filter type to the base page and page size.
     */
    public static class PagingParam extends Pagination {

        private Long groupId;

        @FilterType
        private String filterType;

        public Long getGroupId() {
            return groupId;
        }

        public void setGroupId(final Long groupId) {
            this.groupId = groupId;
        }

        public String getFilterType() {
            return filterType;
        }

        public void setFilterType(final String filterType) {
            this.filterType = filterType;
        }

        public PagingParam(int page, int perPage) {
            super(page, perPage);
        }
    }

    /**
     * Fields of a create request. The constructor takes ownerId before companyId, which differs
     * from the field order.
     */
    public static class RequestParam {
        public String name;
        public String description;
        @Type
        public String type;
        public long companyId;
        public long ownerId;
        public Date startOn;
        public Date endOn;
        public String pictureUrl;

        public RequestParam(final String name, final String description, @Type final String type,
                            final Date startOn, final Date endOn, final long ownerId,
                            final long companyId, final String pictureUrl) {
            this.name = name;
            this.description = description;
            this.type = type;
            this.companyId = companyId;
            this.ownerId = ownerId;
            this.startOn = startOn;
            this.endOn = endOn;
            this.pictureUrl = pictureUrl;
        }
    }

    @Parcel
    public static class CurrentUser {
        @SerializedName("participationStatus")
        public boolean participationStatus;
        @SerializedName("totalSteps")
        public int totalSteps;
        public int rank;
        @SerializedName("totalTickets")
        public int totalTickets;

        /**
         * Sample user with rank 1, so isCurrentUserWinner is true for a challenge holding it.
         */
        public static CurrentUser mock() {
            final CurrentUser currentUser = new CurrentUser();
            currentUser.participationStatus = true;
            currentUser.rank = 1;
            currentUser.totalSteps = 45125;
            currentUser.totalTickets = 156;
            return currentUser;
        }
    }

    @Parcel
    public enum ChallengeState {
        NONE,
        NOT_STARTED,
        STARTED,
        ENDED,
        IS_CALCULATING
    }

    /**
     * Ten samples with ids 0 to 9; mock gives even ids a start in the future and odd ids a start
     * in the past.
     */
    public static List<Challenge> mockChallengeList() {
        List<Challenge> challenges = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            Challenge challenge = mock(i);
            challenges.add(challenge);
        }

        return challenges;
    }

    public static Challenge mock(final int id) {
        Challenge challenge = new Challenge();
        challenge.id = id;
        challenge.type = Type.STEPS;
        challenge.name = "Challenge #" + id;
        challenge.description = "Challenge description #" + id + TextUtil.string(R.string.sample_text);
        // The start is today shifted by id days, forward for even ids and back for odd ones. The
        // second add works on the already shifted calendar. For even ids the end is therefore
        // start plus id+5 days: id 2 runs from today+2 to today+9. For odd ids the end is start
        // plus 5−id days: id 3 runs from today−3 to today−1.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, (id % 2 == 0) ? id : 0 - id);
        challenge.startOn = calendar.getTime();

        calendar.add(Calendar.DATE, (id % 2 == 0) ? id + 5 : (0 - id) + 5);
        challenge.endOn = calendar.getTime();
        challenge.totalInvited = 10 + id;
        challenge.totalParticipating = 120 + id;

        challenge.owner = new V3UserProfile();
        challenge.owner.id = 5143L;

        challenge.company = new Company();
        challenge.company.id = 4;
        // This call also moves totalParticipating when it joins. For id 2 it goes 122 to 123; for
        // id 3 it stays 123.
        challenge.setUserJoined((id % 2) == 0);

        // Assigned straight to the private field, which only code inside the class can do; other
        // code uses setFilterType.
        challenge.filterType = "current";

        return challenge;
    }

    /**
     * Both dates use the same pattern, which has no year, so the range shows only month and day.
     */
    public final String dateRange() {
        String startString = DateUtil.dateToString("MMM dd", startOn);
        String endString = DateUtil.dateToString("MMM dd", endOn);
        return startString + " - " + endString;
    }

    /**
     * A null startOn sorts first, and two null startOn compare equal. A null other, or a null
     * other.startOn, returns 1.
     */
    @Override
    public int compareTo(final Challenge other) {
        if (startOn == null) {
            return (other != null && other.startOn == null) ? 0 : -1;
        }

        if (other == null || other.startOn == null) {
            return 1;
        }

        return startOn.compareTo(other.startOn);
    }

    /**
     * Picks text and color from the cached state. NOT_STARTED gives a gray "starts in" phrase with
     * startsInDays. STARTED gives a coral "left" phrase with daysRemaining. The other states give
     * fixed coral strings. The day counts come from those fields, not from the dates, so they show
     * whatever was set on the object.
     */
    public final SpannableString daysInfo() {
        String content = null;
        int color = 0;
        switch (challengeState()) {
            case NONE:
                break;
            case NOT_STARTED:
                color = ColorUtils.getColor(R.color.belneno_gray_bright1);
                String figure = String.format(TextUtil.quantityString(R.plurals.days_plurals, startsInDays,
                                                                      startsInDays));
                content = TextUtil.string(R.string.days_starts_in, figure);
                break;
            case STARTED:
                color = ColorUtils.getColor(R.color.belneno_coral);
                figure = String.format(TextUtil.quantityString(R.plurals.days_plurals, daysRemaining,
                                                               daysRemaining));
                content = TextUtil.string(R.string.days_left, figure);
                break;
            case IS_CALCULATING:
                color = ColorUtils.getColor(R.color.belneno_coral);
                content = TextUtil.string(R.string.completion);
                break;
            case ENDED:
                color = ColorUtils.getColor(R.color.belneno_coral);
                content = TextUtil.string(R.string.completed);
                break;
        }
        return TextUtil.createColoredText(content, color);
    }

    /**
     * Same choice of state as daysInfo, but without the surrounding phrase or color: only the
     * pluralised day count, or the completion text.
     */
    public final String shortDaysInfo() {
        String content = null;
        switch (challengeState()) {
            case NONE:
                break;
            case NOT_STARTED:
                content = String.format(TextUtil.quantityString(R.plurals.days_plurals, startsInDays,
                                                                startsInDays));
                break;
            case STARTED:
                content = String.format(TextUtil.quantityString(R.plurals.days_plurals, daysRemaining,
                                                                daysRemaining));
                break;
            case IS_CALCULATING:
                content = TextUtil.string(R.string.completion);
                break;
            case ENDED:
                content = TextUtil.string(R.string.completed);
                break;
        }
        return content;
    }

    /**
     * Label shown next to the countdown. STARTED and ENDED both map to the "ends in" label.
     */
    public final String timeStatus() {
        String timeStatus = null;
        switch (challengeState()) {
            case NONE:
                break;
            case NOT_STARTED:
                timeStatus = TextUtil.string(R.string.challenge_starts_in_label);
                break;
            case STARTED:
                timeStatus = TextUtil.string(R.string.challenge_ends_in_label);
                break;
            case IS_CALCULATING:
                timeStatus = TextUtil.string(R.string.completion);
                break;
            case ENDED:
                timeStatus = TextUtil.string(R.string.challenge_ends_in_label);
                break;
        }

        return timeStatus;
    }

    public ChallengeState challengeState() {
        // Computed only while the cache is NONE. Once set, later changes to startOn, endOn or
        // isCalculating do not change the result.
        if (mChallengeState == ChallengeState.NONE) {
            Calendar today = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // Both dates must be set: Calendar.setTime reads from the Date, so a null one throws
            // NullPointerException.
            start.setTime(startOn);
            end.setTime(endOn);
            DateUtil.setCalendarToMin(start);
            DateUtil.setCalendarToMax(end);

            // The checks run in order, so a future start outranks isCalculating, and isCalculating
            // outranks a past end. A challenge whose end has passed but that is still flagged as
            // calculating reports IS_CALCULATING, not ENDED.
            if (today.before(start)) {
                mChallengeState = ChallengeState.NOT_STARTED;
            } else if (isCalculating) {
                mChallengeState = ChallengeState.IS_CALCULATING;
            } else if (today.after(end)) {
                mChallengeState = ChallengeState.ENDED;
            } else {
                mChallengeState = ChallengeState.STARTED;
            }
        }

        return mChallengeState;
    }

    public boolean isStarted() {
        return challengeState() == ChallengeState.STARTED;
    }

    public boolean isFinished() {
        return challengeState() == ChallengeState.ENDED;
    }

    public boolean isNotStarted() {
        return challengeState() == ChallengeState.NOT_STARTED;
    }

    /**
     * type must be non-null, or the call throws NullPointerException. Matching ignores case, so
     * "PHOTO" counts too.
     */
    public boolean hasPhotoType() {
        return type.equalsIgnoreCase(Type.PHOTO);
    }

    public boolean hasStepsType() {
        return type.equalsIgnoreCase(Type.STEPS);
    }

    /**
     * Goes through currentUser(), so a challenge without user data reports false and gains an
     * empty CurrentUser as a side effect.
     */
    public boolean isUserJoined() {
        return currentUser().participationStatus;
    }

    /**
     * A missing owner gives false rather than throwing.
     */
    public boolean isOwner(final long currentUserId) {
        return owner != null && owner.id == currentUserId;
    }

    /**
     * The counter moves only on a change, so telling the state it already has (as the details
     * screen does after its scoreboard) counts nobody twice. Decrementing stops at 0, so 0 stays 0.
     */
    public void setUserJoined(final boolean userJoined) {
        if (currentUser().participationStatus == userJoined) {
            return;
        }
        currentUser().participationStatus = userJoined;
        if (userJoined) {
            totalParticipating++;
        } else if (totalParticipating != 0) {
            totalParticipating--;
        }
    }

    /**
     * Lazy creation means callers of this method never get null. getCurrentUser, by contrast,
     * returns the raw field, which may be null.
     */
    public CurrentUser currentUser() {
        if (currentUser == null) {
            currentUser = new CurrentUser();
        }
        return currentUser;
    }

    /**
     * True only for a photo challenge whose cached state is IS_CALCULATING, so it inherits the
     * ordering rules of challengeState().
     */
    public boolean selectPhotoWinners() {
        return type.equalsIgnoreCase(Type.PHOTO) &&
               challengeState() == ChallengeState.IS_CALCULATING;
    }

    @Override
    public long getIdOfObjectWhereAreMessages() {
        return id;
    }

    /**
     * Messages are shown only to participants, based on the same flag that setUserJoined
     * maintains.
     */
    @Override
    public boolean isNeedToDisplayMessages() {
        return isUserJoined();
    }

    @NonNull
    @Override
    public WhereMessagesAre whereMessagesAre() {
        return WhereMessagesAre.IN_CHALLENGES;
    }

    @Override
    public boolean isOwnerOfObjectWhereAreMessages(long currentUserId) {
        return isOwner(currentUserId);
    }

    /**
     * By constructor order, 4L goes to ownerId and 5143L to companyId; pictureUrl is null.
     */
    public static Challenge.RequestParam mockParam() {
        final Date start = DateUtil.stringToDate("2016-07-25T00:22:42.930Z",
                                                 "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        final Date end = DateUtil.stringToDate("2016-09-25T00:22:42.930Z",
                                               "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        final String mockedDescription = "piu-piu-piu";
        final Challenge.RequestParam requestParam = new Challenge.RequestParam("piu",
                                                                               mockedDescription,
                                                                               Challenge.Type.STEPS,
                                                                               start,
                                                                               end,
                                                                               4L,
                                                                               5143L,
                                                                               null);
        return requestParam;
    }

    /**
     * Returns null for a null intent; otherwise unwraps the Parcelable stored under TAG.
     */
    @Nullable
    public static Challenge fromParcel(@Nullable final Intent intent) {
        return (intent == null) ? null :
               Parcels.unwrap(intent.getParcelableExtra(Challenge.TAG));
    }

    /**
     * Bundle version of the Intent overload, reading the same TAG key.
     */
    @Nullable
    public static Challenge fromParcel(@Nullable final Bundle extras) {
        return (extras == null) ? null :
               Parcels.unwrap(extras.getParcelable(Challenge.TAG));
    }

    public CurrentUser getCurrentUser() {
        return this.currentUser;
    }

    /**
     * Only ranks 1, 2 and 3 count, so a fresh CurrentUser with rank 0 is not a winner. This reads
     * the field directly, so a missing CurrentUser gives false without creating one.
     */
    public boolean isCurrentUserWinner() {
        return currentUser != null && (currentUser.rank == 1 ||
                                       currentUser.rank == 2 ||
                                       currentUser.rank == 3);
    }
}
