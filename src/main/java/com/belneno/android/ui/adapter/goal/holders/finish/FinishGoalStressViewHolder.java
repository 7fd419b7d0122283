/*
 * Shows a goal's stress readings as a horizontal list of seven day slots. populateData pads the
 * response's days into a seven-entry list by day number, stores it back into the response, and
 * hands the days to a HorizontalStressItemsAdapter attached to the recycler view.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.horizontal.HorizontalStressItemsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FinishGoalBaseViewHolder} to show stresses by date.
 */
public class FinishGoalStressViewHolder extends FinishGoalBaseViewHolder {

    @InjectView(R.id.goal_finish_stress_recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.goal_finish_stress_title)
    TextView titleTextView;

    HorizontalStressItemsAdapter adapter;

    public FinishGoalStressViewHolder(View itemView) {
        super(itemView);
        // Binding must come first, since populateData reads the view fields directly.
        ButterKnife.inject(this, itemView);
        adapter = new HorizontalStressItemsAdapter();
    }

    @Override
    protected void populateData() {
        Goal.StressesByDateResponse data = getData();
        List<Goal.StressesByDateResponse.Day> listDays = data.getListDays();
        if (listDays != null) {

            List<Goal.StressesByDateResponse.Day> days = new ArrayList<>();
            // A placeholder Day(i) for every slot from 0 to 6 keeps the list at exactly seven
            // entries in day order.
            for (int i = 0; i < 7; i++) {
                Goal.StressesByDateResponse.Day day = new Goal.StressesByDateResponse.Day(i);
                days.add(day);
            }

            for (Goal.StressesByDateResponse.Day day : data.getListDays()) {
                // Replaces the placeholder at the day's index. With reported days 2 and 5, the
                // list becomes placeholders 0 and 1, day 2, placeholders 3 and 4, day 5, and
                // placeholder 6. A later duplicate index wins, and numbers of 7 or above are
                // skipped.
                if (day.getDayNumber() < days.size()) {
                    days.remove(day.getDayNumber());
                    days.add(day.getDayNumber(), day);
                }
            }

            data.setDays(days);

            adapter.addItems(data.getListDays());
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
