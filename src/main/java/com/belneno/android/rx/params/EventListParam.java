package com.belneno.android.rx.params;

import com.belneno.android.network.FilterType;

/**
 * A page of events, of one group or of all, current or past.
 */
public class EventListParam extends Pagination {

    /**
     * Null (and so left out of the query) unless the list is a group's.
     */
    private Long groupId;
    @FilterType
    private String filterType;

    public EventListParam(int page, int perPage) {
        super(page, perPage);
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @FilterType
    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(@FilterType String filterType) {
        this.filterType = filterType;
    }
}
