/*
 * Builds an activity goal card. It shows a horizontal bar log of day slots and a vertical list of
 * exercise types the user can pick and confirm. Confirming sends the chosen intensity through
 * LatestGoalRefreshable.logExercise. The card then reloads the day list: it zips the user id with
 * the latest goal into a date-range parameter and queries LoadActivityRefreshable with it.
 * logActivityObserver receives the result, updates the status text, lets the base class finish the
 * confirm step and refreshes the bar log. The two layout managers and both adapters are created
 * once in the constructor, and the getters reconfigure and return those shared instances.
 */
package com.belneno.android.ui.widget.goals.log;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.R;
import com.belneno.android.model.Exercise;
import com.belneno.android.model.ExerciseType;
import com.belneno.android.model.Goal;
import com.belneno.android.model.responses.LogActivityResponse;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadActivityRefreshable;
import com.belneno.android.ui.adapter.goal.OnItemClickListener;
import com.belneno.android.ui.adapter.horizontal.HorizontalBarItemsAdapter;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;
import com.belneno.android.ui.widget.goals.base.logging.LoggingCardView;
import com.belneno.android.ui.widget.goals.logging.ExerciseAdapterV3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;

public class ActivityCardViewGoal extends GoalBaseCardView<Goal.ActivityByDateResponse> implements OnItemClickListener,
        LoggingCardView.OnLoggingViewButtonsClickListener {

    @Inject
    public CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    public LatestGoalRefreshable mLatestGoalRefreshable;

    @Inject
    LoadActivityRefreshable mLoadActivityRefreshable;

    LinearLayoutManager mLogLayoutManager;
    LinearLayoutManager mLoggingLayoutManager;
    ExerciseAdapterV3 mLoggingAdapter;
    HorizontalBarItemsAdapter<Goal.ActivityByDateResponse> mLogAdapter;

    public ActivityCardViewGoal(Context context) {
        super(context);
        // In the layout editor the context is not a DaggerActivity, so injection is skipped and the
        // refreshables stay null there.
        if (!isInEditMode()) {
            ((DaggerActivity) context).inject(this);
        }
        setGoalCardViewType(GoalCardViewType.Activity);
        mLogLayoutManager = new LinearLayoutManager(context);
        mLoggingLayoutManager = new LinearLayoutManager(context);
        mLoggingAdapter = new ExerciseAdapterV3();
        mLogAdapter = new HorizontalBarItemsAdapter<>();
    }

    @Override
    public void setData(Goal.ActivityByDateResponse dataItem) {
        super.setData(dataItem);
        // The bar axis labels are fixed text and do not depend on the data item.
        setGraphBarMaxValue("45+");
        setGraphBarMidValue("20");
        setGraphBarMinValue("5");
    }

    @Override
    public RecyclerView.Adapter getLogAdapter(Goal.ActivityByDateResponse dataItem) {
        // Fill all 28 days with placeholders, then put the logged days in their slots
        List<Goal.ActivityByDateResponse.Day> emptyDays = new ArrayList<>();
        // Placeholder i gets day number i, so a day's list index matches its day number.
        for (int i = 0; i < Goal.BaseByDateResponse.MAX_DAY_COUNT; i++) {
            emptyDays.add(new Goal.ActivityByDateResponse.Day(i));
        }

        for (Goal.ActivityByDateResponse.Day day : dataItem.getListDays()) {
            // The entry at the logged day's number is removed and the logged day is inserted at
            // that same position. The list keeps MAX_DAY_COUNT entries. For example, a day
            // numbered 3 takes slot 3. If two logged days share a number, the later one stays.
            emptyDays.remove(day.getDayNumber());
            emptyDays.add(day.getDayNumber(), day);
        }
        findToday(emptyDays);
        // This writes the padded list back into the response, so dataItem is changed in place and
        // later readers of its days see the full slot list.
        dataItem.setDays(emptyDays);

        // The same mLogAdapter instance is returned on every call, including the call from onNext
        // after a new log.
        mLogAdapter.setItemsTypes(dataItem);
        mLogAdapter.addItems(dataItem);
        mLogAdapter.setDefaultLineColor(R.color.goal_card_view_graph_bar_color);
        mLogAdapter.setMaxLineColor(R.color.goal_card_view_graph_bar_color);
        return mLogAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLogLayoutManager() {
        // Orientation is set on the shared manager each time it is requested.
        mLogLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return mLogLayoutManager;
    }

    @Override
    public RecyclerView.Adapter getLoggingAdapter() {

        // This card registers itself so that picking an exercise enables the confirm button
        // through onItemClick.
        mLoggingAdapter.setOnItemClickListener(this);
        return mLoggingAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLoggingLayoutManager() {
        mLoggingLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLoggingLayoutManager;
    }

    /**
     * Only a dated day on today's date counts as today.
     * The first match wins. It returns null if that day's intensity maps to no ExerciseType.
     */
    @Override
    public String getLoggedStatus(Goal.ActivityByDateResponse response) {
        List<Goal.ActivityByDateResponse.Day> days = response.getListDays();

        // Days are matched on year plus day of year in the default time zone, so the time of day
        // does not matter: 08:00 and 22:45 on today's date both match.
        final Calendar currentCalendar = Calendar.getInstance();
        final Calendar loggedCalendar = Calendar.getInstance();

        for (final Goal.ActivityByDateResponse.Day day : days) {
            if (day.getDate() == null) {
                continue;
            }
            loggedCalendar.setTime(day.getDate());
            if (currentCalendar.get(Calendar.YEAR) == loggedCalendar.get(Calendar.YEAR)
                    && currentCalendar.get(Calendar.DAY_OF_YEAR) == loggedCalendar.get(Calendar.DAY_OF_YEAR)) {
                final ExerciseType type = ExerciseType.getByIntensity(day.getIntensity());
                if (type != null) {
                    final String value = getContext().getString(type.getTitleId()).toLowerCase();
                    return String.format("You logged your activity as %s.", value);
                }
                return null;
            }
        }

        return "You haven’t logged anything yet.";
    }

    @Override
    public void onItemClick(int position) {
        // The position is ignored. The exercise to log is read from the adapter's selection only
        // when confirm is pressed.
        changeConfirmButtonState(true);
    }

    @Override
    public void onClickLoggingConfirmButton() {
        // The adapter's current selection decides what gets logged. With nothing selected, the
        // button shakes and no request is sent.
        final Exercise selectedExercise = mLoggingAdapter.getSelectedExercise();
        if (selectedExercise != null) {
            showProgress(true);
            logExerciseValue(selectedExercise.getType().getIntensity());
        } else {
            shakeAnimConfirmButton();
        }
    }

    @Override
    protected void clearUI() {
        mLoggingAdapter.unSelectAll();
    }

    /**
     * The response of the log call is not used. Once it emits, the day list is fetched again so
     * the card reflects the updated days.
     */
    private void logExerciseValue(final int intensity) {

        final Observable<Goal.ActivityByDateResponse> observable = mLatestGoalRefreshable.logExercise(intensity)
                .flatMap(new Func1<LogActivityResponse, Observable<Goal.ActivityByDateResponse>>() {
                    @Override
                    public Observable<Goal.ActivityByDateResponse> call(LogActivityResponse logActivityResponse) {
                        return getActivityList();
                    }
                });

        createAndAddSubscription(observable, logActivityObserver);

    }

    /**
     * Any error closes the logging view without a message. On success, the status text is updated
     * only if the base class finds today logged, and then confirm completes and the bar log is
     * redrawn.
     */
    private Observer<Goal.ActivityByDateResponse> logActivityObserver = new Observer<Goal.ActivityByDateResponse>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ActivityCardViewGoal.super.onClickLoggingCloseButton();
        }

        @Override
        public void onNext(Goal.ActivityByDateResponse response) {
            // This check and getLoggedStatus run before getLogAdapter. They therefore see the
            // response's own days, not the padded slot list that getLogAdapter writes back into
            // the response.
            if (ActivityCardViewGoal.super.checkIsLoggedCurrentDay(response)) {
                setLoggedStatus(getLoggedStatus(response));
            }
            ActivityCardViewGoal.super.onClickLoggingConfirmButton();
            // getLogAdapter pads the new days and loads them into the shared mLogAdapter, so this
            // notify refreshes the bar log already attached to the view.
            getLogAdapter(response).notifyDataSetChanged();
        }
    };

    /**
     * Without a latest goal, this card's goal gives the range. The parameter is null when neither
     * has a goal. zip emits only as many pairs as the shorter source.
     */
    public Observable<Goal.ByDateParameter> getParameterObservable() {
        return Observable.zip(
                mCurrentUserRefreshable.getUserId(),
                mLatestGoalRefreshable.getSourceObservable(null),
                new Func2<Long, Goal.LatestGoal, Goal.ByDateParameter>() {
                    @Override
                    public Goal.ByDateParameter call(Long aLong, Goal.LatestGoal latestGoal) {
                        // goal is the card's current goal, inherited from the base class. The
                        // start and end dates come from whichever goal is chosen, and the user id
                        // comes from the zipped user stream.
                        Goal.ByDateParameter defaultByDateParameter = null;
                        if (latestGoal == null || latestGoal.getGoal() == null) {
                            latestGoal = goal;
                        }
                        if (latestGoal != null && latestGoal.getGoal() != null) {
                            defaultByDateParameter = Goal.ByDateParameter.getDefaultByDateParameter();
                            defaultByDateParameter.setUserId(aLong);
                            defaultByDateParameter.setStartDate(latestGoal.getGoal().getStartDate());
                            defaultByDateParameter.setEndDate(latestGoal.getGoal().getEndDate());
                        }
                        return defaultByDateParameter;
                    }
                });
    }

    private Observable<Goal.ActivityByDateResponse> getObservableActivityByDay(Goal.ByDateParameter parameter) {
        return mLoadActivityRefreshable.getObservable(parameter);
    }

    private Observable<Goal.ActivityByDateResponse> getObservableActivityByDayWithParameter(final Goal.ByDateParameter parameter) {

        // The parameter object is changed in place: its user id is overwritten with the id emitted
        // here, even if getParameterObservable already set one.
        Observable<Goal.ActivityByDateResponse> observable = mCurrentUserRefreshable.getUserId().flatMap(new Func1<Long, Observable<Goal.ActivityByDateResponse>>() {
            @Override
            public Observable<Goal.ActivityByDateResponse> call(Long aLong) {
                parameter.setUserId(aLong);
                return getObservableActivityByDay(parameter);
            }
        });
        return observable;
    }

    protected Observable<Goal.ActivityByDateResponse> getActivityList() {
        // The load runs in three steps: the user id and latest goal are zipped into a parameter,
        // the user id is fetched again and set on it, and then the activity-by-date load runs.
        // flatMap starts a separate load for each parameter emitted.
        Observable<Goal.ActivityByDateResponse> observable = getParameterObservable()
                .flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.ActivityByDateResponse>>() {
                    @Override
                    public Observable<Goal.ActivityByDateResponse> call(Goal.ByDateParameter parameter) {
                        return getObservableActivityByDayWithParameter(parameter);
                    }
                });
        return observable;
    }
}
