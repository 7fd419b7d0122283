/*
 * Lists sleep days, one row per day, each drawn by DayItemViewHolder.renderDay. setData swaps in
 * the day list and refreshes.
 */
package com.belneno.android.ui.adapter.goal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.holders.DayItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoalFinishSleepAdapter extends RecyclerView.Adapter {

    private List<Goal.SleepsByDateResponse.Day> mDays;

    public GoalFinishSleepAdapter() {
        mDays = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.by_day_sleep_item_day, parent, false);
        return new DayItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Goal.SleepsByDateResponse.Day day = getItem(position);
        ((DayItemViewHolder) holder).renderDay(day);
    }

    @Override
    public int getItemCount() {
        // mDays is never null, because both the constructor and setData assign a list, so this
        // needs no null check.
        return mDays.size();
    }

    private Goal.SleepsByDateResponse.Day getItem(int position) {
        return mDays.get(position);
    }

    public void setData(List<Goal.SleepsByDateResponse.Day> days) {
        if (days != null) {
            // Keeps the caller's list itself rather than a copy, so later changes to that list
            // show after the next refresh.
            mDays = days;
        } else {
            // Null input shows no rows instead of leaving the old days in place.
            mDays = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}
