/*
 * Shows a goal's water intake as a horizontal bar chart of seven day slots. populateData pads the
 * response's days into a seven-entry list by day number and writes it back into the response. It
 * then configures a HorizontalBarItemsAdapter with that response, two line colors and a bar size,
 * fixes the recycler view's height to the bar height and attaches the adapter.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.horizontal.HorizontalBarItemsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FinishGoalBaseViewHolder} to display water per date
 */
public class FinishGoalWaterViewHolder extends FinishGoalBaseViewHolder {

    @InjectView(R.id.goal_finish_water_recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.goal_finish_water_title)
    TextView titleTextView;

    HorizontalBarItemsAdapter<Goal.WaterByDateResponse> adapter;

    public FinishGoalWaterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        adapter = new HorizontalBarItemsAdapter<>();
    }

    @Override
    protected void populateData() {
        Goal.WaterByDateResponse data = getData();
        List<Goal.WaterByDateResponse.Day> listDays = data.getListDays();
        if (listDays != null) {

            List<Goal.WaterByDateResponse.Day> days = new ArrayList<>();

            // Same padding as the stress card. Slot i starts as an empty Day(i), and a reported
            // day whose number is below 7 replaces it, so the list always has seven entries in day
            // order.
            for (int i = 0; i < 7; i++) {
                Goal.WaterByDateResponse.Day day = new Goal.WaterByDateResponse.Day(i);
                days.add(day);
            }

            for (Goal.WaterByDateResponse.Day day : data.getListDays()) {
                if (day.getDayNumber() < days.size()) {
                    days.remove(day.getDayNumber());
                    days.add(day.getDayNumber(), day);
                }
            }

            data.setDays(days);

            // Both calls take the whole response after setDays has run, so they see the padded
            // seven days; item types are set before the items are added.
            adapter.setItemsTypes(data);
            adapter.addItems(data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // getDimension returns pixels as a float, and the int cast drops the fraction, so
            // 120.75 becomes 120.
            int mPickHeight = (int) BelnenoApp.getContext().getResources()
                    .getDimension(R.dimen.finish_daily_activity_item_heigth);
            int mPickWidth = (int) BelnenoApp.getContext().getResources()
                    .getDimension(R.dimen.finish_daily_activity_item_width);
            // Color resource ids are passed here, not resolved color values.
            adapter.setDefaultLineColor(R.color.complete_by_day_line_color);
            adapter.setMaxLineColor(R.color.complete_by_day_maxline_color);

            adapter.setPickHeight(mPickHeight);
            adapter.setPickWidth(mPickWidth);

            // set the height of the recycler view programmatically
            LinearLayout.LayoutParams lp = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mPickHeight);
            recyclerView.setLayoutParams(lp);
            recyclerView.setAdapter(adapter);
        }
    }
}
