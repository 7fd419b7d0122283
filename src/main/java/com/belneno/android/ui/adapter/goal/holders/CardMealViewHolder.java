/*
 * Holds one meal tile whose tap reports the bound meal to a listener. The adapter must call
 * setMeal and setOnItemClickListener while binding, because a click only reads whatever those two
 * calls last stored.
 */
package com.belneno.android.ui.adapter.goal.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.widget.image.MealImageView;

public class CardMealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Public so the owning adapter can load the meal picture into it directly.
     */
    public MealImageView mImage;
    private OnMealListItemClickListener mOnItemClickListener;
    private Goal.MealsByDateResponse.Day.Meal meal;

    public CardMealViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        mImage = (MealImageView) itemView.findViewById(R.id.meal_image_view);

    }


    @Override
    public void onClick(View view) {
        // Taps are ignored until a listener is set. A tap before setMeal passes a null meal.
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
