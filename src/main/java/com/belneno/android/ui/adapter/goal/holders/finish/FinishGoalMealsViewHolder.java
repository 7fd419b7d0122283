/*
 * Shows the finish-goal meals as a four-column grid. populateData builds a new
 * GoalFinishMealsAdapter on each bind and counts the meals across all days to choose a partial or
 * full size. The show text is visible only in the partial case. The holder is the adapter's meal
 * listener and forwards each event to the listener set on the base class, so that listener must be
 * set before any tap.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.adapter.goal.GoalFinishMealsAdapter;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.fragment.home.models.Action;

import java.util.List;

public class FinishGoalMealsViewHolder extends FinishGoalBaseViewHolder implements OnMealListItemClickListener {

    @InjectView(R.id.goal_finish_meals_title)
    TextView titleTextView;
    @InjectView(R.id.goal_finish_meals_show)
    TextView showTextView;
    @InjectView(R.id.goal_finish_meals_recycler_view)
    RecyclerView recyclerView;

    public FinishGoalMealsViewHolder(View convertView) {
        super(convertView);
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void populateData() {
        Goal.MealsByDateResponse mealsResponse = getData();
        List<Goal.MealsByDateResponse.Day> listDays = mealsResponse.getListDays();
        if (listDays != null) {
            final Context context = recyclerView.getContext();
            // A new layout manager and adapter on each bind, so a recycled row never keeps the
            // previous goal's grid.
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            final GoalFinishMealsAdapter mealsAdapter = new GoalFinishMealsAdapter(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mealsAdapter);
            mealsAdapter.setMeals(listDays);
            // For an empty list the size is never set, so the adapter keeps its default and the
            // show text keeps its current visibility.
            if (listDays.size() > 0) {
                int totalMealsCount = 0;
                for (Goal.MealsByDateResponse.Day day : listDays) {
                    // Null days or null meal lists count as zero. For example, days with 2, null
                    // and 3 meals total 5.
                    if (day != null && day.getMeals() != null) {
                        totalMealsCount += day.getMeals().size();
                    }
                }
                // Only a total strictly above VISIBLE_ITEMS switches to partial; a total equal to
                // it shows everything.
                if (totalMealsCount > GoalFinishMealsAdapter.VISIBLE_ITEMS) {
                    mealsAdapter.setSize(GoalFinishMealsAdapter.Size.PART);
                } else {
                    mealsAdapter.setSize(GoalFinishMealsAdapter.Size.FULL);
                }
                switch (mealsAdapter.getEnumSize()) {
                    case PART:
                        showTextView.setVisibility(View.VISIBLE);
                        break;
                    case FULL:
                        showTextView.setVisibility(View.GONE);
                        break;
                }
            }

            mealsAdapter.setOnMealListItemClickListener(this);

            // A tap switches this bind's adapter to full and hides the text. The view stays full
            // until the next bind.
            showTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mealsAdapter.setSize(GoalFinishMealsAdapter.Size.FULL);
                    showTextView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal) {
        mOnMealListItemClickListener.onItemClick(action, meal);
    }

    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal, int pos) {
        // The position is not passed on; the listener receives only the action and the meal.
        mOnMealListItemClickListener.onItemClick(action, meal);
    }

    @Override
    public void onLogMealClick(@Action String action) {
        mOnMealListItemClickListener.onLogMealClick(action);
    }
}
