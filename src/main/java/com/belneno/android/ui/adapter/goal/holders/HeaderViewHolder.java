/*
 * Renders a section header for a meal date as a relative label: today, yesterday, weekday and
 * month within the current year, or month, day and year for earlier years.
 */
package com.belneno.android.ui.adapter.goal.holders;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.belneno.android.R;
import com.belneno.android.model.MealDate;

import java.util.Calendar;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView mTextView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        mTextView = (TextView) itemView.findViewById(R.id.tvHeader);
    }

    public void bindItem(MealDate meal) {
        mTextView.setText(getFormattedDate(meal.getDate().getTime()));
    }

    /**
     * The checks run from most specific to least. All calendars use the device's default time
     * zone. A time earlier this year but before yesterday gives weekday, month and unpadded day. A
     * time in another year gives month, two-digit day and year.
     */
    public String getFormattedDate(long timeInMilis) {
        String date;
        final Calendar calendar = Calendar.getInstance();
        final Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTimeInMillis(timeInMilis);
        final Calendar calendarYesterday = Calendar.getInstance();
        // Calendar.add rolls over months and years, so on the first day of a year yesterday falls
        // in the prior year and still matches.
        calendarYesterday.add(Calendar.DATE, -1);

        if (isSameDay(calendar, calendarTarget)) {
            date = itemView.getContext().getString(R.string.today);
        } else if (isSameDay(calendarYesterday, calendarTarget)) {
            date = itemView.getContext().getString(R.string.yesterday);
        } else  if (calendar.get(Calendar.YEAR) == calendarTarget.get(Calendar.YEAR)) {
            date = DateFormat.format("EEEE, MMMM d", calendarTarget).toString();
        } else {
            date = DateFormat.format("MMMM dd yyyy", calendarTarget).toString();
        }

        return date;
    }

    /**
     * Comparing the year as well keeps the same day-of-year in different years from matching.
     */
    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public String toString() {
        return mTextView.getText().toString();
    }

}
