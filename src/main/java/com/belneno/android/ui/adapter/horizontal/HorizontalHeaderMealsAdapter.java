/*
 * Shows meals as a horizontal strip of images, either cut to the first four or showing all of
 * them. addItems flattens a MealsByDateResponse into one meal list, and setSize then fixes how
 * many rows the adapter reports. On bind, each MealViewHolder gets its meal, position and click
 * listener, and Picasso, injected through the host activity, loads the photo. Checked state lives
 * on the meal objects themselves: setItemSelected checks one meal and getSelectedItem finds it.
 * addItems does not notify, so setSize or setItemSelected is what refreshes the view.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.widget.image.MealImageView;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.comparators.BaseDayComparator;
import com.belneno.android.util.comparators.MealComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HorizontalHeaderMealsAdapter extends RecyclerView.Adapter {
	public static final int TYPE_IMAGE = Integer.MIN_VALUE ;
	/**
	 * Row count in PART mode, and the slot that carries the "+N" overflow label.
	 */
	private static final int VISIBLE_ITEMS = 4 ;

	private Context context;
	private List<Goal.MealsByDateResponse.Day.Meal> mItems = new ArrayList<>() ;
	private OnMealListItemClickListener onListItemClickListener;
    /**
     * Count reported once the list holds four or more meals; only setSize sets it, and it stays 0
     * until then.
     */
    private int mSize = 0;
    /**
     * Last mode passed to setSize; null before the first call.
     */
    private Size eSize;

    @Inject
    Picasso mPicasso;

    public enum Size {
        PART, FULL
    }

    /**
     * The context must be a BaseBelnenoActivity; its inject call fills mPicasso.
     */
    public HorizontalHeaderMealsAdapter(Context context){
        this.context = context ;
        ((BaseBelnenoActivity)this.context).inject(this);
    }
    /**
     * Same as the one-argument constructor, plus the listener handed to every bound holder.
     */
    public HorizontalHeaderMealsAdapter(Context context, OnMealListItemClickListener onListItemClickListener){
        this.context = context ;
        ((BaseBelnenoActivity)this.context).inject(this);
        this.onListItemClickListener = onListItemClickListener ;
    }

    // allow external control over listview click callback
    public void setOnListItemClickListener(OnMealListItemClickListener onListItemClickListener){
        this.onListItemClickListener = onListItemClickListener ;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder ;
        View layoutView ;
        switch (type){
            case TYPE_IMAGE:
                layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(MealViewHolder.VIEW_LAYOUT, viewGroup, false);
                holder = new MealViewHolder(layoutView);
                break ;
            default:
                // getItemViewType only produces TYPE_IMAGE, so any other type throws.
                throw new RuntimeException("unexpected viewType " + type);
        }
        return holder ;
    }

    @Override
    public int getItemViewType(int position) {
        int type ;
        Object object = getItem(position);
        if (object instanceof Goal.MealsByDateResponse.Day.Meal){
            type = TYPE_IMAGE ;
        } else {
            throw new RuntimeException("unexpected viewType ");
        }
        return type ;
    }

    @Override
    public int getItemCount() {
        // Fewer than four meals are always shown in full; from four on, the count is mSize, so 10
        // meals report 4 in PART, 10 in FULL and 0 before setSize.
        if (mItems.size() < VISIBLE_ITEMS) {
            return mItems.size();
        } else return mSize;
    }

	public Object getItem(int position){
        // An empty list gives null; a position past the end of a non-empty list throws.
        return mItems.size() > 0 ? mItems.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object object = getItem(position);
        if (object instanceof Goal.MealsByDateResponse.Day.Meal && viewHolder instanceof MealViewHolder) {
            MealViewHolder holder = (MealViewHolder) viewHolder ;
            holder.setOnListItemClickListener(onListItemClickListener);
            Goal.MealsByDateResponse.Day.Meal meal = (Goal.MealsByDateResponse.Day.Meal) object;
            holder.setItem(meal) ;
            holder.setPosition(position);

            displayImage(holder.mImage, meal);

            // The label is cleared first because a recycled holder may still carry a "+N" from an
            // earlier bind.
            holder.mImage.setImagesText(null);
            if (position == VISIBLE_ITEMS - 1) {
                // Counts the meals beyond the shown rows: 10 meals in PART give 10 - 4 = 6 and the
                // label "+6", while FULL gives 0 and no label.
                int leftCount = mItems.size() - getItemCount();
                if (leftCount > 0)
                    holder.mImage.setImagesText("+" + leftCount);
            }

            // A checked meal never shows the overflow label.
            if (meal.isChecked()) {
                holder.mImage.setImagesText(null);
            }
        }
    }

    /**
     * Load image to imageView
     */
    private void displayImage(MealImageView image, Goal.MealsByDateResponse.Day.Meal meal){
        int width = (int) image.getContext().getResources().getDimension(R.dimen.grid_column_width);
        int height = (int) image.getContext().getResources().getDimension(R.dimen.grid_column_height);

        // Checked state is set on the view at every bind, so a recycled view never keeps an
        // earlier meal's state.
        image.setChecked(meal.isChecked());

        // The image is resized to the grid cell size and center-cropped; onlyScaleDown keeps
        // images smaller than the cell from being enlarged, and the placeholder shows until
        // loading ends.
        mPicasso.load(TextUtil.checkForEmpty(meal.getPhotoUrl()))
                .resize(width, height)
                .placeholder(R.drawable.ic_meals_loading)
                .onlyScaleDown()
                .centerCrop()
                .into(image);
    }


    /**
	 * Sorting data by date
	 */
	public void addItems(Goal.MealsByDateResponse dataItem){
		// The response's own list is sorted in place, so the caller's data changes order too.
		List<Goal.MealsByDateResponse.Day> listDays = dataItem.getListDays() ;
		Collections.sort(listDays, new BaseDayComparator());
		List<Goal.MealsByDateResponse.Day.Meal> allMeals = new ArrayList<>();
		for (int i = 0 ; i < listDays.size() ; i++){
			Goal.MealsByDateResponse.Day day = listDays.get(i) ;
			List<Goal.MealsByDateResponse.Day.Meal> meals = day.getMeals();
			// Only the first day's meals are sorted with MealComparator; later days keep the order
			// they arrived in.
			if (i == 0) {
				Collections.sort(meals, new MealComparator());
			}
			allMeals.addAll(meals);
		}
		// The old meals are replaced, not merged, and mSize is not recomputed, so setSize must
		// follow to show the new count.
		mItems.clear() ;
		mItems.addAll(allMeals);
	}

    public void setItemSelected(int selectedPosition) {
        if (mItems != null) {
            // All meals are unchecked first, so at most one stays checked.
            for (Goal.MealsByDateResponse.Day.Meal meal : mItems) {
                meal.setChecked(false);
            }

            // set user selected
            Goal.MealsByDateResponse.Day.Meal selectedMeal = ListUtil.getItem(mItems, selectedPosition);
            // A position for which ListUtil.getItem returns null leaves every meal unchecked.
            if (selectedMeal != null) {
                selectedMeal.setChecked(true);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Return selected item for receiving data
     */
    public Goal.MealsByDateResponse.Day.Meal getSelectedItem() {
        // Returns the first checked meal in list order, or null for an empty list or when none is
        // checked.
        if (!ListUtil.isEmpty(mItems))
            for (Goal.MealsByDateResponse.Day.Meal goal : mItems)
                if (goal.isChecked())
                    return goal;
        return null;
    }


    public void setSize(Size size){
        eSize = size;

        // PART caps the count at four, e.g. 3 meals give 3 and 7 give 4; FULL uses the whole list
        // size.
        switch (size) {
            case PART:
                if (mItems.size() > VISIBLE_ITEMS) {
                    mSize = VISIBLE_ITEMS;
                }
                else {
                    mSize = mItems != null ? mItems.size() : 0;
                }

                break;
            case FULL:
                mSize = mItems != null ? mItems.size() : 0;
                break;
        }

        notifyDataSetChanged();
    }

    public Size getEnumSize(){
        return eSize;
    }


    /**
     * Holds one meal image and reports a click anywhere on the row with the meal and position from
     * its last bind.
     */
    public static class MealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int VIEW_LAYOUT = R.layout.item_adapter_horizontal_header_meal;

        @InjectView(R.id.mImage)
        public MealImageView mImage;

        private int mPosition;
        private Goal.MealsByDateResponse.Day.Meal meal;

        OnMealListItemClickListener onListItemClickListener ;

        MealViewHolder (View convertView){
            super(convertView);
            ButterKnife.inject(this, convertView);
            convertView.setOnClickListener(this);
        }

        public void setOnListItemClickListener(OnMealListItemClickListener onListItemClickListener) {
            this.onListItemClickListener = onListItemClickListener;
        }

        @Override
        public void onClick(View view) {
            if (onListItemClickListener != null) {
                // The meal and position come from the last setItem and setPosition calls; without
                // a listener, a click does nothing.
                onListItemClickListener.onItemClick("MEAL_ITEM", meal, mPosition);
            }
        }

        public void setItem(Goal.MealsByDateResponse.Day.Meal meal) {
            this.meal = meal;
        }

        public void setPosition(int position) {
            mPosition = position;
        }
    }
}
