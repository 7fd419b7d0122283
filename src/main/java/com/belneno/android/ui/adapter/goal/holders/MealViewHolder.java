/*
 * Plain-image variant of the meal tile. A tap forwards the "MEAL_ITEM" action and the meal stored
 * by setMeal to the listener, if one is set.
 */
package com.belneno.android.ui.adapter.goal.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;

public class MealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Public so the adapter can load the meal picture without a getter.
     */
    public ImageView mImageView;
    private OnMealListItemClickListener mOnItemClickListener;
    private Goal.MealsByDateResponse.Day.Meal meal;

    public MealViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        mImageView = (ImageView) itemView.findViewById(R.id.meal_image_view);
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped until a listener is set. The meal passed is whatever setMeal last
        // stored, which may be null.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick("MEAL_ITEM", meal);
        }
    }

    public void setMeal(Goal.MealsByDateResponse.Day.Meal meal) {
        this.meal = meal;
    }

    public void setOnItemClickListener(OnMealListItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
