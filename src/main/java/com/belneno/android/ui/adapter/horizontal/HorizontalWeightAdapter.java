/*
 * Shows up to four week markers for a goal, taken from a list of daily weight entries. addItems
 * accepts any T but only a Goal.BaseByDateResponse, whose day list replaces the current one
 * without notifying the view. getItemCount and getItem sample the list every seven days. Each
 * sampled day's holder shows a check icon when the day has a date, otherwise a numbered week icon
 * picked by its day number. mPicasso is filled only when the Context constructor injects the
 * adapter.
 */
package com.belneno.android.ui.adapter.horizontal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.WeekType;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HorizontalWeightAdapter<T> extends RecyclerView.Adapter {
    /**
     * Same Integer.MIN_VALUE key as the stress adapter; getItemViewType returns it for every
     * position.
     */
    public static final int TYPE_WEIGHT = 1 << 31;
    /**
     * Raw list holding whatever getListDays returns; onBindViewHolder renders only
     * WeightsByDateResponse.Day entries.
     */
    private List mDays = new ArrayList();
    @Inject
    Picasso mPicasso;

    public HorizontalWeightAdapter() {
    }

    /**
     * The context must be a BaseBelnenoActivity or the cast throws ClassCastException; the
     * no-argument constructor skips injection and leaves mPicasso unset.
     */
    public HorizontalWeightAdapter(Context context) {
        this();
        ((BaseBelnenoActivity) context).inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_WEIGHT: {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.by_day_weight_item, parent, false);
                return new WeightViewHolder(v);
            }
            default: {
                throw new RuntimeException("unexpected viewType " + viewType);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_WEIGHT;
    }

    /**
     * Up to four rows, one per week, limited to the weeks whose first day is loaded.
     */
    @Override
    public int getItemCount() {
        // Example: 15 days give (15 + 6) / 7 = 3 rows reading indices 0, 7 and 14; 22 or more days
        // are capped at 4, and an empty list gives 0.
        return Math.min(4, (mDays.size() + 6) / 7);
    }

    /**
     * Samples every seventh day: positions 0..3 read indices 0, 7, 14 and 21; getItemCount
     * offers only the positions whose index is loaded.
     */
    public Object getItem(int position) {
        return mDays.get(position * 7);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Object object = getItem(position);
        // Entries of any other type are skipped, so the recycled holder keeps the image from its
        // last bind.
        if (object instanceof Goal.WeightsByDateResponse.Day && viewHolder instanceof WeightViewHolder) {
            WeightViewHolder holder = (WeightViewHolder) viewHolder;
            Goal.WeightsByDateResponse.Day day = (Goal.WeightsByDateResponse.Day) getItem(position);
            holder.renderItem(day);

        }
    }

    public void addItems(T dataItem) {
        // A null or wrongly typed argument fails here and throws before mDays is cleared, so the
        // old days are kept.
        if (dataItem instanceof Goal.BaseByDateResponse) {
            Goal.BaseByDateResponse baseByDateResponse = (Goal.BaseByDateResponse) dataItem;
            List list = baseByDateResponse.getListDays();
            mDays.clear();
            mDays.addAll(list);
        } else {
            throw new RuntimeException("dataItem isn't instanceof Goal.BaseByDateResponse");
        }
    }

    public static class WeightViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mImage)
        public ImageView mImage;

        WeightViewHolder(View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
        }

        /**
         * A dated day shows the checked icon whatever its number. Otherwise only day numbers 0, 7,
         * 14 and 21 set an icon, one per week, and any other number leaves the previous image in
         * place.
         */
        public void renderItem(Goal.WeightsByDateResponse.Day day) {
            if (day.getDate() != null) {
                mImage.setImageDrawable(mImage.getContext().getResources().getDrawable(WeekType.Check_Week_On.getIconID()));

            } else {
                if (day.getDayNumber() == 0) {
                    mImage.setImageDrawable(mImage.getContext().getResources().getDrawable(WeekType.Week_1.getIconID()));
                }
                if (day.getDayNumber() == 7) {
                    mImage.setImageDrawable(mImage.getContext().getResources().getDrawable(WeekType.Week_2.getIconID()));
                }
                if (day.getDayNumber() == 14) {
                    mImage.setImageDrawable(mImage.getContext().getResources().getDrawable(WeekType.Week_3.getIconID()));
                }
                if (day.getDayNumber() == 21) {
                    mImage.setImageDrawable(mImage.getContext().getResources().getDrawable(WeekType.Week_4.getIconID()));
                }
            }
        }
    }

}
