/*
 * Draws a row of vertical bars, one per day, with heights scaled against a shared maximum.
 * addItems loads the day list from a BaseByDateResponse, and setItemsTypes takes windowMax from
 * the same kind of response. Both only store data, so the caller must call notifyDataSetChanged.
 * On bind, each day is routed by its runtime class to one of three render methods. Each method
 * colors the bar, sets its width to mPickWidth and scales its height from mPickHeight and
 * windowMax.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.Goal;

import java.util.ArrayList;
import java.util.List;

public class HorizontalBarItemsAdapter<T> extends RecyclerView.Adapter<HorizontalBarItemsAdapter<T>.VertivalBarViewHolder>{
    /**
     * Raw list of day objects; addItems replaces it as a whole, and it is read by position.
     */
    private List mItems = new ArrayList<>() ;
    /**
     * Largest value in the current window; bars at exactly this value get mMaxLineColor, and it
     * stays 0 until setItemsTypes runs.
     */
    private int windowMax;
    private int windowMin;
    /**
     * Full bar height, used for a day at windowMax; the constructor reads it, the width and both
     * colors from resources, and the setters can override them.
     */
    private int mPickHeight;
    private int mPickWidth;
    private int mMaxLineColor;
    private int mDefaultLineColor;

    public class VertivalBarViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.day_line_item)
        public View view ;

        VertivalBarViewHolder (View convertView){
            super(convertView);
            ButterKnife.inject(this, convertView);
        }

        public void renderActivityDay(int windowMax, Goal.ActivityByDateResponse.Day day) {
            // Today's bar is red even when it is also the maximum, because the today check comes
            // first.
            int color = mDefaultLineColor ;
            if (day.isToday){
                color = Color.RED ;
            } else if (day.getIntensity() == windowMax) {
                color = mMaxLineColor;
            }
            view.setBackgroundColor(color) ;
            view.getLayoutParams().width = mPickWidth ;
            // Multiplication runs first; a windowMax that is not positive gives the stub below.
            // Example: height 200, windowMax 30 and intensity 15 give 200*15/30 = 100.
            int heightLine = windowMax > 0 ? (int) ((long) mPickHeight * day.getIntensity() / windowMax) : 0 ;
            // A zero-height bar becomes a stub of one fiftieth of the full height, e.g. 200 gives
            // 4, so an empty day still shows.
            if (heightLine == 0) {
                heightLine = mPickHeight / 50 ;
            }
            view.getLayoutParams().height = heightLine ;
        }
        public void renderStressesDay(int windowMax, Goal.StressesByDateResponse.Day day) {
            int color = mDefaultLineColor ;
            if (day.isToday){
                color = Color.RED ;
            } else if (day.getLevel() == windowMax) {
                color = mMaxLineColor;
            }
            view.setBackgroundColor(color) ;
            view.getLayoutParams().width = mPickWidth ;
            // Here the division runs first and truncates: height 200, windowMax 30 and level 15
            // give 200/30 = 6, times 15 = 90.
            int heightLine = windowMax > 0 ? mPickHeight /windowMax * day.getLevel() : 0 ;
            if (heightLine == 0) {
                heightLine = mPickHeight / 50 ;
            }
            view.getLayoutParams().height = heightLine ;
        }

        public void renderWaterDay(int windowMax, Goal.WaterByDateResponse.Day day) {
            int color = mDefaultLineColor ;
            if (day.isToday){
                color = Color.RED ;
            } else if (day.getLevel() == windowMax) {
                color = mMaxLineColor;
            }
            view.setBackgroundColor(color) ;
            view.getLayoutParams().width = mPickWidth ;
            int heightLine ;
            // Levels at or above windowMax get full height, so with windowMax still 0 any
            // non-negative level fills the bar; below it, the same divide-first scaling as for
            // stresses applies.
            if (day.getLevel() < windowMax) {
                heightLine = mPickHeight / windowMax * day.getLevel();
            } else {
                heightLine = mPickHeight ;
            }
            if (heightLine == 0) {
                heightLine = mPickHeight / 50 ;
            }
            view.getLayoutParams().height = heightLine ;
        }
    }

    /**
     * Integer.MIN_VALUE cannot clash with the non-negative positions that getItemViewType returns
     * for other items.
     */
    public static final int TYPE_VERTIVAL_BAR = Integer.MIN_VALUE ;

    public HorizontalBarItemsAdapter(){
        mPickHeight = (int)BelnenoApp.getContext().getResources().getDimension(R.dimen.daily_activity_item_heigth);
        mPickWidth = (int)BelnenoApp.getContext().getResources().getDimension(R.dimen.daily_activity_item_width);
        mMaxLineColor = ContextCompat.getColor(BelnenoApp.getContext(), R.color.by_day_maxline_color) ;
        mDefaultLineColor = ContextCompat.getColor(BelnenoApp.getContext(), R.color.by_day_line_color) ;
    }

    @Override
    public VertivalBarViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Any type other than TYPE_VERTIVAL_BAR leaves holder null, and onBindViewHolder skips
        // null holders.
        VertivalBarViewHolder holder = null ;
        View layoutView = null ;
        switch (type){
            case TYPE_VERTIVAL_BAR:
                layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.daily_activity_view_list_item,
                        viewGroup, false);
                holder = new HorizontalBarItemsAdapter.VertivalBarViewHolder(layoutView);
                break ;
        }
        return holder ;
    }

    @Override
    public int getItemViewType(int position) {
        int type ;
        Object object = getItem(position);
        // Items that are not Goal.BaseDay use their own position as type, so each such item gets a
        // distinct type.
        if (object instanceof Goal.BaseDay){
            type = TYPE_VERTIVAL_BAR ;
        } else {
            type = position ;
        }
        return type ;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Object getItem(int position){
        return  mItems.get(position);
    }


    @Override
    public void onBindViewHolder(VertivalBarViewHolder viewHolder, int position) {
        // An item whose class matches none of the three day types leaves the holder as its last
        // bind drew it.
        if( viewHolder != null ){
            Object object = getItem(position);
            if (object instanceof Goal.ActivityByDateResponse.Day){
                Goal.ActivityByDateResponse.Day day = (Goal.ActivityByDateResponse.Day) getItem(position);
                viewHolder.renderActivityDay(windowMax, day) ;
            } else if (object instanceof Goal.StressesByDateResponse.Day){
                Goal.StressesByDateResponse.Day day = (Goal.StressesByDateResponse.Day) getItem(position);
                viewHolder.renderStressesDay(windowMax, day) ;
            } else if (object instanceof Goal.WaterByDateResponse.Day){
                Goal.WaterByDateResponse.Day day = (Goal.WaterByDateResponse.Day) getItem(position);
                viewHolder.renderWaterDay(windowMax, day) ;
            }
        }
    }

    public void addItems(T dataItem){
        // Input that is not a BaseByDateResponse is ignored; otherwise the old items are cleared
        // and replaced by the response's days.
        if (dataItem instanceof Goal.BaseByDateResponse) {
            List list = ((Goal.BaseByDateResponse) dataItem).getListDays();
            mItems.clear();
            mItems.addAll(list);
        }
    }

    public void setItemsTypes(T dataItem){
        if (dataItem instanceof Goal.BaseByDateResponse) {
            // windowMax must be set before the bars bind, because every render method scales
            // against it.
            windowMax = ((Goal.BaseByDateResponse) dataItem).getWindowMax();
            windowMin = ((Goal.BaseByDateResponse) dataItem).getWindowMin();
        }
    }

    /**
     * The value is used directly as the layout width, with no resource lookup.
     */
    public void setPickWidth(int pickWidth){
        mPickWidth = pickWidth ;
    }
    public void setPickHeight(int pickHeight){
        mPickHeight = pickHeight ;
    }
    /**
     * Takes a color resource id and resolves it to a color value at once, unlike the width and
     * height setters, which take plain values.
     */
    public void setMaxLineColor(@ColorRes int maxLineColor){
        mMaxLineColor = ContextCompat.getColor(BelnenoApp.getContext(), maxLineColor) ;
    }
    public void setDefaultLineColor(@ColorRes int defaultLineColor){
        mDefaultLineColor = ContextCompat.getColor(BelnenoApp.getContext(), defaultLineColor) ;
    }

}
