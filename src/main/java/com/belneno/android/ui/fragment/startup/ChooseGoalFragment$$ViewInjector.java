/*
 * ButterKnife view binder for ChooseGoalFragment that extends the binder of its base class. inject
 * runs the parent binding first, then finds four required views and assigns them to fields. The
 * skip text's debounced clicks are routed to onSkipChoosingGoalClick. reset also calls the parent
 * first and then nulls the four fields.
 */
package com.belneno.android.ui.fragment.startup;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hanks.htextview.HTextView;
import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.goal.CustomViewPager;

/**
 * Code Generation for injections, generate by butterknife
 */
public class ChooseGoalFragment$$ViewInjector<T extends ChooseGoalFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// The parent binder fills the base fragment's views before this class adds its own.
		super.inject(finder, target, source);
		View view;
		view = (View) finder.findRequiredView(source, R.id.choose_goal_view_pager, "field 'viewPager'");
		target.viewPager = (CustomViewPager) finder.castView(view, R.id.choose_goal_view_pager, "field 'viewPager'");
		view = (View) finder.findRequiredView(source, R.id.start_goal_button, "field 'startGoalButton'");
		target.startGoalButton = (HTextView) finder.castView(view, R.id.start_goal_button, "field 'startGoalButton'");
		view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
		// No cast is needed because the field is declared as a plain View.
		target.scrollView = view;
		view = (View) finder.findRequiredView(source, R.id.skip_choosing_goal, "field 'mSkipChoosingGoal' and method 'onSkipChoosingGoalClick'");
		target.mSkipChoosingGoal = (AppCompatTextView) finder.castView(view, R.id.skip_choosing_goal, "field 'mSkipChoosingGoal'");
		// A debounced listener, so rapid repeated taps post only one skip event.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
						View p0
				) {
					target.onSkipChoosingGoalClick();
				}
			});    }

	@Override
	public void reset(T target) {
		// Clears the parent's fields as well, mirroring the order used in inject.
		super.reset(target);
		target.viewPager = null;
		target.startGoalButton = null;
		target.scrollView = null;
		target.mSkipChoosingGoal = null;
	}
}
