/*
 * Lists sleep days grouped by week: every eighth row, from row 0, is a week header and the seven
 * rows after it are days. getItemCount, getItemViewType, getItem and renderWeek all rely on this
 * one-header-plus-seven-days layout, so the row count, a row's type and the day index it maps to
 * must stay in step. addItems replaces the whole list and redraws.
 */
package com.belneno.android.ui.adapter.goal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.holders.DayItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SleepByDayAdapter extends RecyclerView.Adapter {

    public static final int TYPE_WEEK = 0;
    public static final int TYPE_DAY = 1;
    /**
     * Days in display order; each day row maps to an index here once the headers before it are
     * subtracted.
     */
    List<Goal.SleepsByDateResponse.Day> data = new ArrayList<Goal.SleepsByDateResponse.Day>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_WEEK:
                v = inflater.inflate(R.layout.by_day_sleep_item_week, parent, false);
                holder = new WeekItemViewHolder(v);
                break;
            case TYPE_DAY:
                v = inflater.inflate(R.layout.by_day_sleep_item_day, parent, false);
                holder = new DayItemViewHolder(v);
                break;
            default:
                // getItemViewType only yields TYPE_WEEK or TYPE_DAY.
                throw new RuntimeException("unsupported viewType");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WeekItemViewHolder) {
            ((WeekItemViewHolder) holder).renderWeek(position);
        } else if (holder instanceof DayItemViewHolder) {
            final Goal.SleepsByDateResponse.Day day = (Goal.SleepsByDateResponse.Day)getItem(position);
            ((DayItemViewHolder) holder).renderDay(day);
        }
    }

    @Override
    public int getItemCount() {
        // One week header row per started block of seven days. With 28 days this gives 32 rows,
        // four blocks of one header and seven days.
        return data.size() + (data.size() + 6) / 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0, 8, 16 and so on are week headers.
        return (position % 8 == 0) ? TYPE_WEEK : TYPE_DAY;
    }

    // skips the week header rows that precede this position
    private Object getItem(int position) {
        // Example: row 9 comes after two headers, so it shows day 9 - 2 = 7, the first day of the
        // second week.
        return data.get(position - (position / 8 + 1));
    }

    public void addItems(List<Goal.SleepsByDateResponse.Day> list) {
        // Replaces rather than appends, so each call shows only the given list.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public static class WeekItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_week_text_view)
        TextView mWeek;

        private Context mContext;

        public WeekItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Context kept from the text view to look up the format string at bind time.
            mContext = mWeek.getContext();
        }

        public void renderWeek(int position) {
            // Row 0 gives week 1 and row 8 gives week 2.
            final int week = (position / 8) + 1;
            mWeek.setText(String.format(mContext.getString(R.string.week_s), week));
        }
    }
}
