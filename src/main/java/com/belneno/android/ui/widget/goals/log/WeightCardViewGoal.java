/*
 * Weight goal card that only displays a bar graph of recorded weights; it has no in-card logging
 * row. setData labels the axis with the raw window bounds and marks the card as not logged.
 * getLogAdapter pads the days into fixed slots for the bars. Pressing the log button passes the
 * "WEIGHT" action to a listener set by the host, so logging happens outside this card.
 */
package com.belneno.android.ui.widget.goals.log;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.adapter.goal.OnActionClickListener;
import com.belneno.android.ui.adapter.horizontal.HorizontalBarItemsAdapter;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;

import java.util.ArrayList;
import java.util.List;

public class WeightCardViewGoal extends GoalBaseCardView<Goal.WeightsByDateResponse> {

    HorizontalBarItemsAdapter<Goal.WeightsByDateResponse> adapter;
    LinearLayoutManager layoutManager;

    /**
     * Stays null until setWeightClickListener is called; until then the log button does nothing.
     */
    private OnActionClickListener clickListener;

    public WeightCardViewGoal(Context context) {

        super(context);

        // The layout editor preview skips injection. At runtime the context must be a
        // DaggerActivity.
        if (!isInEditMode()){
            ((DaggerActivity) context).inject(this);
        }
        super.setGoalCardViewType(GoalBaseCardView.GoalCardViewType.Weight);
        layoutManager = new LinearLayoutManager(context);
        adapter = new HorizontalBarItemsAdapter<Goal.WeightsByDateResponse>();
    }

    @Override
    public void setData(Goal.WeightsByDateResponse dataItem){
        super.setData(dataItem);
        // Unlike water, the bounds are shown unscaled; with windowMin 60 and windowMax 80 the
        // labels read "80+", 70 and 60.
        super.setGraphBarMaxValue(String.valueOf(dataItem.getWindowMax() + "+"));
        super.setGraphBarMidValue(String.valueOf((dataItem.getWindowMax() + dataItem.getWindowMin()) / 2));
        super.setGraphBarMinValue(String.valueOf(dataItem.getWindowMin()));
        // Every new data set leaves the card in the not-logged state, since logging is handled
        // elsewhere.
        setLogged(false);
    }

    @Override
    protected void clearUI(){}

    public void setWeightClickListener(OnActionClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onClickLogButton(){
        if (clickListener != null){
            clickListener.onActionClick("WEIGHT");
        }
    }

    @Override
    public RecyclerView.Adapter getLogAdapter(Goal.WeightsByDateResponse dataItem) {

        List<Goal.WeightsByDateResponse.Day> listDays = new ArrayList<>();
        for(int i = 0; i < Goal.BaseByDateResponse.MAX_DAY_COUNT; i++){
            listDays.add(new Goal.WeightsByDateResponse.Day(i));
        }

        for(Goal.WeightsByDateResponse.Day day : dataItem.getListDays()){
            listDays.remove(day.getDayNumber());
            listDays.add(day.getDayNumber(), day);
        }

        dataItem.setDays(listDays);
        adapter.setItemsTypes(dataItem);
        adapter.addItems(dataItem);
        adapter.setDefaultLineColor(R.color.goal_card_view_graph_bar_color);
        adapter.setMaxLineColor(R.color.goal_card_view_graph_bar_color);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLogLayoutManager() {
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public RecyclerView.Adapter getLoggingAdapter() {
        // No logging row exists for weight, so no adapter, layout manager or status text is
        // supplied.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLoggingLayoutManager() {
        return null;
    }

    @Override
    public String getLoggedStatus(Goal.WeightsByDateResponse dataItem) {
        return null;
    }
}
