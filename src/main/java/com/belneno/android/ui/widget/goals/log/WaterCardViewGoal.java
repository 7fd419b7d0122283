/*
 * Water-intake goal card that draws a bar graph of daily water levels and lets the user log a new
 * amount by picking a gallon item. Construction injects the refreshables and builds two horizontal
 * lists: the graph bars and the gallon picker. Confirming a picked gallon sends its level through
 * the latest-goal refreshable, then reloads the water data. The reload combines the current user
 * id with the goal's date range. The result reaches a single shared observer that updates today's
 * status text and refreshes the bars. Stored levels are multiplied by SCALE_VALUE wherever they
 * are shown as ounces or axis labels.
 */
package com.belneno.android.ui.widget.goals.log;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.WaterGallonV3;
import com.belneno.android.model.responses.LogWaterResponse;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadWaterRefreshable;
import com.belneno.android.ui.adapter.goal.OnItemClickListener;
import com.belneno.android.ui.adapter.horizontal.HorizontalBarItemsAdapter;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;
import com.belneno.android.ui.widget.goals.base.logging.LoggingCardView;
import com.belneno.android.ui.widget.goals.logging.WaterAdapterV3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;

public class WaterCardViewGoal extends GoalBaseCardView<Goal.WaterByDateResponse> implements OnItemClickListener, LoggingCardView.OnLoggingViewButtonsClickListener {

    /**
     * Converts a stored level into the ounces shown to the user, so a level of 3 is displayed as
     * 12 oz.
     */
    public static final int SCALE_VALUE = 4;

    @Inject
    public CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject
    public LatestGoalRefreshable mLatestGoalRefreshable;
    @Inject LoadWaterRefreshable mLoadWaterRefreshable;
    HorizontalBarItemsAdapter<Goal.WaterByDateResponse> mLogAdapter;
    LinearLayoutManager mLogLayoutManager;
    LinearLayoutManager mLoggingLayoutManager;
    private final WaterAdapterV3 mLoggingAdapter;

