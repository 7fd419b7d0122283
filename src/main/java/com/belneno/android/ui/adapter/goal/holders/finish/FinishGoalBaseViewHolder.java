/*
 * Base for the rows of the goal-finish list. A subclass implements populateData and reads its
 * model through getData. setData stores the model and renders only when it is non-null. Clicks and
 * long clicks on the row go, with the adapter position, to an optional
 * OnItemViewHolderClickListener. The meal listener field is kept for subclasses.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;

public abstract class FinishGoalBaseViewHolder extends RecyclerView.ViewHolder {

    private Goal.BaseByDateResponse mBaseActivityContainer;
    private OnItemViewHolderClickListener onItemViewHolderClickListener;
    protected OnMealListItemClickListener mOnMealListItemClickListener;


    public FinishGoalBaseViewHolder(final View convertView) {
        super(convertView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewHolderClickListener != null) {
                    // The position is read at click time, so it stays current after items move. It
                    // can be RecyclerView.NO_POSITION while the item is being removed.
                    onItemViewHolderClickListener.onItemClick(convertView, getAdapterPosition());
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemViewHolderClickListener != null) {
                    onItemViewHolderClickListener.onLongItemClick(convertView, getAdapterPosition());
                }
                // Returning true consumes the long press even without a listener, so no ordinary
                // click follows it.
                return true;
            }
        });
    }

    public void setData(Goal.BaseByDateResponse holder) {
        this.mBaseActivityContainer = holder;
        if (mBaseActivityContainer != null) {
            populateData();
        }
    }

    protected abstract void populateData();

    /**
     * Unchecked cast to whatever type the caller assigns the result to. A wrong type shows up as a
     * ClassCastException at the caller.
     */
    public <H extends Goal.BaseByDateResponse> H getData() {
        return (H) mBaseActivityContainer;
    }

    public void setOnItemViewHolderClickListener(OnItemViewHolderClickListener onItemClickListener) {
        this.onItemViewHolderClickListener = onItemClickListener;
    }


    public void setOnMealListItemClickListener(OnMealListItemClickListener onMealListItemClickListener) {
        mOnMealListItemClickListener = onMealListItemClickListener;
    }

    public interface OnItemViewHolderClickListener {
        void onItemClick(View v, int pos);
        void onLongItemClick(View v, int pos);
    }
}
