/*
 * Builds a meals goal card that shows logged meal days in a three-column grid and has no logging
 * list inside the card. A tap on log is passed to the listener stored by
 * setOnMealListItemClickListener. That listener is also handed to each new grid adapter, so it
 * must be set before getLogAdapter runs for grid taps to reach it. The status text is one of two
 * string resources, chosen by whether any day falls on today.
 */
package com.belneno.android.ui.widget.goals.log;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadMealRefreshable;
import com.belneno.android.ui.adapter.goal.CardMealsAdapter;
import com.belneno.android.ui.adapter.goal.OnItemClickListener;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;
import com.belneno.android.ui.widget.goals.base.logging.LoggingCardView;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class MealsCardViewGoal extends GoalBaseCardView<Goal.MealsByDateResponse> implements OnItemClickListener,
        LoggingCardView.OnLoggingViewButtonsClickListener {

    @Inject
    public CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    public LatestGoalRefreshable mLatestGoalRefreshable;

    @Inject
    LoadMealRefreshable mLoadMealRefreshable;

    private CardMealsAdapter mealsAdapter;

    private OnMealListItemClickListener mealListItemClickListener;

    public MealsCardViewGoal(Context context) {
        super(context);
        if (!isInEditMode()) {
            ((DaggerActivity) context).inject(this);
        }
        setGoalCardViewType(GoalCardViewType.Meals);

    }

    @Override
    public void setData(Goal.MealsByDateResponse dataItem) {
        super.setData(dataItem);
        // Logged is reset to false after the base setData on every update, whatever the data
        // contains.
        setLogged(false);
    }

    @Override
    public RecyclerView.Adapter getLogAdapter(Goal.MealsByDateResponse dataItem) {
        List<Goal.MealsByDateResponse.Day> days = dataItem.getListDays();
        // A new adapter is built on every call and receives the listener current at that moment. A
        // listener set later only reaches adapters built afterwards.
        mealsAdapter = new CardMealsAdapter(getContext());
        mealsAdapter.setMeals(days);
        mealsAdapter.setSize(CardMealsAdapter.Size.PART);
        mealsAdapter.setOnMealListItemClickListener(mealListItemClickListener);
        return mealsAdapter;
    }

    public final void setOnMealListItemClickListener(final OnMealListItemClickListener mealListItemClickListener) {
        this.mealListItemClickListener = mealListItemClickListener;
    }

    @Override
    public void onClickLogButton() {
        // With no listener set, the log tap does nothing. The fixed ADD_MEAL token is the only
        // argument sent.
        if (mealListItemClickListener != null) {
            mealListItemClickListener
                    .onLogMealClick("ADD_MEAL");
        }
    }

    @Override
    public RecyclerView.LayoutManager getLogLayoutManager() {

        // A new three-column grid manager is created on each call instead of being reused.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        return layoutManager;
    }

    @Override
    public RecyclerView.Adapter getLoggingAdapter() {
        // Both logging getters return null. This card has no logging list of its own, and logging
        // goes out through onClickLogButton instead.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLoggingLayoutManager() {
        return null;
    }

    @Override
    public String getLoggedStatus(Goal.MealsByDateResponse response) {
        String status;
        List<Goal.MealsByDateResponse.Day> days = response.getListDays();

        // Matching uses year and day of year in the default time zone, so 09:00 and 21:30 on
        // today's date both count.
        final Calendar currentCalendar = Calendar.getInstance();
        final Calendar loggedCalendar = Calendar.getInstance();

        // Any dated day on today's date gives the positive text. Meal content is
        // not checked.
        for (final Goal.MealsByDateResponse.Day day : days) {
            if (day.getDate() == null) {
                continue;
            }
            loggedCalendar.setTime(day.getDate());
            if (currentCalendar.get(Calendar.YEAR) == loggedCalendar.get(Calendar.YEAR)
                    && currentCalendar.get(Calendar.DAY_OF_YEAR) == loggedCalendar.get(Calendar.DAY_OF_YEAR)) {
                status = getResources().getString(R.string.meals_card_details_positive);
                return status;
            }
        }
        status = getResources().getString(R.string.meals_card_details_negative);
        return status;
    }

    @Override
    public void onItemClick(int position) {
        // Any selection enables the confirm button; the position is not used.
        changeConfirmButtonState(true);
    }

    @Override
    protected void clearUI() {
    }

}
