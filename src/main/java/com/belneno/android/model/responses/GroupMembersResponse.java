/*
 * Wraps the list of group members held in the users field; getUsers returns that list as is, or
 * null if it was never populated.
 */
package com.belneno.android.model.responses;

import com.belneno.android.model.GroupMember;

import java.io.Serializable;
import java.util.List;

public class GroupMembersResponse implements Serializable {

    private List<GroupMember> users;

    public List<GroupMember> getUsers() {
        return users;
    }
}
