/*
 * Holds the page and page size through Pagination, plus four optional filters: group id,
 * NotGroupId, company id and email. The filters are boxed or reference types and stay null until
 * their setter is called, so a caller sets only the filters it needs.
 */
package com.belneno.android.model.params;

import com.belneno.android.rx.params.Pagination;

import java.io.Serializable;

public class GroupMembersParam extends Pagination implements Serializable {

    /**
     * A boxed Long rather than a primitive, so null can stand for a filter that was never set.
     */
    private Long mGroupId;

    private Long mNotGroupId;

    private Long mCompanyId;

    // Filter Options.
    private String mEmail;

    public Long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(Long groupId) {
        this.mGroupId = groupId;
    }

    public Long getNotGroupId() {
        return mNotGroupId;
    }

    public void setNotGroupId(Long notGroupId) {
        this.mNotGroupId = notGroupId;
    }

    public Long getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(Long companyId) {
        this.mCompanyId = companyId;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    /**
     * Page and page size are handed straight to Pagination, and every filter starts out null.
     */
    public GroupMembersParam(int page, int perPage) {
        super(page, perPage);
    }
}
