/*
 * Binds the four text views of the goal-finish header (header, label, week and period) to
 * FinishGoalHeaderViewHolder's fields by id. Each lookup is required, so a layout missing one
 * fails with that field's name in the message. reset nulls all four, so the holder no longer
 * references the views.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class FinishGoalHeaderViewHolder$$ViewInjector<T extends com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup before being cast to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.goal_finish_header_text_view, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.goal_finish_header_text_view, "field 'headerTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_label_text_view, "field 'labelTextView'");
    target.labelTextView = finder.castView(view, R.id.goal_finish_label_text_view, "field 'labelTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_week_text_view, "field 'weekTextView'");
    target.weekTextView = finder.castView(view, R.id.goal_finish_week_text_view, "field 'weekTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_period_text_view, "field 'periodTextView'");
    target.periodTextView = finder.castView(view, R.id.goal_finish_period_text_view, "field 'periodTextView'");
  }

  @Override public void reset(T target) {
    target.headerTextView = null;
    target.labelTextView = null;
    target.weekTextView = null;
    target.periodTextView = null;
  }
}
