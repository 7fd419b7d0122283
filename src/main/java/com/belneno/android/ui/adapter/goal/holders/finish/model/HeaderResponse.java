/*
 * Holds a goal week's number and its start and end dates for the header card; it has no day list,
 * so getListDays returns null.
 */
package com.belneno.android.ui.adapter.goal.holders.finish.model;

import com.belneno.android.model.Goal;

import java.util.Date;
import java.util.List;

/**
    header info of a goal week
 */
public class HeaderResponse extends Goal.BaseByDateResponse {
    public int weekNumber;
    public Date startDate;
    public Date endDate;

    public HeaderResponse(int weekNumber, Date startDate, Date endDate) {
        this.weekNumber = weekNumber;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Sample header for week 2, with both dates set to the current time.
     */
    public static HeaderResponse mock() {
        return new HeaderResponse(2, new Date(), new Date());
    }

    @Override
    public List getListDays() {
        return null;
    }
}
