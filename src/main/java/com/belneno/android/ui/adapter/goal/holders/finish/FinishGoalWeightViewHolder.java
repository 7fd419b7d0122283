/*
 * Shows how much weight a goal lost by comparing the first and last day of the response. When both
 * days are present, the label shows the difference and the details show the start and end pounds.
 * Otherwise the label shows a no-data message and the details are emptied.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.util.ListUtil;

import java.util.List;

/**
 * {@link FinishGoalBaseViewHolder} to display weights per date
 */
public class FinishGoalWeightViewHolder extends FinishGoalBaseViewHolder {
    @InjectView(R.id.goal_finish_weight_label)
    TextView labelTextView;
    @InjectView(R.id.goal_finish_weight_details)
    TextView detailTextView;

    public FinishGoalWeightViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    @Override
    protected void populateData() {
        Goal.WeightsByDateResponse data = getData();
        List<Goal.WeightsByDateResponse.Day> listDays = data.getListDays();
        Goal.WeightsByDateResponse.Day firstDay = ListUtil.getFirst(listDays);
        Goal.WeightsByDateResponse.Day lastDay = ListUtil.getLast(listDays);

        String label;
        // Stays null on the no-data branch, so setText below empties the details view rather than
        // leaving earlier text in place.
        String details = null;

        if (firstDay != null && lastDay != null) {
            // First minus last: 180 followed by 172 gives 8, and a gain gives a negative number.
            int lostPounds = firstDay.pounds - lastDay.pounds;
            //noinspection ConstantConditions
            label = labelTextView.getContext()
                    .getString(R.string.goal_finish_lost, lostPounds);
            details = labelTextView.getContext()
                    .getString(R.string.goal_finish_weight, firstDay.pounds, lastDay.pounds);
        } else {
            //noinspection ConstantConditions
            label = labelTextView.getContext()
                    .getString(R.string.goal_finish_weight_view_no_data);
        }

        labelTextView.setText(label);
        detailTextView.setText(details);
    }
}
