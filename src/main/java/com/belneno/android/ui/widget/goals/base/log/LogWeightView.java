/*
 * A weight picker built on a horizontal ruler. setup inflates the layout, binds the views, injects
 * the refreshables outside edit mode, and attaches a HorizontalRulerAdapter with a horizontal
 * LinearLayoutManager. updateRuler, which every setVisibility call also triggers, creates a
 * CenterLockListener over the ruler. That listener reports the centred position through
 * onCenterPositionChanged, which stores it and shows it as a number followed by a unit. logWeight
 * reads the listener's current item and sends it through LatestGoalRefreshable. On success or
 * error, the progress bar is hidden, the callback is told to refresh, and a goal reload event is
 * posted.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.event.GoalRefreshEvent;
import com.belneno.android.model.responses.LogWeightResponse;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.rx.refreshables.LoadWeightRefreshable;
import com.belneno.android.ui.adapter.CenterLockListener;
import com.belneno.android.ui.adapter.horizontal.HorizontalRulerAdapter;
import com.belneno.android.ui.fragment.base.RefreshCallback;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.StringUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;

public class LogWeightView extends RxRelativeLayout implements CenterLockListener.CenterLockDelegate {
    //Length of the entire list.
    public static final int TOTAL_ITEM_COUNT = 500;
    //Beginning position in the list.
    public final int START_POSITION = 1;

    /**
     * These three fields are filled through the activity's inject call in setup. In edit mode that
     * call is skipped, so they stay null.
     */
    @Inject
    LatestGoalRefreshable mLatestGoalRefreshable;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    LoadWeightRefreshable mLoadWeightRefreshable;

    @InjectView(R.id.weight_label_textview)
    TextView weightLabel;

    @InjectView(R.id.number_title)
    TextView mNumberTitle;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @InjectView(R.id.ruler_list)
    RecyclerView mRulerList;

    //Position currently centered on the ruler; this is the weight that gets logged.
    private int startPosition = START_POSITION;

    /**
     * Field initializers run after the super constructor and before the constructor body. So the
     * adapter already exists when setup sets its colours and attaches it.
     */
    protected HorizontalRulerAdapter adapter = new HorizontalRulerAdapter();

    /**
     * Stays null until updateRuler or setupRuler runs. Each of those calls replaces it with a new
     * listener.
     */
    protected CenterLockListener centerLockListener;

    @InjectView(R.id.line_item)
    View mCenterLine;

    private RefreshCallback callback;

    public LogWeightView(final Context context) {
        super(context);
        setup(context);
    }

    public LogWeightView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public LogWeightView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Views must be bound before the ruler list is configured. Outside edit mode the context is
     * cast to DaggerActivity, so this view must be created with that activity's context or a
     * ClassCastException is thrown.
     */
    private void setup(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.goal_header_weight_v3, this, true);
        ButterKnife.inject(this);

        //We can't inject dependencies correctly in edit mode.
        if(!isInEditMode()) {
            ((DaggerActivity) context).inject(this);
        }

        // The line colours are set on the adapter before it is attached to the ruler list.
        adapter.setMainLineColor(Color.BLACK);
        adapter.setGoalLineColor(Color.WHITE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRulerList.setLayoutManager(layoutManager);
        mRulerList.setAdapter(adapter);
    }

    /**
     * Updates the ruler's position and view elements.
     * @param currentWeight the weight to center the ruler on
     */
    public void updateRuler(int currentWeight) {
        // The weight is stored first, so later setVisibility calls rebuild the ruler at the same
        // place. updateRuler(150), for example, builds a listener starting at 150 with goal
        // position -1 over 500 items.
        this.startPosition = currentWeight;

        final int goalPosition = -1;
        setupRuler(startPosition, goalPosition, TOTAL_ITEM_COUNT);
    }

    public final void setupRuler(int startPosition, int goalPosition, int totalItemCount) {
        // Each call builds a fresh listener over mRulerList, and this view is the delegate that
        // receives the listener's centre changes.
        centerLockListener =
                new CenterLockListener(LogWeightView.this, mRulerList, startPosition, goalPosition, totalItemCount);
    }

    @Override
    public void onCenterPositionChanged(int position) {
        // Keeping startPosition in step with the ruler means a later visibility change re-centres
        // on the last picked value, not on the weight first passed in.
        startPosition = position;
        String number = String.valueOf(position);
        String units = getResources().getString(R.string.units_lbs);
        String text = number + units;
        SpannableStringBuilder spannableText = StringUtils.stringToSpannable(text);

        // Both spans cover only the unit, which runs from the end of the digits to the end of the
        // text. For position 165, the unit starts at index 3 and is drawn at half size in white,
        // while "165" keeps the view's default style.
        spannableText.setSpan(new RelativeSizeSpan(0.5f), number.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.white)), number.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mNumberTitle.setText(spannableText);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateRuler(startPosition);
    }

    public void logWeight() {
        // centerLockListener must exist first, from updateRuler or setupRuler, or this throws
        // NullPointerException. A current item of 0 sends no request and shows no progress.
        int currentWeight = centerLockListener.getCurrentItem();

        if (currentWeight != 0) {
            mProgressBar.setVisibility(View.VISIBLE);

            Observable<LogWeightResponse> observable =
                    mLatestGoalRefreshable.logWeight(currentWeight);

            // The observable goes to the parent class's subscription helper, with
            // logWeightObserver as its observer.
            createAndAddSubscription(observable, logWeightObserver);
        }
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * One observer instance serves every logWeight call. onError first reports the failure through
     * ErrorUtil with the weight logging error text. Both onError and onNext then hide the progress
     * bar, call the callback if one is set and post a reload event, so the goal is reloaded even
     * after a failed log. onCompleted has nothing left to do.
     */
    private final Observer<LogWeightResponse> logWeightObserver =  new Observer<LogWeightResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            ErrorUtil.handleError(getContext(), throwable, R.string.weight_logging_error);
            mProgressBar.setVisibility(View.GONE);

            if (callback != null) {
                callback.onRefresh();
            }

            GoalRefreshEvent event = GoalRefreshEvent.reloadGoalEvent();
            EventBus.getDefault().post(event);
        }

        @Override
        public void onNext(LogWeightResponse logWeightResponse) {
            mProgressBar.setVisibility(View.GONE);

            if (callback != null) {
                callback.onRefresh();
            }

            GoalRefreshEvent event = GoalRefreshEvent.reloadGoalEvent();
            EventBus.getDefault().post(event);
        }
    };
}
