package com.belneno.android.ui.adapter.goal.holders.finish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class FinishGoalWaterViewHolder$$ViewInjector<T extends com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalWaterViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Binds both fields by view ID. findRequiredView fails when the ID is absent from the layout,
   * and castView fails when the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goal_finish_water_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.goal_finish_water_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_water_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.goal_finish_water_recycler_view, "field 'recyclerView'");
  }

  /**
   * Clears both bindings.
   */
  @Override public void reset(T target) {
    target.titleTextView = null;
    target.recyclerView = null;
  }
}