    private Observer<Goal.WaterByDateResponse> logWaterObserver = new Observer<Goal.WaterByDateResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            WaterCardViewGoal.super.showProgress(false);
            WaterCardViewGoal.super.shakeAnimConfirmButton();
        }

        @Override
        public void onNext(Goal.WaterByDateResponse waterByDateResponse) {
            // The status text is only replaced when checkIsLoggedCurrentDay accepts the response;
            // otherwise the previous text stays.
            if (checkIsLoggedCurrentDay(waterByDateResponse)) {
                setLoggedStatus(getLoggedStatus(waterByDateResponse));
            }
            // the base implementation closes the logging view; this class's override would log again
            WaterCardViewGoal.super.onClickLoggingConfirmButton();
            // Rebuilds the day slots from the reloaded response, so the new bar appears without
            // re-binding the card.
            getLogAdapter(waterByDateResponse).notifyDataSetChanged();
        }
    };

    public WaterCardViewGoal(Context context) {
        super(context);

        // The layout editor preview skips injection, which leaves the injected refreshables null.
        // At runtime the context must be a DaggerActivity or the cast throws.
        if (!isInEditMode()) {
            ((DaggerActivity) context).inject(this);
        }
        super.setGoalCardViewType(GoalBaseCardView.GoalCardViewType.Water);
        mLogLayoutManager = new LinearLayoutManager(context);
        // Horizontal scrolling is disabled, so the gallon picker row cannot be scrolled by the
        // user.
        mLoggingLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mLogAdapter = new HorizontalBarItemsAdapter<Goal.WaterByDateResponse>();
        mLoggingAdapter = new WaterAdapterV3();
        // Selecting any gallon goes to onItemClick, which enables the confirm button.
        mLoggingAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setData(Goal.WaterByDateResponse dataItem) {
        super.setData(dataItem);
        // Axis labels are scaled into ounces; with windowMin 2 and windowMax 10 they read "40+",
        // 24 and 8.
        super.setGraphBarMaxValue(String.valueOf(dataItem.getWindowMax() * SCALE_VALUE + "+"));
        super.setGraphBarMidValue(String.valueOf(((dataItem.getWindowMax() + dataItem.getWindowMin()) * SCALE_VALUE) / 2));
        // A zero minimum would label the bottom of the axis 0, so it is shown as SCALE_VALUE
        // instead (4 rather than 0).
        super.setGraphBarMinValue(String.valueOf((dataItem.getWindowMin() * SCALE_VALUE) == 0 ? SCALE_VALUE : dataItem.getWindowMin() * SCALE_VALUE));
    }

    @Override
    public RecyclerView.Adapter getLogAdapter(Goal.WaterByDateResponse dataItem) {
        List<Goal.WaterByDateResponse.Day> listDays = new ArrayList<>();
        for (int i = 0; i < Goal.BaseByDateResponse.MAX_DAY_COUNT; i++) {
            listDays.add(new Goal.WaterByDateResponse.Day(i));
        }

        for (Goal.WaterByDateResponse.Day day : dataItem.getListDays()) {
            listDays.remove(day.getDayNumber());
            listDays.add(day.getDayNumber(), day);
        }

        super.findToday(listDays);
        dataItem.setDays(listDays);
        mLogAdapter.setItemsTypes(dataItem);
        mLogAdapter.addItems(dataItem);
        mLogAdapter.setDefaultLineColor(R.color.goal_card_view_graph_bar_color);
        mLogAdapter.setMaxLineColor(R.color.goal_card_view_graph_bar_color);
        return mLogAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLogLayoutManager() {
        mLogLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return mLogLayoutManager;
    }

    @Override
    public RecyclerView.Adapter getLoggingAdapter() {
        return mLoggingAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLoggingLayoutManager() {
        mLoggingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return mLoggingLayoutManager;
    }

    @Override
    public String getLoggedStatus(Goal.WaterByDateResponse dataItem) {
        List<Goal.WaterByDateResponse.Day> loggedDayRange = dataItem.getListDays();
        Calendar currentDate = Calendar.getInstance();
        Calendar dayItemDate = Calendar.getInstance();
        for (Goal.WaterByDateResponse.Day day : loggedDayRange) {
            if ((day.getDate() == null)) {
                continue;
            }
            dayItemDate.setTime(day.getDate());
            // The first day on today's date in list order is reported.
            if (currentDate.get(Calendar.YEAR) == dayItemDate.get(Calendar.YEAR)
                    && currentDate.get(Calendar.DAY_OF_YEAR) == dayItemDate.get(Calendar.DAY_OF_YEAR)) {
                return String.format("You logged you drank %s oz of water.", day.getLevel() * SCALE_VALUE);
            }
        }
        return "You haven’t logged anything yet.";
    }

    @Override
    public void onItemClick(int position) {
        super.changeConfirmButtonState(true);
    }

    @Override
    public void onClickLoggingConfirmButton() {
        WaterGallonV3 selectedGallon = mLoggingAdapter.getSelectedGallon();
        if (selectedGallon != null) {
            super.showProgress(true);
            logWaterValue(selectedGallon.getType().getLevel());
        } else {
            super.shakeAnimConfirmButton();
        }
    }

    @Override
    protected void clearUI() {
        // Clearing the selection means a later confirm without a new pick shakes instead of
        // logging again.
        mLoggingAdapter.unSelectAll();
    }

    private void logWaterValue(int numbers) {
        // The log response itself is discarded; after it succeeds the full water list is reloaded,
        // so the observer always gets fresh data for the whole goal range.
        Observable<Goal.WaterByDateResponse> observable = mLatestGoalRefreshable.logWater(numbers).flatMap(new Func1<LogWaterResponse, Observable<Goal.WaterByDateResponse>>() {
            @Override
            public Observable<Goal.WaterByDateResponse> call(LogWaterResponse logWaterResponse) {
                return getWaterList();
            }
        });
        createAndAddSubscription(observable, logWaterObserver);
    }

    /**
     * Pairs the current user id with the latest goal's date range, or this card's goal when there
     * is no latest goal. Emits null when neither has a goal.
     */
    public Observable<Goal.ByDateParameter> getParameterObservable() {
        Observable<Long> currentUserObservable = mCurrentUserRefreshable.getUserId();
        // zip pairs the two sources' emissions one to one, so it emits only once both have
        // produced a value and stops when either completes.
        return Observable.zip(currentUserObservable, mLatestGoalRefreshable.getSourceObservable(null),
                new Func2<Long, Goal.LatestGoal, Goal.ByDateParameter>() {
                    @Override
                    public Goal.ByDateParameter call(Long id, Goal.LatestGoal latestGoal) {
                        Goal.ByDateParameter byDateParameter = null;
                        if (latestGoal == null || latestGoal.getGoal() == null) {
                            // Falls back to the goal already held by this card.
                            latestGoal = goal;
                        }
                        // Checked again because the fallback goal may be missing as well, in which
                        // case null is emitted.
                        if (latestGoal != null && latestGoal.getGoal() != null){
                            byDateParameter = Goal.ByDateParameter.getDefaultByDateParameter();
                            byDateParameter.setUserId(id);
                            byDateParameter.setStartDate(latestGoal.getGoal().getStartDate());
                            byDateParameter.setEndDate(latestGoal.getGoal().getEndDate());
                        }
                        return byDateParameter;
                    }
                });
    }

    private Observable<Goal.WaterByDateResponse> getObservableWaterByDay(Goal.ByDateParameter byDateParameter) {
        return mLoadWaterRefreshable.getObservable(byDateParameter);
    }

    private Observable<Goal.WaterByDateResponse> getObservableWaterByDayWithParameter(final Goal.ByDateParameter byDateParameter) {
        // The user id is fetched again and written into the parameter object in place, replacing
        // the id set during zip. A null parameter, emitted when no goal is known, makes setUserId
        // throw, and Rx delivers that exception as onError.
        Observable<Long> userId = mCurrentUserRefreshable.getUserId();
        return userId.flatMap(new Func1<Long, Observable<Goal.WaterByDateResponse>>() {
            @Override
            public Observable<Goal.WaterByDateResponse> call(Long userId) {
                byDateParameter.setUserId(userId);
                return getObservableWaterByDay(byDateParameter);
            }
        });
    }

    /**
     * Chains goal range, then user id, then the water load, so each call issues a fresh load for
     * the current goal range.
     */
    protected Observable<Goal.WaterByDateResponse> getWaterList() {
        Observable<Goal.ByDateParameter> parameter = getParameterObservable();
        return parameter.flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.WaterByDateResponse>>() {
            @Override
            public Observable<Goal.WaterByDateResponse> call(Goal.ByDateParameter parameter) {
                return getObservableWaterByDayWithParameter(parameter);
            }
        });
    }
}
