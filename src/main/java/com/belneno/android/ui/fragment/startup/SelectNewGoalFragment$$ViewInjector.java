/*
 * Butter Knife view binder for SelectNewGoalFragment. inject first lets the parent binder handle
 * the views the fragment inherits. It then looks up each required view by id in source, casts it
 * to the field's declared type, stores it on the target, and attaches the click handler for the
 * select button. reset mirrors this: it lets the parent clear its fields and then nulls each field
 * set here, so the fragment keeps no references to a layout that has been torn down.
 */
package com.belneno.android.ui.fragment.startup;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.goal.GoalSelectionCardView;

/**
 * A view injector for {@link com.belneno.android.ui.fragment.startup.SelectNewGoalFragment}.
 * It binds the fragment's views to its fields
 * and wires any event listeners.
 */
public class SelectNewGoalFragment$$ViewInjector<T extends SelectNewGoalFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from the inflated layout, and the
        // description string names the field in that error. A layout change that drops one of
        // these ids therefore fails at bind time rather than later with a null field.
        view = (View)finder.findRequiredView(source, R.id.goal_create_title, "field 'title'");
        target.title = finder.castView(view, R.id.goal_create_title, "field 'title'");
        view = (View)finder.findRequiredView(source, R.id.goal_selection_card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.goal_selection_card_view, "field 'cardView'");
        // One lookup serves both the field and the click binding, which is why the description
        // names the field and the method.
        view = (View)finder.findRequiredView(source, R.id.create_challenge_button, "field 'selectGoalButton' and method 'onSelectNewGoal'");
        target.selectGoalButton = finder.castView(view, R.id.create_challenge_button, "field 'selectGoalButton'");
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap opens one confirmation dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSelectNewGoal();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.goal_select_progress_layout, "field 'progressLayout'");
        // No cast is needed because progressLayout is declared as a plain View.
        target.progressLayout = view;
        view = (View)finder.findRequiredView(source, R.id.goal_select_days_left_text_view, "field 'daysLeftTextView'");
        target.daysLeftTextView = finder.castView(view, R.id.goal_select_days_left_text_view, "field 'daysLeftTextView'");
        view = (View)finder.findRequiredView(source, R.id.goal_select_days_remain_text_view, "field 'daysRemainTextView'");
        target.daysRemainTextView = finder.castView(view, R.id.goal_select_days_remain_text_view, "field 'daysRemainTextView'");
        view = (View)finder.findRequiredView(source, R.id.goal_select_days_total_text_view, "field 'daysTotalTextView'");
        target.daysTotalTextView = finder.castView(view, R.id.goal_select_days_total_text_view, "field 'daysTotalTextView'");
        view = (View)finder.findRequiredView(source, R.id.goal_select_progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.goal_select_progress_bar, "field 'progressBar'");
    }

    /**
     * Must clear the same set of fields that inject assigns. A field added to inject but not here
     * would keep a stale view after the layout is destroyed.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.title = null;
        target.cardView = null;
        target.selectGoalButton = null;
        target.progressLayout = null;
        target.daysLeftTextView = null;
        target.daysRemainTextView = null;
        target.daysTotalTextView = null;
        target.progressBar = null;
    }
}
