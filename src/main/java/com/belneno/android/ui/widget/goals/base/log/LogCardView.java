/*
 * A white, rounded, elevated card that shows a logged entry: a title, a logged status, a log
 * button, a graph list, a meals list, scale views and max, mid and min labels for the graph.
 * Callers configure it after construction through setters. These cover texts, adapters and layout
 * managers for both lists, which bottom scale shows for a goal type, and whether the entry counts
 * as logged. A tap on the log button goes through onClickLogButton to performClickLogButton. That
 * method passes it to the registered OnLogViewButtonsClickListener, if one is set.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.typeface.TypefaceManager;

public class LogCardView extends CardView {
    private Context context;
    private static final int VIEW_LAYOUT = R.layout.log_card_view;

    @InjectView(R.id.connected_device_title_text_view)
    TypefaceTextView mTitleTextView;
    @InjectView(R.id.logged_status_text_view)
    TypefaceTextView mLoggedStatusTextView;
    @InjectView(R.id.graph_bar_title)
    TypefaceTextView mGraphBarTitle;
    @InjectView(R.id.log_button)
    TypefaceCompatButton mLogButton;
    @InjectView(R.id.logged_text_view)
    TypefaceTextView mLoggedTextView;
    @InjectView(R.id.meals_recycler_view)
    RecyclerView mMealsRecyclerView;
    @InjectView(R.id.graph_recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.left_scale_view)
    View mLeftScaleView;
    @InjectView(R.id.bottom_graph_scale)
    View mBottomGraphScale;
    @InjectView(R.id.bottom_sleep_scale)
    View mBottomSleepScale;
    @InjectView(R.id.graph_bar_max_value)
    TypefaceTextView mGraphBarMaxValue;
    @InjectView(R.id.graph_bar_mid_value)
    TypefaceTextView mGraphBarMidValue;
    @InjectView(R.id.graph_bar_min_value)
    TypefaceTextView mGraphBarMinValue;
    @InjectView(R.id.graph_bar_container)
    LinearLayout mGraphBarContainer;

    OnLogViewButtonsClickListener mButtonsClickListener;

    public LogCardView(Context context) {
        super(context);
        init(context);
    }

    public LogCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LogCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this card. That has
     * to happen before ButterKnife.inject looks them up by id, or the first required view would
     * not be found.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this, true);
        ButterKnife.inject(this);
        initCardView();
    }

    private void initCardView() {
        // Radius and elevation both use the k_size dimension. Compat padding makes the card add
        // inner padding for its shadow on every platform version, so its measured size is the same
        // across them.
        setCardBackgroundColor(ColorUtils.getColor(getContext(), R.color.white));
        setRadius(getResources().getDimension(R.dimen.k_size));
        setCardElevation(getResources().getDimension(R.dimen.k_size));
        setUseCompatPadding(true);
    }

    /**
     * ButterKnife's generated injector attaches a debounced listener to the log button that calls
     * this method.
     */
    @OnClick(R.id.log_button)
    public void onClickLogButton() {
        performClickLogButton();
    }

    /**
     * Public so callers can trigger the same path as a tap. With no listener registered the call
     * does nothing.
     */
    public void performClickLogButton() {
        if(mButtonsClickListener != null) {
            mButtonsClickListener.onClickLogButton();
        }
    }

    public void setTitle(@StringRes int titleId) {
        mTitleTextView.setText(titleId);
    }

    public void setLoggedStatus(String subTitle) {
        mLoggedStatusTextView.setText(subTitle);
    }

    /**
     * -1 is treated as "no title" and hides the title with GONE instead of setting text. A later
     * call with a real id sets the text but leaves the visibility as it was.
     */
    public void setGraphBarTitle(@StringRes int stringId) {
        if (stringId != -1) {
            mGraphBarTitle.setText(stringId);
        } else {
            mGraphBarTitle.setVisibility(GONE);
        }
    }

    /**
     * Only the graph bar container gets this colour, not the card. It uses the ColorUtils overload
     * that takes just a resource id.
     */
    public void setBackGroundColor(@ColorRes int colorId) {
        mGraphBarContainer.setBackgroundColor(ColorUtils.getColor(colorId));
    }

    public void setGraphContainerVisibility(int visibility) {
        mGraphBarContainer.setVisibility(visibility);
    }

    public void setMealsContainerVisibility(int visibility) {
        mMealsRecyclerView.setVisibility(visibility);
    }

    /**
     * A null adapter is ignored, so this cannot clear the graph list. The previous adapter stays
     * in place. setMealsAdapter behaves the same way for the meals list.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void setMealsAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            mMealsRecyclerView.setAdapter(adapter);
        }
    }

    public void setGraphBarMaxValue(String value) {
        mGraphBarMaxValue.setText(value);
    }

    public void setGraphBarMidValue(String value) {
        mGraphBarMidValue.setText(value);
    }

    public void setGraphBarMinValue(String value) {
        mGraphBarMinValue.setText(value);
    }

    /**
     * A null layout manager is ignored and the current one is kept. setMealsLayoutManager follows
     * the same rule.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    public void setMealsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager != null) {
            mMealsRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Water, Activity and Stress all show the shared graph scale, and Sleep shows the separate
     * sleep scale. Any other type changes nothing. Nothing here hides a scale again, so repeated
     * calls only ever make scales visible. A null type throws NullPointerException, as any switch
     * on a null enum does.
     */
    public void setGraphBottomBar(GoalBaseCardView.GoalCardViewType goalCardViewType) {
        switch (goalCardViewType) {
            case Water:
            case Activity:
            case Stress:
                mBottomGraphScale.setVisibility(VISIBLE);
                break;
            case Sleep:
                mBottomSleepScale.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void hideLeftScale() {
        mLeftScaleView.setVisibility(GONE);
    }

    public void setButtonsClickListener(OnLogViewButtonsClickListener buttonsClickListener) {
        mButtonsClickListener = buttonsClickListener;
    }

    /**
     * Logged state shows a check glyph in the icon typeface with zero padding and reveals the
     * logged text. Unlogged state restores the semibold typeface and the log label, pads xxh_size
     * on the left and right, and hides the logged text. The int cast truncates the float
     * dimension, so for example 24.75 pixels becomes 24. Each call creates its typeface through
     * TypefaceManager.
     */
    public void setLogged(boolean state) {
        if (state) {
            mLogButton.setTypeface(TypefaceManager.ICONS.create(getContext()).getTypeface());
            mLogButton.setText(R.string.svg_icon_check);
            mLogButton.setPadding(0, 0, 0, 0);
            mLoggedTextView.setVisibility(VISIBLE);
        } else {
            mLogButton.setTypeface(TypefaceManager.PROXIMA_SEMIBOLD.create(getContext()).getTypeface());
            mLogButton.setText(R.string.log);
            mLogButton.setPadding((int) getResources().getDimension(R.dimen.xxh_size), 0,
                    (int) getResources().getDimension(R.dimen.xxh_size), 0);
            mLoggedTextView.setVisibility(GONE);
        }
    }

    /**
     * Receives log button taps forwarded by performClickLogButton.
     */
    public interface OnLogViewButtonsClickListener {
        void onClickLogButton();
    }
}
