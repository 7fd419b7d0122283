/*
 * Base for goal cards that stack a log card, a generic logging card and a sleep logging card in
 * one layout and switch between them with slide animations. setGoalCardViewType and setGoal store
 * state; setData then uses the type to hide the panels the goal does not use and to fill the log
 * card from subclass-supplied adapters and text. The card registers itself as listener on all
 * three sub-cards, so their button clicks come back here. It slides the logging panel in on the
 * log button and back out on close or confirm, calling the subclass's clearUI each time.
 */
package com.belneno.android.ui.widget.goals.base;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.widget.goals.base.log.LogCardView;
import com.belneno.android.ui.widget.goals.base.logging.LoggingCardView;
import com.belneno.android.ui.widget.goals.base.logging.LoggingSleepCardView;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.anim.AnimationFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public abstract class GoalBaseCardView<T extends Goal.BaseByDateResponse> extends RxRelativeLayout
        implements LogCardView.OnLogViewButtonsClickListener,
        LoggingCardView.OnLoggingViewButtonsClickListener,
        LoggingSleepCardView.OnLoggingViewButtonsClickListener,
        LoggingSleepCardView.OnLoggingActionsListener {

    /**
     * Set by ButterKnife.inject in init; every delegating method below assumes these three are
     * non-null.
     */
    @InjectView(R.id.log_card_view)
    LogCardView mLogCardView;

    @InjectView(R.id.logging_card_view)
    LoggingCardView mLoggingCardView;

    @InjectView(R.id.logging_sleep_card_view)
    LoggingSleepCardView mLoggingSleepCardView;

    private static final int VIEW_LAYOUT = R.layout.base_goal_card_view;

    /**
     * Chooses titles, colors and which panels show; it must be set before setData or any click
     * callback, since those call equals on it directly.
     */
    protected GoalCardViewType mGoalCardViewType;
    protected Goal.LatestGoal goal;

    public GoalBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public GoalBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoalBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must precede inject so the three ids resolve. Listeners are registered last, once
     * the sub-cards exist.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(VIEW_LAYOUT, this, true);
        ButterKnife.inject(this);

        mLogCardView.setButtonsClickListener(this);
        mLoggingCardView.setButtonsClickListener(this);
        mLoggingSleepCardView.setButtonsClickListener(this);
        mLoggingSleepCardView.setActionsListener(this);
    }

    public void setGoalCardViewType(GoalCardViewType goalCardViewType) {
        mGoalCardViewType = goalCardViewType;
    }

    public void setGoal(Goal.LatestGoal goal) {
        this.goal = goal;
    }

    /**
     * Marks the day matching today's offset from the goal's start date. For example, a start date
     * three days back gives day 3, so the fourth item in days gets isToday. Nothing is marked when
     * the list is empty or the goal is missing, and any exception from the date math or lookup is
     * swallowed with no item marked.
     */
    protected void findToday(List<? extends Goal.BaseDay> days) {
        if (ListUtil.isNotEmpty(days) && goal != null && goal.getGoal() != null) {
            try {
                int day = Days.daysBetween(new LocalDate(goal.getGoal().startDate), new LocalDate(new Date())).getDays();
                Goal.BaseDay baseDay = ListUtil.getItem(days, day);
                if (baseDay != null)
                    baseDay.isToday = true;
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Hides the sleep logging card for every type except Sleep. For Meals it also swaps the graph
     * container for the meals container and hides the generic logging card. It only ever hides
     * these views and never makes them visible again. It then fills the log card and the logging
     * card.
     */
    public void setData(T data) {
        if (!mGoalCardViewType.equals(GoalCardViewType.Sleep)) {
            mLoggingSleepCardView.setVisibility(View.GONE);
        }

        if (mGoalCardViewType.equals(GoalCardViewType.Meals)) {
            setGraphContainerVisibility(GONE);
            setMealsContainerVisibility(VISIBLE);
            mLoggingCardView.setVisibility(View.GONE);
        }
        initLogView(data);
        initLoggingView();
    }

    public void setGraphBarMaxValue(String value) {
        mLogCardView.setGraphBarMaxValue(value);
    }

    public void setGraphBarMidValue(String value) {
        mLogCardView.setGraphBarMidValue(value);
    }

    public void setGraphBarMinValue(String value) {
        mLogCardView.setGraphBarMinValue(value);
    }

    public void hideLeftScale() {
        mLogCardView.hideLeftScale();
    }

    public void setTitle(@StringRes int titleId) {
        mLogCardView.setTitle(titleId);
    }

    public void setBackGroundColor(@ColorRes int colorId) {
        mLogCardView.setBackGroundColor(colorId);
    }

    public void setMealsContainerVisibility(int visibility) {
        mLogCardView.setMealsContainerVisibility(visibility);
    }

    public void setGraphContainerVisibility(int visibility) {
        mLogCardView.setGraphContainerVisibility(visibility);
    }

    /**
     * Slides the logging panel that belongs to the type over the log card. The close and confirm
     * handlers pass false to the same animation to slide it back.
     */
    @Override
    public void onClickLogButton() {
        if (mGoalCardViewType.equals(GoalCardViewType.Sleep)) {
            AnimationFactory.translationX(mLoggingSleepCardView, true, mLogCardView).start();
        } else {
            AnimationFactory.translationX(mLoggingCardView, true, mLogCardView).start();
        }

    }

    public void setGraphBarTitle(@StringRes int titleId) {
        mLogCardView.setGraphBarTitle(titleId);
    }

    public void setLoggedStatus(String subTitle) {
        mLogCardView.setLoggedStatus(subTitle);
    }

    public void setLogAdapter(RecyclerView.Adapter adapter) {
        mLogCardView.setAdapter(adapter);
    }

    public void setMealsLogAdapter(RecyclerView.Adapter adapter) {
        mLogCardView.setMealsAdapter(adapter);
    }

    public void setLogLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLogCardView.setLayoutManager(layoutManager);
    }

    public void setMealsLogLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLogCardView.setMealsLayoutManager(layoutManager);
    }

    public void setGraphBottomBar(GoalCardViewType goalCardViewType) {
        mLogCardView.setGraphBottomBar(goalCardViewType);

    }

    public void setLoggingTitle(@StringRes int titleId) {
        mLoggingCardView.setQuestionTitle(titleId);
    }

    /**
     * A null adapter is ignored, so a subclass may return null from getLoggingAdapter and keep
     * whatever adapter the logging card already has.
     */
    public void setLoggingAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null)
            mLoggingCardView.setAdapter(adapter);
    }

    public void setLoggingLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLoggingCardView.setLayoutManager(layoutManager);
    }

    /**
     * Empty hooks; subclasses override them to react to the yes and no answers.
     */
    @Override
    public void onClickLoggingYesButton() {

    }

    @Override
    public void onClickLoggingNoButton() {

    }

    /**
     * Runs the subclass's clearUI first, then resets the panel that was open. Sleep clears the
     * sleep card's own state; other types disable the confirm button. The panel is then slid back
     * out.
     */
    @Override
    public void onClickLoggingCloseButton() {
        clearUI();
        if (mGoalCardViewType.equals(GoalCardViewType.Sleep)) {
            mLoggingSleepCardView.clearUI();
            AnimationFactory.translationX(mLoggingSleepCardView, false, mLogCardView).start();
        } else {
            setConfirmButtonState(false);
            AnimationFactory.translationX(mLoggingCardView, false, mLogCardView).start();
        }
    }

    /**
     * Same reset as close. For non-sleep types it also hides the logging card's progress indicator
     * before the panel slides back.
     */
    @Override
    public void onClickLoggingConfirmButton() {
        clearUI();
        if (mGoalCardViewType.equals(GoalCardViewType.Sleep)) {
            mLoggingSleepCardView.clearUI();
            AnimationFactory.translationX(mLoggingSleepCardView, false, mLogCardView).start();
        } else {
            setConfirmButtonState(false);
            mLoggingCardView.showProgress(false);
            AnimationFactory.translationX(mLoggingCardView, false, mLogCardView).start();
        }
    }

    public void changeConfirmButtonState(boolean flag) {
        mLoggingCardView.changeConfirmButtonState(flag);
    }

    public void setConfirmButtonState(boolean flag) {
        mLoggingCardView.setConfirmButtonState(flag);
    }

    public void setLogged(boolean flag) {
        mLogCardView.setLogged(flag);
    }

    /**
     * Returns true as soon as any day in the response falls on today's calendar date, compared by
     * year and day-of-year in the default time zone. Days with a null date are skipped, and an
     * empty list gives false. A match also marks the log card as logged. A miss does not call
     * setLogged(false), so an earlier logged state stays as it was.
     */
    public <RE extends Goal.BaseByDateResponse> boolean checkIsLoggedCurrentDay(RE responce) {
        boolean isLoggedCurrentDay = false;

        List<Goal.BaseDay> baseDays = responce.getListDays();
        Calendar currentCalendar = Calendar.getInstance();
        Calendar itemCalendar = Calendar.getInstance();

        for (Goal.BaseDay baseDay : baseDays) {
            if (baseDay.getDate() == null)
                continue;

            itemCalendar.setTime(baseDay.getDate());
            if (itemCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                    && itemCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                setLogged(true);
                return true;
            }
        }

        return isLoggedCurrentDay;
    }

    public void shakeAnimConfirmButton() {
        mLoggingCardView.shakeAnimConfirmButton();
    }

    public void showProgress(boolean show) {
        mLoggingCardView.showProgress(show);
    }

    /**
     * Applies the type's color, titles and bottom bar to the log card. Meals feeds the adapter and
     * layout manager to the meals list, and every other type feeds the graph list. getLogAdapter
     * is called after setLoggedStatus, so the status check runs on the same data first.
     */
    private void initLogView(T data) {
        setLoggedStatus(data);
        setBackGroundColor(mGoalCardViewType.getLogViewBackgroundColorId());
        setTitle(mGoalCardViewType.getLogViewTitleId());
        setGraphBarTitle(mGoalCardViewType.getLogGraphBarTitle());
        setGraphBottomBar(mGoalCardViewType);
        if (mGoalCardViewType.equals(GoalCardViewType.Meals)) {
            setMealsLogAdapter(getLogAdapter(data));
            setMealsLogLayoutManager(getLogLayoutManager());
        } else {
            setLogAdapter(getLogAdapter(data));
            setLogLayoutManager(getLogLayoutManager());
        }
    }

    /**
     * Because checkIsLoggedCurrentDay also sets the logged flag, a subclass's getLoggedStatus text
     * is used only for responses containing today. Otherwise a fixed English message is shown.
     */
    public void setLoggedStatus(T data) {
        if (checkIsLoggedCurrentDay(data)) {
            setLoggedStatus(getLoggedStatus(data));
        } else {
            setLoggedStatus("You haven’t logged anything yet.");
        }
    }

    /**
     * Meals and Stress still get their logging card filled here, even though Meals hides that card
     * in setData.
     */
    private void initLoggingView() {
        setLoggingTitle(mGoalCardViewType.getLoggingViewTitleId());
        setLoggingAdapter(getLoggingAdapter());
        setLoggingLayoutManager(getLoggingLayoutManager());
    }

    /**
     * Not called from setData; owners pass sleep data in separately for the Sleep type.
     */
    public void initLoggingSleepView(Goal.SleepsByDateResponse data) {
        mLoggingSleepCardView.setup(data);
    }

    public void setWellRested(boolean wellRested) {
        mLoggingSleepCardView.setWellRested(wellRested);
    }

    public void setSleepButtonsProgress(boolean progress) {
        mLoggingSleepCardView.setSleepButtonsProgress(progress);
    }

    /**
     * Each type carries four resource ids: the log card title, the graph bar title, the log card
     * background color and the logging card question title. A -1 stands where the type has no such
     * resource, namely Stress's logging title and Meals's graph title, and initLogView and
     * initLoggingView pass it on unchanged. Sleep reuses the stress graph label and color, and
     * Weight reuses the meals color.
     */
    public enum GoalCardViewType {
        Activity(R.string.activity_label,
                R.string.goal_card_view_graph_label_activity,
                R.color.goal_activity_view_color,
                R.string.goal_logging_card_view_title_activity),
        Water(R.string.water_label,
                R.string.goal_card_view_graph_label_water,
                R.color.goal_water_view_color,
                R.string.goal_logging_card_view_title_water),
        Stress(R.string.stress_label,
                R.string.goal_card_view_graph_label_stress,
                R.color.goal_stress_view_color,
                -1),
        Sleep(R.string.sleep_label,
                R.string.goal_card_view_graph_label_stress,
                R.color.goal_stress_view_color,
                R.string.goal_logging_card_view_title_sleep),
        Meals(R.string.meals_label,
                -1,
                R.color.goal_meals_view_color,
                R.string.goal_logging_card_view_title_meals),
        Weight(R.string.weight_label,
                R.string.goal_card_view_graph_label_weight,
                R.color.goal_meals_view_color,
                R.string.goal_logging_card_view_title_weight);

        int logViewTitleId;
        int logViewGraphBarTitleId;
        int logViewBackgroundColorId;
        int loggingViewTitleId;

        GoalCardViewType(
                @StringRes int logViewTitleId,
                @StringRes int logViewGraphBarTitleId,
                @ColorRes int logViewBackgroundColorId,
                @StringRes int loggingViewTitleId) {
            this.logViewTitleId = logViewTitleId;
            this.logViewGraphBarTitleId = logViewGraphBarTitleId;
            this.logViewBackgroundColorId = logViewBackgroundColorId;
            this.loggingViewTitleId = loggingViewTitleId;
        }

        public int getLogViewBackgroundColorId() {
            return logViewBackgroundColorId;
        }

        public int getLogViewTitleId() {
            return logViewTitleId;
        }

        public int getLogGraphBarTitle() {
            return logViewGraphBarTitleId;
        }

        public int getLoggingViewTitleId() {
            return loggingViewTitleId;
        }
    }

    /**
     * Builds the log card's list adapter from the response. It is used for the graph list, or for
     * the meals list when the type is Meals.
     */
    protected abstract RecyclerView.Adapter getLogAdapter(T data);

    protected abstract RecyclerView.LayoutManager getLogLayoutManager();

    /**
     * Summary text shown only when the response has an entry dated today.
     */
    protected abstract String getLoggedStatus(T data);

    protected abstract RecyclerView.Adapter getLoggingAdapter();

    protected abstract RecyclerView.LayoutManager getLoggingLayoutManager();

    /**
     * Called before the logging panel slides away on close or confirm, so a subclass can reset
     * what it showed.
     */
    protected abstract void clearUI();
}
