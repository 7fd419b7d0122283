/*
 * Binds FinishGoalFragment's close button, goal list and new-goal button, and routes clicks on the
 * new-goal button to newGoalButtonClicked. The SmoothProgressBarFragment injector runs first for
 * inherited views. reset clears the same three fields after the parent's reset.
 */
package com.belneno.android.ui.fragment.finish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class FinishGoalFragment$$ViewInjector<T extends FinishGoalFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent call comes first so that views inherited from SmoothProgressBarFragment are bound
    // before this fragment's own.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.goal_finish_close_button, "field 'closeButton'");
    // castView fails if the view with this id is not a TypefaceTextView.
    target.closeButton = (TypefaceTextView) finder.castView(view, R.id.goal_finish_close_button, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.goal_finish_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.goal_finish_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.start_new_goal_button, "field 'newGoalButton' and method 'newGoalButtonClicked'");
    target.newGoalButton = (Button) finder.castView(view, R.id.start_new_goal_button, "field 'newGoalButton'");
    // The debouncing listener drops repeated rapid taps, so a double tap does not run
    // newGoalButtonClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.newGoalButtonClicked();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.closeButton = null;
    target.recyclerView = null;
    target.newGoalButton = null;
  }
}
