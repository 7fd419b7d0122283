/*
 * Shows a stress goal card as a horizontal bar chart of 28 days. setData passes the response to
 * the base card and sets the axis labels from the window's maximum and minimum. getLogAdapter pads
 * the days to 28 slots, writes them back into the response and loads them into a reused bar
 * adapter shown by a horizontal LinearLayoutManager. The card has no logging list and no status
 * text, so those getters return null.
 */
package com.belneno.android.ui.widget.goals.log;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.adapter.horizontal.HorizontalBarItemsAdapter;
import com.belneno.android.ui.widget.goals.base.GoalBaseCardView;

import java.util.ArrayList;
import java.util.List;

public class StressCardViewGoal extends GoalBaseCardView<Goal.StressesByDateResponse> {

		HorizontalBarItemsAdapter<Goal.StressesByDateResponse> adapter;
		LinearLayoutManager layoutManager;

		public StressCardViewGoal(Context context) {
			super(context);
			// Outside the layout editor the context is cast to DaggerActivity, so any other
			// context type throws ClassCastException.
			if (!isInEditMode()){ ((DaggerActivity) context).inject(this); }
			super.setGoalCardViewType(GoalCardViewType.Stress);
			// The layout manager is created once here and reused; its orientation is set in
			// getLogLayoutManager.
			layoutManager = new LinearLayoutManager(context);
			adapter = new HorizontalBarItemsAdapter<>();
		}

		@Override
		public void setData(Goal.StressesByDateResponse dataItem){
			super.setData(dataItem);
			// The maximum label gets a "+" suffix, so a window maximum of 10 shows as "10+".
			super.setGraphBarMaxValue(String.valueOf(dataItem.getWindowMax() + "+"));
			// The middle label is the mean of the maximum and minimum, so 10 and 2 give a midpoint
			// of 6.
			super.setGraphBarMidValue(String.valueOf((dataItem.getWindowMax() + dataItem.getWindowMin()) / 2));
			super.setGraphBarMinValue(String.valueOf(dataItem.getWindowMin()));
		}



		@Override
		public String getLoggedStatus(Goal.StressesByDateResponse dataItem) {
			return null;
		}

		@Override
		protected void clearUI() {

		}

		@Override
		public RecyclerView.Adapter getLogAdapter(Goal.StressesByDateResponse dataItem) {
			// The days are padded the same way as the sleep grid. Each returned day replaces the
			// placeholder at its day number, so the list stays at 28 entries.
			final int COUNT_ITEMS = 28;
			List<Goal.StressesByDateResponse.Day> items = new ArrayList<>();
			for (int i = 0; i < COUNT_ITEMS; i++) {
				items.add(new Goal.StressesByDateResponse.Day(i));
			}
			for (Goal.StressesByDateResponse.Day item : dataItem.getListDays()){
				items.remove(item.getDayNumber());
				items.add(item.getDayNumber(), item);
			}
			// The padded list is written back into the response itself, and the whole response,
			// not the list, is passed to the adapter.
			dataItem.setDays(items);
			adapter.setItemsTypes(dataItem);
			adapter.addItems(dataItem);
			adapter.setDefaultLineColor(R.color.goal_card_view_graph_bar_color);
			adapter.setMaxLineColor(R.color.goal_card_view_graph_bar_color);
			return adapter;
		}

		@Override
		public RecyclerView.LayoutManager getLogLayoutManager() {
			// The orientation is set again on the shared manager each time it is requested.
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			return layoutManager;
		}

		@Override
		public RecyclerView.Adapter getLoggingAdapter() {
			return null;
		}

		@Override
		public RecyclerView.LayoutManager getLoggingLayoutManager() {
			return null;
		}

}
