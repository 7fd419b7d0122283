/*
 * Draws a week of activity as a horizontal row of bars. populateData pads the response to seven
 * days and writes the padded list back into the response. It then hands the list to a
 * HorizontalBarItemsAdapter, which is sized from dimension resources and laid out horizontally.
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

public class FinishGoalActivityViewHolder extends FinishGoalBaseViewHolder {

    @InjectView(R.id.goal_finish_activity_title)
    TextView titleTextView;
    @InjectView(R.id.goal_finish_activity_recycler_view)
    RecyclerView recyclerView;
    /**
     * Created once per holder and reused on every bind.
     */
    HorizontalBarItemsAdapter<Goal.ActivityByDateResponse> adapter;

    public FinishGoalActivityViewHolder(View convertView) {
        super(convertView);
        ButterKnife.inject(this, convertView);

        adapter = new HorizontalBarItemsAdapter<>();
    }

    @Override
    protected void populateData() {
        Goal.ActivityByDateResponse response = getData();
        final List<Goal.ActivityByDateResponse.Day> days = response.getListDays();
        // Without a day list nothing is set up, and the view keeps whatever it showed before.
        if (days != null) {
            final List<Goal.ActivityByDateResponse.Day> empty = new ArrayList<>();
            // Seven placeholders, for day numbers 0 to 6, so a day without data still gets a bar
            // slot.
            for (int i = 0; i < 7; i++) {
                empty.add(new Goal.ActivityByDateResponse.Day(i));
            }
            for (Goal.ActivityByDateResponse.Day day : response.getListDays()) {
                // A day replaces the placeholder at its own index. For example, day number 3
                // removes placeholder 3 and is inserted back at 3, so the list stays seven long.
                // Day numbers of 7 or more are skipped.
                if (day.getDayNumber() < empty.size()) {
                    empty.remove(day.getDayNumber());
                    empty.add(day.getDayNumber(), day);
                }
            }
            // This modifies in place the response object returned by getData.
            response.setDays(empty);
            adapter.setItemsTypes(response);
            adapter.addItems(response);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            int mPickHeight = (int) BelnenoApp.getContext().getResources().getDimension(R.dimen.finish_daily_activity_item_heigth);
            int mPickWidth = (int) BelnenoApp.getContext().getResources().getDimension(R.dimen.finish_daily_activity_item_width);
            adapter.setDefaultLineColor(R.color.complete_by_day_line_color);
            adapter.setMaxLineColor(R.color.complete_by_day_maxline_color);
            adapter.setPickHeight(mPickHeight);
            adapter.setPickWidth(mPickWidth);

            // Forces the row height to one bar height; the width wraps its content.
            LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mPickHeight);
            recyclerView.setLayoutParams(lp);

            recyclerView.setAdapter(adapter);
        }
    }
}
