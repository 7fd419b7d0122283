/*
 * Shows a goal's meals as photo cells, flattening days into one list sorted by day and then by
 * meal. A switch chooses between the first VISIBLE_ITEMS cells and all of them. setMeals rebuilds
 * the list without refreshing or changing the shown count, so setSize must follow it to make new
 * meals visible; setSize sets that count and refreshes. Each bind gives the holder its meal and
 * the shared click listener, then loads the photo with the injected Picasso.
 */
package com.belneno.android.ui.adapter.goal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.LineItem;
import com.belneno.android.model.MealDate;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.goal.holders.MealViewHolder;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.comparators.BaseDayComparator;
import com.belneno.android.util.comparators.MealComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class GoalFinishMealsAdapter extends RecyclerView.Adapter {

    public enum Size {PART, FULL}

    private List<LineItem> mItems = new ArrayList<>();

    /**
     * Shown item count, set only in setSize. getItemCount returns this value instead of the list
     * size.
     */
    private int mSize = 0;

    @Inject
    Picasso mPicasso;

    private OnMealListItemClickListener onItemClickListener;

    public static final int VISIBLE_ITEMS = 8;

    private Size eSize;

    /**
     * The context must be a BaseBelnenoActivity for the cast and the Picasso injection to work.
     */
    public GoalFinishMealsAdapter(Context context) {
        ((BaseBelnenoActivity) context).inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_finish_card_meal, parent, false);
        return new MealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LineItem item = getItem(position);
        // The cast holds because onCreateViewHolder creates only MealViewHolder instances.
        MealViewHolder meal = (MealViewHolder) holder;
        int width = (int) meal.mImageView.getContext().getResources().getDimension(R.dimen.grid_column_width);
        int height = (int) meal.mImageView.getContext().getResources().getDimension(R.dimen.grid_column_height);
        meal.setMeal(item.getMealDate().getMeal());
        meal.setOnItemClickListener(onItemClickListener);
        // The photo is resized to the grid column dimensions and cropped to fill. onlyScaleDown
        // keeps it from being enlarged, and the loading drawable shows until it arrives.
        mPicasso.load(TextUtil.checkForEmpty(item.getMealDate().getMeal().getPhotoUrl())).resize(width, height)
                .placeholder(R.drawable.ic_meals_loading)
                .onlyScaleDown()
                .centerCrop()
                .into(meal.mImageView);
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    public LineItem getItem(int position) {
        return mItems.get(position);
    }

    public void setMeals(List<Goal.MealsByDateResponse.Day> meals) {
        // Starts from an empty list on every call, so null or empty input leaves no meals.
        mItems = new ArrayList<>();
        if (meals != null && meals.size() > 0) {
            // Sorting in place reorders the caller's own lists.
            Collections.sort(meals, new BaseDayComparator());
            for (Goal.MealsByDateResponse.Day meal_day : meals) {
                Date dateMeal = meal_day.getDate();
                List<Goal.MealsByDateResponse.Day.Meal> mealList = meal_day.getMeals();
                Collections.sort(mealList, new MealComparator());
                for (Goal.MealsByDateResponse.Day.Meal meal : mealList) {
                    MealDate mealDate = new MealDate(dateMeal, meal);
                    mItems.add(new LineItem(mealDate, false, 0, 0));
                }
            }
        }
    }

    public void setSize(Size size) {
        eSize = size;
        switch (size) {
            case PART:
                // With VISIBLE_ITEMS at 8, PART shows 8 of 12 meals and all 5 of 5. A null size
                // makes the switch throw NullPointerException.
                if (mItems.size() > VISIBLE_ITEMS) {
                    mSize = VISIBLE_ITEMS;
                } else {
                    mSize = mItems != null ? mItems.size() : 0;
                }
                break;
            case FULL:
                mSize = mItems != null ? mItems.size() : 0;
                break;
        }
        notifyDataSetChanged();
    }

    public Size getEnumSize() {
        return eSize;
    }

    public void setOnMealListItemClickListener(OnMealListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
