/*
 * Orders groups by one criterion chosen at construction: name, name length, ownership by a given
 * user id, or joined state. compare switches on the stored sortBy and hands the pair to one
 * private helper. A sortBy value outside the four constants returns 0, so every pair counts as
 * equal. The owner criterion needs the two-argument constructor: otherwise userId stays 0, and the
 * helper never counts an owner with id 0 as a match.
 */
package com.belneno.android.util.comparators;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.belneno.android.model.Groups;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

public class GroupsComparator implements Comparator<Groups.Group> {

    public static final int NAME = 1;
    public static final int NAME_LENGTH = 2;
    public static final int OWNER_ID = 3;
    public static final int IS_JOINED = 4;
    @IntDef(value = {NAME, NAME_LENGTH, OWNER_ID, IS_JOINED})
    @Retention(RetentionPolicy.SOURCE)
    private @interface SortBy {
    }
    @SortBy
    private int sortBy;
    private long userId;

    public GroupsComparator(@SortBy int sortBy) {
        this.sortBy = sortBy;
    }

    public GroupsComparator(@SortBy int sortBy, long userId) {
        this.userId = userId;
        this.sortBy = sortBy;
    }

    @Override
    public int compare(Groups.Group group1, Groups.Group group2) {
        int result = 0;
        switch (sortBy) {
            case NAME:
                result = sortByName(group1, group2);
                break;
            case NAME_LENGTH:
                result = sortByNameLength(group1, group2);
                break;
            case OWNER_ID:
                result = sortByOwnerId(group1, group2);
                break;
            case IS_JOINED:
                result = sortIsJoined(group1, group2);
                break;
        }
        return result;
    }

    /**
     * Sorts by name length, shortest first, so "abc" comes before "abcd". A null group, or a null
     * or empty name on either side, gives 0.
     */
    private int sortByNameLength(Groups.Group group1, Groups.Group group2) {
        int result = 0;
        if (group1 != null && group2 != null) {
            if (!TextUtils.isEmpty(group1.name)
                    && !TextUtils.isEmpty(group2.name)) {

                result = Integer.valueOf(group1.name.length()).compareTo(group2.name.length());
            }
        }
        return result;
    }


    /**
     * Groups owned by userId come before all others, and two owned groups compare by name. A group
     * with a null owner, an owner id of 0 or another owner sorts after owned groups. Two groups
     * that are both unowned compare as 0.
     */
    private int sortByOwnerId(Groups.Group group1, Groups.Group group2) {
        int result = 0;
        if (group1.owner != null && group1.owner.id != 0
                && group1.owner.id == userId) {
            if (group2.owner != null && group2.owner.id != 0
                    && group2.owner.id == userId) {
                if (!TextUtils.isEmpty(group1.name)
                        && !TextUtils.isEmpty(group2.name)) {
                    result = group1.name.compareTo(group2.name);
                } else {
                    // An owned group with an empty name is put first; two empty names compare as equal.
                    result = (TextUtils.isEmpty(group2.name) ? 1 : 0)
                            - (TextUtils.isEmpty(group1.name) ? 1 : 0);
                }
            } else {
                result = -1;
            }
        } else if (group2.owner != null && group2.owner.id != 0
                && group2.owner.id == userId) {
            result = 1;
        }
        return result;
    }

    /**
     * Uses case-sensitive String.compareTo, so "B" sorts before "a". If either name is null or
     * empty, the result is 0.
     */
    private int sortByName(Groups.Group group1, Groups.Group group2) {
        int result = 0;
        if ((!TextUtils.isEmpty(group1.name))
                && (!TextUtils.isEmpty(group2.name))) {
            result = group1.name.compareTo(group2.name);
        }

        return result;
    }

    private int sortIsJoined(Groups.Group group1, Groups.Group group2) {
        int i1 = group1.isJoined ? 1 : 0;
        int i2 = group2.isJoined ? 1 : 0;

        // Joined groups sort first: a joined group1 against an unjoined group2 gives 0 - 1 = -1.
        return i2 - i1;
    }

}
