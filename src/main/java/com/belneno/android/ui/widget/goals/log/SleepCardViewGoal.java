/*
 * Shows a sleep goal card with a grid of 28 day cells and lets the user log whether they slept
 * well. The Yes and No clicks call logSleep, which puts the buttons into progress and sends the
 * value through mWearablesRefreshable. The response goes to refreshData, which EventBus can also
 * call with a posted LogSleepResponse while the view is attached. refreshData stores the
 * well-rested flag and starts a reload: the user id and latest goal are combined into a date-range
 * parameter, and that parameter queries mLoadSleepRefreshable. The result updates the status text
 * when today is logged, confirms the logging UI and refreshes the grid. The injected refreshables
 * must be set by the constructor before any of these paths run.
 */
package com.belneno.android.ui.widget.goals.log;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.Goal;
import com.belneno.android.model.responses.LogSleepResponse;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadSleepRefreshable;
import com.belneno.android.rx.refreshables.WearablesRefreshable;
import com.belneno.android.ui.adapter.goal.SleepByDayAdapter;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;

public class SleepCardViewGoal extends GoalBaseCardView<Goal.SleepsByDateResponse> {

		/**
		 * The injected fields are package-private because the inject adapter in this package
		 * assigns them directly.
		 */
		@Inject
		LoadSleepRefreshable  mLoadSleepRefreshable;
		@Inject
		CurrentUserCachedRefreshable mCurrentUserRefreshable;
		@Inject
		LatestGoalRefreshable mLatestGoalRefreshable;
		@Inject
		WearablesRefreshable mWearablesRefreshable;

		/**
		 * A single adapter instance is created once and refilled by every getLogAdapter call.
		 */
		private SleepByDayAdapter adapter;

	    /**
	     * Handles the result of logging sleep. An error only turns the button progress off, and
	     * success passes the response to refreshData, which triggers the reload.
	     */
	    private final Observer<LogSleepResponse> logSleepObserver = new Observer<LogSleepResponse>() {
	        @Override
	        public void onCompleted() {
			}

			@Override
	        public void onError(Throwable throwable) {
	            SleepCardViewGoal.super.setSleepButtonsProgress(false);
			}

	        @Override
	        public void onNext(LogSleepResponse response) {
	            refreshData(response);
	        }
	    };

	    /**
	     * Handles each reload of the sleep list. An error closes the logging UI through the base
	     * class.
	     */
	    private Observer<Goal.SleepsByDateResponse> getSleepObserver = new Observer<Goal.SleepsByDateResponse>() {
	        @Override
	        public void onCompleted() {
	        }

	        @Override
	        public void onError(Throwable e) {
	            SleepCardViewGoal.super.onClickLoggingCloseButton();
	        }

	        @Override
	        public void onNext(Goal.SleepsByDateResponse dataItem) {
	            // The status text is replaced only when the base class reports that today's day is
	            // logged in this data.
	            if (SleepCardViewGoal.super.checkIsLoggedCurrentDay(dataItem)) {
	                SleepCardViewGoal.super.setLoggedStatus(getLoggedStatus(dataItem));
	            }
	            SleepCardViewGoal.super.onClickLoggingConfirmButton();
	            // getLogAdapter rebuilds the 28 items into the shared adapter, and
	            // notifyDataSetChanged makes the grid redraw them.
	            getLogAdapter(dataItem).notifyDataSetChanged();
	        }
	    };

	    public SleepCardViewGoal(Context context) {
		    super(context);
		    // The layout editor preview does not run inside a DaggerActivity, so injection is
		    // skipped there. At runtime the context must be a DaggerActivity, or the cast throws
		    // ClassCastException.
		    if (!isInEditMode()) ((DaggerActivity) context).inject(this);
		    adapter = new SleepByDayAdapter();
		    super.setGoalCardViewType(GoalCardViewType.Sleep);
		    super.hideLeftScale();
		}

	    @Override
	    protected void onAttachedToWindow() {
	        super.onAttachedToWindow();
	        // Registering on attach and unregistering on detach limits EventBus calls to
	        // refreshData to the time the view is in a window.
	        EventBus.getDefault().register(this);
	    }

	    @Override
	    protected void onDetachedFromWindow() {
	        super.onDetachedFromWindow();
	        EventBus.getDefault().unregister(this);
	    }

		@Override
		public void setData(Goal.SleepsByDateResponse dataItem){
			super.setData(dataItem);
			super.initLoggingSleepView(dataItem);
		}

		@Override
		protected void clearUI() { }


		/**
		 * Returns the well-rested or not-well-rested text for the first day that matches today's
		 * date. Days with a null date are skipped. If nothing matches, it returns the
		 * not-logged message.
		 */
		@Override
		public String getLoggedStatus(Goal.SleepsByDateResponse dataItem) {
			List<Goal.SleepsByDateResponse.Day> loggedDays = dataItem.getListDays();
			// This text is returned when the list is empty, when every date is null, or when no
			// day falls on today.
			String logged = "You haven’t logged anything yet.";
			// Both calendars use the default time zone, and day, month and year are compared
			// separately, so any two times on the same calendar date match, for example 00:05 and
			// 23:50 on the 5th.
			Calendar currentCalendar = Calendar.getInstance();
			Calendar loggedCalendar = Calendar.getInstance();
			for (Goal.SleepsByDateResponse.Day loggedDay : loggedDays) {
				if (loggedDay.getDate() == null) {
					continue;
				}
				loggedCalendar.setTime(loggedDay.getDate());
				if (currentCalendar.get(Calendar.DAY_OF_MONTH) == loggedCalendar.get(Calendar.DAY_OF_MONTH)
						&& currentCalendar.get(Calendar.MONTH) == loggedCalendar.get(Calendar.MONTH)
						&& currentCalendar.get(Calendar.YEAR) == loggedCalendar.get(Calendar.YEAR)) {
					logged = loggedDay.isWellRested()
							? getContext().getString(R.string.logged_sleep_well_rested)
							: getContext().getString(R.string.logged_sleep_not_well_rested);
					break;
				}
			}
			return logged;
		}

