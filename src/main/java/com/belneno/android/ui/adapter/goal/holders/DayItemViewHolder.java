/*
 * Shows one day of sleep as a circular icon: a placeholder when the day has no date, otherwise a
 * well-rested or not-well-rested picture. Only today's item gets a highlighted border.
 */
package com.belneno.android.ui.adapter.goal.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class DayItemViewHolder extends RecyclerView.ViewHolder{

    @InjectView(R.id.item_day_image_view)
    CircleImageView mDay;

    public DayItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void renderDay(Goal.SleepsByDateResponse.Day day) {
        // A null date marks a day with no sleep data, so the rested state is not checked.
        if (day.date == null){
            mDay.setImageDrawable(ViewUtil.getDrawable(R.drawable.sleep_no_data));
        } else {
            if (day.isWellRested()) {
                mDay.setImageDrawable(ViewUtil.getDrawable(R.drawable.sleep_well_rested));
            } else {
                mDay.setImageDrawable(ViewUtil.getDrawable(R.drawable.sleep_not_well_rested));
            }
        }
        // Other days get a transparent border, so a recycled holder that last showed today loses
        // its highlight.
        int resColor = day.isToday ? R.color.belneno_button_active : R.color.transparent;
        mDay.setBorderColor(ColorUtils.getColor(resColor));
    }

}
