package com.belneno.android.ui.adapter.goal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.tonicartos.superslim.LayoutManager;
import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.LineItem;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.goal.holders.CardMealViewHolder;
import com.belneno.android.ui.adapter.goal.holders.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * RecyclerView adapter for the superslim LayoutManager: the meals of each day as a grid section
 * under a day header. Each row carries its section settings from its LineItem.
 */
public class MealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0x01;
    private static final int VIEW_TYPE_CONTENT = 0x00;

    private List<LineItem> mItems = new ArrayList<>();

    @Inject
    Picasso mPicasso;

    private OnMealListItemClickListener onItemClickListener;

    /**
     * The context must be a BaseBelnenoActivity, or the cast throws. Injection fills mPicasso here,
     * before any bind uses it.
     */
    public MealsAdapter(Context context) {
        ((BaseBelnenoActivity) context).inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_adapter_meal_header, parent, false));
        }
        return new CardMealViewHolder(inflater.inflate(R.layout.item_adapter_card_meal_in_vertical_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LineItem lineItem = getItem(position);
        View itemView = holder.itemView;

        if (lineItem.isHeader) {
            ((HeaderViewHolder) holder).bindItem(lineItem.getMealDate());
        } else {
            CardMealViewHolder mealHolder = (CardMealViewHolder) holder;
            Goal.MealsByDateResponse.Day.Meal meal = lineItem.getMealDate().getMeal();
            mealHolder.setMeal(meal);
            mealHolder.setOnItemClickListener(onItemClickListener);
            CardMealsAdapter.displayImage(mPicasso, mealHolder.mImage, meal);
        }

        // The grid section fits as many cells of the column width in a row as it can; headers
        // keep the full width.
        LayoutManager.LayoutParams params = LayoutManager.LayoutParams.from(itemView.getLayoutParams());
        params.isHeader = lineItem.isHeader;
        params.setSlm(lineItem.sectionManager);
        params.setFirstPosition(lineItem.sectionFirstPosition);
        if (!lineItem.isHeader) {
            params.width = (int) itemView.getContext().getResources().getDimension(R.dimen.grid_column_width);
        }
        itemView.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public LineItem getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Replaces the list rather than appending to it: the section first positions of the new items
     * count from the start of the list.
     */
    public void addItems(List<LineItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnMealListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
