/*
 * Looks up the title text and the bar recycler view of FinishGoalActivityViewHolder by id and
 * casts them into its fields. reset nulls both. If either view is missing from the layout, the
 * finder fails with the quoted field name in its message.
 */
package com.belneno.android.ui.adapter.goal.holders.finish;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class FinishGoalActivityViewHolder$$ViewInjector<T extends com.belneno.android.ui.adapter.goal.holders.finish.FinishGoalActivityViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goal_finish_activity_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.goal_finish_activity_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.goal_finish_activity_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.goal_finish_activity_recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.titleTextView = null;
    target.recyclerView = null;
  }
}
