/*
 * Backs a horizontal ruler of 1500 tick marks whose items are just their own indices. The
 * constructor reads tick sizes and colours from application resources once. onBindViewHolder then
 * resizes and recolours each recycled line view from its position alone, so the list only decides
 * the item count. One position, the goal, is drawn wider, taller and in the goal colour, and
 * setGoalPosition rebinds every row to move it. The colour setters only store the value, so it
 * shows on the next bind.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal ruller adapter
 */
public class HorizontalRulerAdapter extends RecyclerView.Adapter {
    /**
     * Fixed tick count; the constructor fills mLines with 0 to SIZE - 1, so getItem(p) returns p.
     */
    public final int SIZE = 1500;
    private List<Integer> mLines = new ArrayList<>();
    private int mPickHeight;
    private int mPickWidth;
    /**
     * Starts at 0, so position 0 is drawn as the goal until setGoalPosition is called.
     */
    private int mGoalPosition;
    private int mMainLineColor;
    private int mGoalLineColor;

    public HorizontalRulerAdapter() {
        mPickHeight = (int) BelnenoApp.getContext().getResources().getDimension(R.dimen.xd_size);
        mPickWidth = (int) BelnenoApp.getContext().getResources().getDimension(R.dimen.o_size);
        mMainLineColor = ContextCompat.getColor(BelnenoApp.getContext(), R.color.log_weight_lines_color);
        mGoalLineColor = ContextCompat.getColor(BelnenoApp.getContext(), R.color.log_weight_goal_line_color);
        for (int i = 0; i < SIZE; i++) {
            mLines.add(i);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ruler_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Even and odd ticks get separate view types, and so separate recycle pools, although
        // onCreateViewHolder inflates the same layout for both.
        return position % 2;
    }

    @Override
    public int getItemCount() {
        return mLines.size();
    }

    public int getItem(int position) {
        return mLines.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Example with mPickWidth 4 and mPickHeight 20: the goal tick is 12 by 30, even ticks 4 by
        // 10, odd ticks 4 by 20.
        if (position != RecyclerView.NO_POSITION && position == mGoalPosition) {

            holder.view.setBackgroundColor(mGoalLineColor);
            holder.view.getLayoutParams().width = mPickWidth * 3;
            holder.view.getLayoutParams().height = (int) (mPickHeight * 1.5);
        } else {
            if (position % 2 == 0) {
                holder.view.setBackgroundColor(mMainLineColor);
                holder.view.getLayoutParams().width = mPickWidth;
                holder.view.getLayoutParams().height = mPickHeight / 2;
            } else {
                holder.view.setBackgroundColor(mMainLineColor);
                holder.view.getLayoutParams().width = mPickWidth;
                holder.view.getLayoutParams().height = mPickHeight;
            }
        }

    }

    public void setGoalPosition(int goalPosition) {
        this.mGoalPosition = goalPosition;
        // A full rebind is needed because both the old and the new goal rows must change.
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so rows already on screen keep the old colour until they are rebound.
     */
    public void setMainLineColor(int mainLineColor) {
        this.mMainLineColor = mainLineColor;
    }

    public void setGoalLineColor(int goalLineColor) {
        this.mGoalLineColor = goalLineColor;
    }

    /**
     * ButterKnife.inject fills view through the generated ViewInjector for this holder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.line_item)
        public View view;

        ItemViewHolder(View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
        }
    }
}
