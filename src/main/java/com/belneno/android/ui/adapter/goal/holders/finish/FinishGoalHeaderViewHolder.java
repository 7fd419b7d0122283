/*
 * Fills the goal-finish header from a HeaderResponse. It writes a best-week line from the week
 * number and a period line made of the start and end dates, each with a day suffix, joined by a
 * dash. The header and label views are bound but not changed here.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.adapter.goal.holders.finish.model.HeaderResponse;
import com.belneno.android.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class FinishGoalHeaderViewHolder extends FinishGoalBaseViewHolder {

    @InjectView(R.id.goal_finish_header_text_view)
    TextView headerTextView;
    @InjectView(R.id.goal_finish_label_text_view)
    TextView labelTextView;
    @InjectView(R.id.goal_finish_week_text_view)
    TextView weekTextView;
    @InjectView(R.id.goal_finish_period_text_view)
    TextView periodTextView;

    public FinishGoalHeaderViewHolder(View convertView) {
        super(convertView);
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void populateData() {
        HeaderResponse headerResponse = getData();
        String weekText = weekTextView.getContext().getString(R.string.goal_finish_best_week, headerResponse.weekNumber);
        weekTextView.setText(weekText);
        String strDateText = getDetailDate(headerResponse.startDate);
        String endDateText = getDetailDate(headerResponse.endDate);
        // A null date gives an empty side. For example, a missing end date leaves the text ending
        // in " - ".
        String periodText = strDateText + " - " + endDateText;
        periodTextView.setText(periodText);
    }

    /**
     * The suffix comes from the day of month in the default time zone. Day 3, for example, is
     * written as "03" followed by DateUtil.suffixOfDay(3).
     */
    private String getDetailDate(Date date) {
        String dateString = "";
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String suffix = DateUtil.suffixOfDay(day);
            dateString = DateUtil.dateToString("MMMM dd", date);
            dateString += suffix;
        }
        return dateString;
    }
}