		@Override
	    public RecyclerView.Adapter getLogAdapter(Goal.SleepsByDateResponse dataItem) {
		    // Starts with 28 placeholder days numbered 0 to 27. Each returned day then takes the
		    // slot at its day number: a day numbered 3 removes placeholder 3 and is inserted at
		    // index 3, so the list keeps 28 entries. With two days of the same number, the later
		    // one wins.
		    final int COUNT_ITEMS = 28;
		    List<Goal.SleepsByDateResponse.Day> items = new ArrayList<>();
		    for (int i = 0; i < COUNT_ITEMS; i++) {
			    items.add(new Goal.SleepsByDateResponse.Day(i));
		    }
		    for (Goal.SleepsByDateResponse.Day item : dataItem.getListDays()){
			    items.remove(item.getDayNumber());
			    items.add(item.getDayNumber(), item);
		    }
		    findToday(items);
		    adapter.addItems(items);
	        return adapter;
	    }

	    @Override
	    public RecyclerView.LayoutManager getLogLayoutManager() {
	        // There are 8 columns with every cell spanning one, so the 28 days fill three rows of
	        // 8 and a fourth row of 4.
	        GridLayoutManager layoutManager = new GridLayoutManager(BelnenoApp.getContext(), 8);
	        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
	            @Override
	            public int getSpanSize(int position) {
	                return 1;
	            }
	        });
	        return layoutManager;
	    }

	    @Override
		public RecyclerView.Adapter getLoggingAdapter() {
	        // This card has no logging list, so both logging getters return null.
	        return null;
	    }

	    @Override
		public RecyclerView.LayoutManager getLoggingLayoutManager() { return null; }

	    /**
	     * Called directly from logSleepObserver, and by EventBus for any posted LogSleepResponse
	     * while the view is registered.
	     */
	    @Subscribe
	    public void refreshData(LogSleepResponse response){
	        super.setWellRested(response.isWellRested());
	        // The reload's emissions go to getSleepObserver.
	        createAndAddSubscription(getSleepList(), getSleepObserver);
	    }

	    public void logSleep(Boolean value){
	        // In this class the progress is cleared only by logSleepObserver's error path.
	        SleepCardViewGoal.super.setSleepButtonsProgress(true);
	        Observable<LogSleepResponse> result = mWearablesRefreshable.logSleep(value);
	        createAndAddSubscription(result, logSleepObserver);
	    }

	    @Override
	    public void onClickLoggingYesButton() {
	        logSleep(true);
	    }

	    @Override
	    public void onClickLoggingNoButton() {
	        logSleep(false);
	    }

		/**
		 * Zips the user id with the latest goal and uses the goal's start and end dates as the
		 * query range, or this card's goal when there is no latest goal. As a side effect it stores
		 * the goal in the inherited goal field. It emits null when neither has a goal.
		 */
		public Observable<Goal.ByDateParameter> getParameterObservable(){
			// zip pairs the emissions of the two sources in order and emits only as many results
			// as the shorter source provides.
			return Observable.zip(this.mCurrentUserRefreshable.getUserId(),
					this.mLatestGoalRefreshable.getSourceObservable(null),
					new Func2<Long, Goal.LatestGoal, Goal.ByDateParameter>() {
						@Override
						public Goal.ByDateParameter call(Long userId, Goal.LatestGoal currentGoal) {
							Goal.ByDateParameter parameter = null;
							// Falls back to the goal stored by an earlier call when the latest
							// goal is missing or has no goal inside.
							if (currentGoal == null || currentGoal.getGoal() == null) {
								currentGoal = goal;
							}
							if (currentGoal != null && currentGoal.getGoal() != null) {
								goal = currentGoal;
								// The parameter starts from the default, then its user id and its
								// start and end dates are overwritten.
								parameter = Goal.ByDateParameter.getDefaultByDateParameter();
								parameter.setUserId(userId);
								parameter.setStartDate(currentGoal.getGoal().getStartDate());
								parameter.setEndDate(currentGoal.getGoal().getEndDate());
							}
							return parameter;
						}
					});
		}

		private Observable<Goal.SleepsByDateResponse> getObservableSleepsByDay(final Goal.ByDateParameter parameter){
			return mLoadSleepRefreshable.getObservable(parameter);
		}

		/**
		 * The user id is fetched again and written into the passed parameter, mutating it, before
		 * the sleep query runs.
		 */
		private Observable<Goal.SleepsByDateResponse> getObservableSleepsByDayWithParameter(final Goal.ByDateParameter parameter) {
			return mCurrentUserRefreshable.getUserId()
			.flatMap(new Func1<Long, Observable<Goal.SleepsByDateResponse>>() {
				@Override
				public Observable<Goal.SleepsByDateResponse> call(Long userId) {
					parameter.setUserId(userId);
					return getObservableSleepsByDay(parameter);
				}
			});
		}

		protected Observable<Goal.SleepsByDateResponse> getSleepList() {
			// If getParameterObservable emits null, parameter.setUserId throws
			// NullPointerException inside flatMap. RxJava routes that to onError, so
			// getSleepObserver closes the logging UI.
			return getParameterObservable()
			.flatMap(new Func1<Goal.ByDateParameter, Observable<Goal.SleepsByDateResponse>>() {
				@Override
				public Observable<Goal.SleepsByDateResponse> call(Goal.ByDateParameter parameter) {
					return getObservableSleepsByDayWithParameter(parameter);
				}
			});
		}

	}
