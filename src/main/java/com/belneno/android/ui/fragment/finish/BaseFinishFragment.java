/*
 * Builds the request for a finished goal's day-by-day data, narrowed to the goal's best week, and
 * feeds a header plus the responses into an adapter supplied by the subclass.
 * getParameterObservable pairs the user id with the latest goal and stores that goal and its type
 * in shared fields. It then fetches the best week and overwrites the range with that week's dates
 * and number. On the main UI scheduler it adds a header item for that week. onViewCreated
 * registers this fragment as the by-day callback, and onGetGoalByDateResponse adds the returned
 * responses to the same adapter.
 */
package com.belneno.android.ui.fragment.finish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belneno.android.model.Goal;
import com.belneno.android.model.finish.BestWeek;
import com.belneno.android.rx.refreshables.BestWeekRefreshable;
import com.belneno.android.ui.adapter.goal.GoalFinishRecyclerViewAdapter;
import com.belneno.android.ui.adapter.goal.holders.finish.model.HeaderResponse;
import com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment;
import com.belneno.android.ui.fragment.home.base.HasParameterObservable;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetGoalByDay;
import com.belneno.android.util.Constants;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

abstract public class BaseFinishFragment extends DownloadGoalsFragment implements HasParameterObservable, OnGetGoalByDay {
    private static final String TAG = BaseFinishFragment.class.getSimpleName();

    /**
     * Both the header and the day responses go through this method, so it must return the adapter
     * the list is actually showing.
     */
    abstract GoalFinishRecyclerViewAdapter getAdapter();

    @Inject
    public BestWeekRefreshable mBestWeekRefreshable;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so by-day responses from the base class reach
        // onGetGoalByDateResponse.
        super.setOnGetGoalByDay(this);
    }

    @Override
    public Observable<Goal.ByDateParameter> getParameterObservable() {
        // zip emits only once both the user id and the latest goal have arrived, pairing them into
        // one parameter.
        return Observable.zip(
                mCurrentUserRefreshable.getUserId(),
                mLatestGoalRefreshable.getSourceObservable(null),
                new Func2<Long, Goal.LatestGoal, Goal.ByDateParameter>() {

                    @Override
                    public Goal.ByDateParameter call(Long userId, Goal.LatestGoal latestGoal) {
                        // The flatMap below reads mGoal to build the best-week request, so this
                        // assignment has to happen first.
                        mGoal = latestGoal;
                        setupGoalType(mGoal.getType());
                        Goal.ByDateParameter byDateParameter = Goal.ByDateParameter.getDefaultByDateParameter();
                        byDateParameter.setUserId(userId);
                        // This full goal range is only provisional: once the best week is known,
                        // its dates replace these.
                        byDateParameter.setStartDate(latestGoal.getGoal().getStartDate());
                        byDateParameter.setEndDate(latestGoal.getGoal().getEndDate());
                        return byDateParameter;
                    }
                }).flatMap(new Func1<Goal.ByDateParameter, Observable<BestWeek>>() {
            @Override
            public Observable<BestWeek> call(Goal.ByDateParameter byDateParameter) {
                BestWeek.BestWeekParameter bestWeekParameter = new BestWeek.BestWeekParameter(mGoal.getId(), mGoal.getType(), byDateParameter.getUserId());
                return mBestWeekRefreshable.getSourceObservable(bestWeekParameter);
            }
        }, new Func2<Goal.ByDateParameter, BestWeek, Goal.ByDateParameter>() {
            @Override
            public Goal.ByDateParameter call(Goal.ByDateParameter byDateParameter, BestWeek bestWeek) {
                // For example, a goal spanning several weeks leaves here with a range covering
                // only its best week, tagged with that week's number.
                byDateParameter.setStartDate(bestWeek.startDate);
                byDateParameter.setEndDate(bestWeek.endDate);
                byDateParameter.setBestWeekNumber(bestWeek.weekNumber);
                return byDateParameter;
            }
        }).observeOn(Constants.MAIN_UI_SCHEDULER).doOnNext(new Action1<Goal.ByDateParameter>() {
            @Override
            public void call(Goal.ByDateParameter byDateParameter) {
                addHeaderToAdapter(byDateParameter);
            }
        });
    }

    private void addHeaderToAdapter(Goal.ByDateParameter byDateParameter) {
        GoalFinishRecyclerViewAdapter adapter = getAdapter();
        // The header shows the best week's number and date range taken from the adjusted
        // parameter.
        HeaderResponse headerResponse = new HeaderResponse(byDateParameter.getBestWeekNumber(), byDateParameter.getStartDate(), byDateParameter.getEndDate());
        adapter.addItem(headerResponse);
    }

    @Override
    public void onGetGoalByDateResponse(List<Goal.BaseByDateResponse> byDateResponse) {
        GoalFinishRecyclerViewAdapter adapter = getAdapter();
        // Day responses are added in bulk to the adapter that received the header.
        adapter.addData(byDateResponse);
    }
}
