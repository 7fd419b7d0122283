/*
 * Shows meal photos in a grid, built by flattening days of meals into one list that is sorted by
 * day and then by meal within each day. setMeals rebuilds that list but neither refreshes the view
 * nor changes the shown count. setSize picks how many items show (the first VISIBLE_ITEMS or all
 * of them) and refreshes, so it must be called after setMeals. Each bind gives the holder its meal
 * and the click listener, loads the photo through the injected Picasso, and marks the last visible
 * cell with the number of hidden meals.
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
import com.belneno.android.ui.adapter.goal.holders.CardMealViewHolder;
import com.belneno.android.ui.widget.image.MealImageView;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.comparators.BaseDayComparator;
import com.belneno.android.util.comparators.MealComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CardMealsAdapter extends RecyclerView.Adapter<CardMealViewHolder> {

    public enum Size{PART, FULL}

    private List<LineItem> mItems = new ArrayList<>();

    /**
     * Number of items the grid shows. Only setSize sets it, getItemCount returns it, and it may be
     * smaller than mItems.
     */
    private int mSize = 0;

    @Inject
    Picasso mPicasso;

    private OnMealListItemClickListener onItemClickListener;

    public static final int VISIBLE_ITEMS = 6;

    private Size eSize;

    /**
     * The context must be a BaseBelnenoActivity, or the cast throws. Injection fills mPicasso here,
     * before any bind uses it.
     */
    public CardMealsAdapter(Context context) {
        ((BaseBelnenoActivity) context).inject(this);
    }

    @Override
    public CardMealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_card_meal_in_vertical_grid, parent, false);

        return new CardMealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardMealViewHolder holder, int position) {
        LineItem lineItem = getItem(position);
        Goal.MealsByDateResponse.Day.Meal meal = lineItem.getMealDate().getMeal();
        holder.setMeal(meal);
        holder.setOnItemClickListener(onItemClickListener);
        displayImage(mPicasso, holder.mImage, meal);
        // Clears any count left from an earlier use of this recycled holder before deciding
        // whether this cell needs one.
        holder.mImage.setImagesText("");
        if (position == VISIBLE_ITEMS - 1) {
            // Counts the items hidden beyond the visible count. For example, 10 meals in PART mode
            // give 10 - 6 = 4, so the sixth cell (position 5) shows "+4"; in FULL mode the result
            // is 0 and no text is shown.
            int countMorePhoto = mItems.size() - getItemCount();
            if (countMorePhoto > 0) {
                holder.mImage.setImagesText("+" + countMorePhoto);
            }
        }
    }

    /**
     * Static, so it works with whatever Picasso it is given. It sets the checked state on the
     * view, sizes the load to the grid column dimensions, and shows the loading drawable until the
     * photo arrives. centerCrop fills the cell, and onlyScaleDown keeps small photos from being
     * enlarged.
     */
    static void displayImage (Picasso picasso, MealImageView image, Goal.MealsByDateResponse.Day.Meal meal) {
        int width = (int)image.getContext().getResources().getDimension(R.dimen.grid_column_width);
        int height = (int)image.getContext().getResources().getDimension(R.dimen.grid_column_height);
        image.setChecked(meal.isChecked());
        picasso.load(TextUtil.checkForEmpty(meal.getPhotoUrl())).resize(width, height)
                .placeholder(R.drawable.ic_meals_loading)
                .onlyScaleDown()
                .centerCrop()
                .into(image);
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    public LineItem getItem(int position) {
        return mItems.get(position);
    }

    public void setMeals(List<Goal.MealsByDateResponse.Day> meals) {
        // Each call starts from an empty list, so null or empty input leaves no meals.
        mItems = new ArrayList<>();
        if (meals != null && meals.size() > 0) {
            // Both sorts work in place, so the caller's day list and each day's meal list stay
            // reordered after this call.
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
        // size must not be null, since a switch on a null enum throws NullPointerException. PART
        // caps the count at VISIBLE_ITEMS, so 4 meals show 4 and 9 meals show 6.
        switch (size) {
            case PART:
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
