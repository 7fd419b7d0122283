/*
 * Binds eight views of the learn-more goal layout to the fragment's fields, after the base
 * progress-bar fragment's injector binds its own, and nulls the same eight fields on reset. Each
 * lookup is required, so a missing id throws, and castView checks the view against the field's
 * declared type before assigning it.
 */
package com.belneno.android.ui.fragment.startup;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hanks.htextview.HTextView;
import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.goal.CustomViewPager;

/**
 * A View Injector
 *
 * Generated -- do not modify!
 */
public class LearnMoreGoalFragment$$ViewInjector<T extends LearnMoreGoalFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the inherited views are bound before this class's fields.
        super.inject(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.top_image, "field 'titleImageVIew'");
        target.titleImageVIew = (ImageView) finder.castView(view, R.id.top_image, "field 'titleImageVIew'");
        view = (View) finder.findRequiredView(source, R.id.learn_more_label_text_view, "field 'titleLabel'");
        target.titleLabel = (TextView) finder.castView(view, R.id.learn_more_label_text_view, "field 'titleLabel'");
        view = (View) finder.findRequiredView(source, R.id.learn_more_details_text_view, "field 'detailsLabel'");
        target.detailsLabel = (TextView) finder.castView(view, R.id.learn_more_details_text_view, "field 'detailsLabel'");
        view = (View) finder.findRequiredView(source, R.id.activity_view_pager, "field 'activityViewPager'");
        target.activityViewPager = (CustomViewPager) finder.castView(view, R.id.activity_view_pager, "field 'activityViewPager'");
        view = (View) finder.findRequiredView(source, R.id.facts_view_pager, "field 'factsViewPager'");
        target.factsViewPager = (CustomViewPager) finder.castView(view, R.id.facts_view_pager, "field 'factsViewPager'");
        view = (View) finder.findRequiredView(source, R.id.start_goal_button, "field 'startGoalButton'");
        target.startGoalButton = (HTextView) finder.castView(view, R.id.start_goal_button, "field 'startGoalButton'");
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        // scrollView is declared as a plain View, so no cast is needed and a view of any type with
        // this id is accepted.
        target.scrollView = view;
    }

    @Override
    public void reset(T target) {
        // The base references are cleared first, then these eight, so the fragment keeps none of
        // the layout's views.
        super.reset(target);

        target.toolbar = null;
        target.titleImageVIew = null;
        target.titleLabel = null;
        target.detailsLabel = null;
        target.activityViewPager = null;
        target.factsViewPager = null;
        target.startGoalButton = null;
        target.scrollView = null;
    }
}
