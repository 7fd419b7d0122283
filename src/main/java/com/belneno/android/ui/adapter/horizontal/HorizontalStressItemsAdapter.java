/*
 * Shows a row of daily stress entries, each with an icon picked by the day's level and a short
 * weekday name picked by its position. addItems replaces the backing list but does not notify the
 * RecyclerView, so the caller has to trigger a refresh. Every item maps to the single
 * TYPE_STRESS_DAY view type, and getItemViewType, onCreateViewHolder and onBindViewHolder each
 * throw on anything else. The holder resolves strings through the application context it reads
 * once in its constructor.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class HorizontalStressItemsAdapter extends RecyclerView.Adapter<HorizontalStressItemsAdapter.StressDayViewHolder> {
    /**
     * 1 << 31 overflows to Integer.MIN_VALUE; it serves only as a view-type key matched in
     * onCreateViewHolder.
     */
    public static final int TYPE_STRESS_DAY = 1 << 31;
    private List<Goal.StressesByDateResponse.Day> mItems = new ArrayList<>();

    public HorizontalStressItemsAdapter() {
    }

    @Override
    public StressDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_STRESS_DAY: {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.finish_stress_day_list_item, parent, false);
                return new StressDayViewHolder(v);
            }
            default: {
                throw new RuntimeException("unexpected viewType " + viewType);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // The list is typed to Day, so only a null entry fails this check and throws.
        if (item instanceof Goal.StressesByDateResponse.Day) {
            return TYPE_STRESS_DAY;
        } else {
            throw new RuntimeException("unexpected viewType ");
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public void onBindViewHolder(StressDayViewHolder viewHolder, final int position) {
        Object object = getItem(position);
        if (object instanceof Goal.StressesByDateResponse.Day) {
            Goal.StressesByDateResponse.Day day = (Goal.StressesByDateResponse.Day) getItem(position);
            viewHolder.renderStressesDay(position, day);
        } else {
            throw new RuntimeException("unexpected viewType ");
        }
    }

    /**
     * Clears before copying, so a null list throws with the old items already gone; no notify call
     * follows.
     */
    public void addItems(List<Goal.StressesByDateResponse.Day> dayList) {
        mItems.clear();
        mItems.addAll(dayList);
    }

    public class StressDayViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.day_stress_icon)
        public TypefaceTextView stressIcon;

        @InjectView(R.id.day_stress_title)
        public TypefaceTextView dayTitle;
        Context mContext;

        StressDayViewHolder(View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
            mContext = BelnenoApp.getContext();
        }

        public void renderStressesDay(int position, Goal.StressesByDateResponse.Day day) {
            String icon;
            // Levels outside 1 to 5, negative ones included, fall to the default and show the
            // level-0 icon.
            switch (day.getLevel()) {
                case 0:
                default:
                    icon = mContext.getString(R.string.svg_icon_stress0);
                    break;
                case 1:
                    icon = mContext.getString(R.string.svg_icon_stress1);
                    break;
                case 2:
                    icon = mContext.getString(R.string.svg_icon_stress2);
                    break;
                case 3:
                    icon = mContext.getString(R.string.svg_icon_stress3);
                    break;
                case 4:
                    icon = mContext.getString(R.string.svg_icon_stress4);
                    break;
                case 5:
                    icon = mContext.getString(R.string.svg_icon_stress5);
                    break;
            }
            stressIcon.setText(icon);
            // getShortWeekdays is indexed by Calendar day constants from 1 (Sunday) to 7
            // (Saturday), so position 0 shows Sunday and position 6 Saturday. The array has eight
            // entries, so a list of more than seven days throws at position 7. Names follow the
            // default locale.
            String[] namesOfDays = DateFormatSymbols.getInstance().getShortWeekdays();
            dayTitle.setText(namesOfDays[(position + 1)]);
        }
    }

}
