/*
 * RecyclerView row holder for a goal card that renders a response by passing it to the card's
 * setData. The card's type must already be set before render is called.
 */
package com.belneno.android.ui.widget.goals.base;

import android.support.v7.widget.RecyclerView;

import com.belneno.android.model.Goal;

public class GoalsBaseCardViewHolder<T extends GoalBaseCardView> extends RecyclerView.ViewHolder {

    public T mBaseCardView;

    public GoalsBaseCardViewHolder(T itemView) {
        super(itemView);
        mBaseCardView = itemView;
    }


    public void render(Goal.BaseByDateResponse baseByDateResponse) {
        mBaseCardView.setData(baseByDateResponse);
    }
}
