/*
 * Finds seven views in the challenge screen's layout and assigns them to the matching fields of a
 * ChallengeActivity, after the superclass injector has bound its own views; reset later clears the
 * same seven fields. A missing id or a view of the wrong type fails inside the ButterKnife finder,
 * not later when the field is used.
 */
package com.belneno.android.ui.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.SmoothProgressBarActivity$$ViewInjector;
import com.belneno.android.ui.widget.BelnenoTabLayout;

public class ChallengeActivity$$ViewInjector<T extends ChallengeActivity> extends SmoothProgressBarActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds its views first, so any views it shares with this layout are
        // already set before these assignments run.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent, and castView fails when the view can't be
        // cast to the field's type. The text passed in names the field in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.challenge_picture, "field 'mChallengePicture'");
        target.mChallengePicture = finder.castView(view, R.id.challenge_picture, "field 'mChallengePicture'");
        view = finder.findRequiredView(source, R.id.home_view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.home_view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.home_tabs, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.home_tabs, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
        view = finder.findRequiredView(source, R.id.steps_challenge_title, "field 'stepsTitle'");
        target.stepsTitle = finder.castView(view, R.id.steps_challenge_title, "field 'stepsTitle'");
        view = finder.findRequiredView(source, R.id.challenge_fab_button, "field 'fab'");
        target.fab = finder.castView(view, R.id.challenge_fab_button, "field 'fab'");
    }

    /**
     * Calls the superclass reset, then sets every view field bound in inject to null. The activity
     * then keeps no reference to the views it was given.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.toolbar = null;
        target.mChallengePicture = null;
        target.mViewPager = null;
        target.tabLayout = null;
        target.collapsingToolbarLayout = null;
        target.stepsTitle = null;
        target.fab = null;
    }
}
