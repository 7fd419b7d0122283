/*
 * Model classes for groups, exchanged through Gson (field names set with @SerializedName) and
 * passed between Android components with Parceler. Groups wraps a list of Group together with the
 * viewing user's id and a joined flag. Parameter and ParameterUserAndCompany carry query values,
 * while InterestItem and Group hold the data for each group. Group also implements
 * ActionsWithMessages, answering the message queries from its own id, joined flag and owner. It
 * also offers helpers to unwrap a Group stored under its TAG in an Intent or Bundle.
 */
package com.belneno.android.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.model.messages.WhereMessagesAre;
import com.belneno.android.rx.params.Pagination;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Groups {

    @SerializedName("groups")
    public List<Group> groups;
    /**
     * This field and isJoined are reached by name through InjectionUtil in the parcel helper, so
     * renaming either breaks parceling at run time.
     */
    private long currentUserId;
    private boolean isJoined;

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public static class Parameter extends Pagination {

        private String name;
        private Boolean invitable;
        private long joinedByUserId;
        private long notJoinedByUserId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getJoinedByUserId() {
            return joinedByUserId;
        }

        public void setJoinedByUserId(long joinedByUserId) {
            this.joinedByUserId = joinedByUserId;
        }

        public long getNotJoinedByUserId() {
            return notJoinedByUserId;
        }

        public void setNotJoinedByUserId(long notJoinedByUserId) {
            this.notJoinedByUserId = notJoinedByUserId;
        }

        public Boolean getInvitable() {
            return invitable;
        }

        public void setInvitable(Boolean invitable) {
            this.invitable = invitable;
        }

        public Parameter(int page, int perPage) {
            super(page, perPage);
        }

        /**
         * Uses the no-argument Pagination constructor, so the paging values are whatever
         * Pagination sets there.
         */
        public Parameter(long joinedByUserId, long notJoinedByUserId) {
            super();
            this.joinedByUserId = joinedByUserId;
            this.notJoinedByUserId = notJoinedByUserId;
        }

        public Parameter(int page, int perPage, long joinedByUserId, long notJoinedByUserId) {
            super(page, perPage);
            this.joinedByUserId = joinedByUserId;
            this.notJoinedByUserId = notJoinedByUserId;
        }

        public Boolean isInvitable() {
            return invitable;
        }

        /**
         * Folds name, page, perPage, both user ids and invitable into one int. A null name starts
         * at 43 and a null invitable adds 31, and the user ids are cast to int, so only their low
         * 32 bits count. Example with a null name, page 1 and perPage 20: 43*31+1 = 1334, then
         * 1334*31+20 = 41374, before the ids are mixed in.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = name == null ? 43 : name.hashCode();
            result = result * prime + this.getPage();
            result = result * prime + this.getPerPage();
            final int PRIME = 59;
            result = result * prime + (int) this.joinedByUserId;
            result = result * PRIME + (int) this.notJoinedByUserId;
            result = result * prime + (invitable == null ? 31 : invitable.hashCode());
            return result;
        }
    }

    public static class ParameterUserAndCompany {
        public long userId;
        public long companyId;

        public ParameterUserAndCompany(long userId, long companyId) {
            this.userId = userId;
            this.companyId = companyId;
        }
    }

    @Parcel
    public static class InterestItem {
        @SerializedName("id")
        public long id;
    }

    /**
     * Has only source retention, so the annotation is not kept at run time, and the two strings
     * are the values stored in privacyLevel.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupPrivacy {
        String PUBLIC = "public_group";
        String PRIVATE = "private_group";
    }

    @Parcel
    public static class Group implements ActionsWithMessages {

        public static final String TAG = "Group";

        public long id;
        public String name;
        public String description;
        @SerializedName("memberCount")
        public int memberCount;
        @SerializedName("privacyLevel")
        public String privacyLevel;
        public InterestItem interest;
        public V3UserProfile owner;

        /**
         * Also drives isNeedToDisplayMessages, so only joined groups report that messages should
         * be shown.
         */
        public boolean isJoined;
        @SerializedName("pictureUrl")
        private String pictureUrl;
        public V3UserProfile.V3Company company;

        /**
         * transient keeps these UI flags out of Gson, and the parcel helper does not write them
         * either. After unparceling, isChecked is false and isEnabled is true.
         */
        public transient boolean isChecked;
        public transient boolean isEnabled = true;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public String getPrivacyLevel() {
            return privacyLevel;
        }

        public InterestItem getInterest() {
            return interest;
        }

        public V3UserProfile getOwner() {
            return owner;
        }

        public boolean isJoined() {
            return isJoined;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public V3UserProfile.V3Company getCompany() {
            return company;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * The singular form is used only for exactly 1: 1 gives "1 member" and 0 gives "0
         * members".
         */
        public String members() {
            return memberCount == 1 ? memberCount + " member" : memberCount + " members";
        }

        /**
         * Adjusts only the in-memory count by one, and nothing here bounds the result.
         */
        public void decreaseMemberCount() {
            memberCount -= 1;
        }

        public void increaseMemberCount() {
            memberCount += 1;
        }

        /**
         * Returns false when owner is null, and otherwise compares the owner's id with the given
         * user id.
         */
        public boolean isOwner(long currentUserId) {
            return owner != null && owner.id == currentUserId;
        }

        /**
         * Builds a sample public group with a fixed id, description, member count and owner id,
         * where only the name varies.
         */
        public static Group mock(String groupName) {
            Group group = new Group();
            group.id = 4568;
            group.name = groupName;
            group.privacyLevel = GroupPrivacy.PUBLIC;
            group.description = "Play some pick up games";
            group.memberCount = 16;
            group.owner = new V3UserProfile();
            group.owner.id = 5143;
            return group;
        }

        @Override
        public String toString() {
            return name;
        }

        public static Group fromParcel(Intent intent) {
            // Returns null for a null intent. Otherwise it unwraps the Parcelable stored under
            // TAG, which is the key callers must use when putting the group in.
            return intent == null ? null : Parcels.unwrap(intent.getParcelableExtra(TAG));
        }

        public static Group fromParcel(Bundle bundle) {
            return bundle == null ? null : Parcels.unwrap(bundle.getParcelable(TAG));
        }

        public boolean isPrivate() {
            // Calling equals on the constant means a null or unknown privacyLevel simply counts as
            // not private.
            return GroupPrivacy.PRIVATE.equals(privacyLevel);
        }

        public void setIsPrivate(boolean isPrivate) {
            // Always stores one of the two GroupPrivacy strings.
            privacyLevel = isPrivate ? GroupPrivacy.PRIVATE : GroupPrivacy.PUBLIC;
        }

        @Override
        public long getIdOfObjectWhereAreMessages() {
            return id;
        }

        @Override
        public boolean isNeedToDisplayMessages() {
            return isJoined;
        }

        @NonNull
        @Override
        public WhereMessagesAre whereMessagesAre() {
            return WhereMessagesAre.IN_GROUPS;
        }

        @Override
        public boolean isOwnerOfObjectWhereAreMessages(long currentUserId) {
            return isOwner(currentUserId);
        }


    }

}
