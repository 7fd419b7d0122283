package com.belneno.android.rx.params;

import com.belneno.android.network.FilterType;

/**
 * A page of events, of one group or of all, current or past.
 */
public class EventListParam extends Pagination {

    private long groupId;
    @FilterType
    private String filterType;

    public EventListParam(int page, int perPage) {
        super(page, perPage);
    }

    public long getGroupId() {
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
