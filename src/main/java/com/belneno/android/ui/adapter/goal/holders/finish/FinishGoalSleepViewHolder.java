/*
 * Shows a week of sleep as a horizontal list. populateData pads the day list to seven slots by day
 * number and passes it to a new GoalFinishSleepAdapter. Unlike the activity row, the padded list
 * stays local and the response is not changed.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.GoalFinishSleepAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinishGoalSleepViewHolder extends FinishGoalBaseViewHolder {

    @InjectView(R.id.goal_finish_sleep_title)
    TextView titleTextView;
    @InjectView(R.id.goal_finish_sleep_recycler_view)
    RecyclerView recyclerView;

    public FinishGoalSleepViewHolder(View convertView) {
        super(convertView);
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void populateData() {
        Goal.SleepsByDateResponse response = getData();
        List<Goal.SleepsByDateResponse.Day> days = response.getListDays();
        if (days != null) {
            final List<Goal.SleepsByDateResponse.Day> empty = new ArrayList<>();
            // Placeholder days 0 to 6 fill the slots that have no recorded sleep.
            for (int i = 0; i < 7; i++) {
                empty.add(new Goal.SleepsByDateResponse.Day(i));
            }
            for (Goal.SleepsByDateResponse.Day day : response.getListDays()) {
                // Day number 5, for example, replaces placeholder 5 in place, so the list stays
                // seven long and in order. Day numbers of 7 and up are dropped.
                if (day.getDayNumber() < empty.size()) {
                    empty.remove(day.getDayNumber());
                    empty.add(day.getDayNumber(), day);
                }
            }
            Context context = recyclerView.getContext();
            // A fresh horizontal layout manager and adapter on each bind replace whatever a
            // recycled row held.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            final GoalFinishSleepAdapter sleepAdapter = new GoalFinishSleepAdapter();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(sleepAdapter);
            sleepAdapter.setData(empty);
        }
    }
}
