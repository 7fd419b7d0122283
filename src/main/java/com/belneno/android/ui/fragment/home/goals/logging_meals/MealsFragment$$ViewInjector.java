/*
 * Binds the fragment's toolbar, meal list and add-photo button from the inflated layout after the
 * superclass has bound its own views. On reset it clears the same three fields again.
 */
package com.belneno.android.ui.fragment.home.goals.logging_meals;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

/**
 * ButterKnife view injector for the fragment
 */
public class MealsFragment$$ViewInjector<T extends MealsFragment> extends
        SmoothProgressBarFragment$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws when the layout has no view with this id, naming the quoted
        // field in the message. A renamed id therefore fails at binding time rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");

        view = finder.findRequiredView(source, R.id.meals_recycler, "field 'mMealsView'");
        target.mMealsView = finder.castView(view, R.id.meals_recycler, "field 'mMealsView'");

        view = finder.findRequiredView(source, R.id.meals_add_photo_fab, "field 'addMealPhotoFAB'");
        target.addMealPhotoFAB = finder.castView(view, R.id.meals_add_photo_fab, "field 'addMealPhotoFAB'");
    }

    @Override
    public void reset(T target) {
        // Superclass fields are cleared first, the same order inject uses.
        super.reset(target);

        target.mToolbar = null;
        target.mMealsView = null;
        target.addMealPhotoFAB = null;
    }
}
