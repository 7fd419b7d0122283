/*
 * Gson-mapped best-week result with start and end dates and a week number. A nested holder names
 * the goal, goal type and user that a best-week request concerns.
 */
package com.belneno.android.model.finish;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.model.GoalType;

import java.util.Calendar;
import java.util.Date;

public class BestWeek {

    @SerializedName("startDate")
    public Date startDate;

    @SerializedName("endDate")
    public Date endDate;

    @SerializedName("weekNumber")
    public int weekNumber;

    /**
     * Builds sample data from the current time: the end is seven calendar days after the start,
     * and the week number is 1.
     */
    public static BestWeek mock() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, 7);

        BestWeek bestWeek = new BestWeek();
        bestWeek.startDate = startDate.getTime();
        bestWeek.endDate = endDate.getTime();
        bestWeek.weekNumber = 1;
        return bestWeek;
    }

    public static class BestWeekParameter {
        /**
         * Boxed Longs, so either id may be left null.
         */
        public Long goalId;
        public GoalType goalType;
        public Long userId;

        public BestWeekParameter(Long goalId, GoalType goalType, Long userId) {
            this.goalId = goalId;
            this.goalType = goalType;
            this.userId = userId;
        }
    }
}
