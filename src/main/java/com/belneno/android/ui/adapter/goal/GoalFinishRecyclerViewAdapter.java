/*
 * Lays out a goal-finish screen as a list of cards, one per response, where each response's type
 * picks the card layout and holder. getItemViewType turns the type into its CardType ordinal, and
 * onCreateViewHolder turns that number back into a CardType to inflate the matching layout.
 * onBindViewHolder passes the response to the holder and forwards its clicks to the adapter's
 * listener; meal cards also receive the meal-list listener when created. setData replaces the
 * responses, addData and addItem append, and each refreshes the whole list.
 */
package com.belneno.android.ui.adapter.goal;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalActivityViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalBaseViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalHeaderViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalMealsViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalSleepViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalStressViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalWaterViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalWeightViewHolder;
import com.belneno.android.ui.adapter.goal.holders.finish.model.CardType;

import java.util.ArrayList;
import java.util.List;

public class GoalFinishRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list. setData copies into it, so later changes to the caller's list are
     * not seen here.
     */
    private List<Goal.BaseByDateResponse> mResponses;

    private OnItemClickListener mOnItemClickListener;

    private OnMealListItemClickListener mOnMealListItemClickListener;

    public GoalFinishRecyclerViewAdapter() {
        mResponses = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FinishGoalBaseViewHolder viewHolder = null;
        // Reverses getItemViewType: the ordinal that method returned indexes CardType.values()
        // back to the same constant.
        CardType goalType = CardType.values()[viewType];
        View v;
        switch (goalType) {
            case HEADER:
                v = layoutView(R.layout.goal_finish_list_item_header, parent);
                viewHolder = new FinishGoalHeaderViewHolder(v);
                break;
            case MEAL:
                v = layoutView(R.layout.goal_finish_list_item_meals, parent);
                viewHolder = new FinishGoalMealsViewHolder(v);
                // Set only when the holder is created, so setOnMealListItemClickListener must be
                // called before the meal card is first created. Holders made earlier keep the
                // listener they received.
                viewHolder.setOnMealListItemClickListener(mOnMealListItemClickListener);
                break;
            case SLEEP:
                v = layoutView(R.layout.goal_finish_list_item_sleep, parent);
                viewHolder = new FinishGoalSleepViewHolder(v);
                break;
            case STRESS:
                v = layoutView(R.layout.goal_finish_list_item_stress, parent);
                viewHolder = new FinishGoalStressViewHolder(v);
                break;
            case WATER:
                v = layoutView(R.layout.goal_finish_list_item_water, parent);
                viewHolder = new FinishGoalWaterViewHolder(v);
                break;
            case WEIGHT:
                v = layoutView(R.layout.goal_finish_list_item_weight, parent);
                viewHolder = new FinishGoalWeightViewHolder(v);
                break;
            case ACTIVITY:
                v = layoutView(R.layout.goal_finish_list_item_activity, parent);
                viewHolder = new FinishGoalActivityViewHolder(v);
                break;
        }
        return viewHolder;
    }

    public View layoutView(@LayoutRes int resource, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        Goal.BaseByDateResponse baseByDateResponse = mResponses.get(position);
        // Using the ordinal as the view type lets the list reuse holders only between cards of the
        // same type.
        return baseByDateResponse.getType().ordinal();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Returns 0 while mResponses is null.
        if (mResponses != null) {
            count = mResponses.size();
        }
        return count;
    }

    private Goal.BaseByDateResponse getResponse(int position) {
        return mResponses.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FinishGoalBaseViewHolder viewHolders = (FinishGoalBaseViewHolder) viewHolder;
        Goal.BaseByDateResponse baseByDateResponse = getResponse(position);
        viewHolders.setData(baseByDateResponse);
        // A new forwarding listener is set on every bind. It reads mOnItemClickListener at click
        // time, so a listener set after binding still receives clicks, and clicks are dropped
        // while none is set.
        viewHolders.setOnItemViewHolderClickListener(new FinishGoalBaseViewHolder.OnItemViewHolderClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongItemClick(view, position);
                }
            }
        });
    }

    public void setData(List<Goal.BaseByDateResponse> responses) {
        // Null or empty input clears the cards by swapping in a fresh empty list; otherwise the
        // given contents are copied into the existing list.
        if (responses != null && responses.size() > 0) {
            mResponses.clear();
            mResponses.addAll(responses);
        } else {
            mResponses = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current cards. Null or empty input adds nothing but still refreshes.
     */
    public void addData(List<Goal.BaseByDateResponse> responses) {
        if (mResponses == null) {
            mResponses = new ArrayList<>();
        }
        if (responses != null && responses.size() > 0) {
            mResponses.addAll(responses);
        }
        notifyDataSetChanged();
    }

    public void addItem (Goal.BaseByDateResponse response) {
        if (mResponses == null) {
            mResponses = new ArrayList<>();
        }
        // A null response is skipped, but the list is still refreshed.
        if (response != null) {
            mResponses.add(response);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnMealListItemClickListener(OnMealListItemClickListener onItemClickListener) {
        this.mOnMealListItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Single item click
         *
         * @param v        view
         * @param position position
         */
        public void onItemClick(View v, int position);

        /**
         * Long item click
         *
         * @param v        view
         * @param position position
         */
        public void onLongItemClick(View v, int position);

    }
}
