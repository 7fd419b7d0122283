/*
 * ButterKnife view binder for ChallengesGroupFragment. It first runs the base progress-bar
 * injector, then finds each required view by id, casts it to the field's type and stores it on the
 * target. The create-challenge button and the floating action button each get a debouncing click
 * listener that calls onFabClick, so rapid repeated taps are collapsed. reset undoes the binding
 * by nulling the same fields after the base reset.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.typeface.TypefaceRadioButton;

/**
 * A view injector to inject fields and setting up listeners
 *
 * @param <T> The concrete type of target the fragment
 */
public class ChallengesGroupFragment$$ViewInjector<T extends ChallengesGroupFragment>
        extends SmoothProgressBarFragment$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Running the superclass first binds the inherited views before this class's own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails if the id is not found in source, so every id used here must
        // exist in the inflated layout. The description string names the field only for that
        // failure message.
        view = (View) finder.findRequiredView(source, R.id.challenge_main_view, "field 'mChallengeMainView'");
        target.mChallengeMainView = (RelativeLayout) finder.castView(view, R.id.challenge_main_view, "field 'mChallengeMainView'");
        view = (View) finder.findRequiredView(source, R.id.challenge_create_view, "field 'mChallengeCreateView'");
        target.mChallengeCreateView = (LinearLayout) finder.castView(view, R.id.challenge_create_view, "field 'mChallengeCreateView'");
        view = (View) finder.findRequiredView(source, R.id.create_challenge_button, "field 'mCreateChallengeButton' and method 'onFabClick'");
        target.mCreateChallengeButton = (EventButton) finder.castView(view, R.id.create_challenge_button, "field 'mCreateChallengeButton'");
        // The listener goes on the view that was found; the cast field refers to the same object.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabClick(v);
            }
        });

        // The single list view that shows either the current or the past challenges, depending on
        // the checked radio button.
        view = (View) finder.findRequiredView(source, R.id.challenges_recycler_view, "field 'mChallengesRecyclerView'");
        target.mChallengesRecyclerView = (RecyclerView) finder.castView(view, R.id.challenges_recycler_view, "field 'mChallengesRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.current_radio_button, "field 'currentRadioButton'");
        target.currentRadioButton = (TypefaceRadioButton) finder.castView(view, R.id.current_radio_button, "field 'currentRadioButton'");
        view = (View) finder.findRequiredView(source, R.id.past_radio_button, "field 'pastRadioButton'");
        target.pastRadioButton = (TypefaceRadioButton) finder.castView(view, R.id.past_radio_button, "field 'pastRadioButton'");

        // The second view wired to onFabClick; the handler can tell the two sources apart only by
        // the view it is passed.
        view = (View) finder.findRequiredView(source, R.id.fab_button, "field 'fab' and method 'onFabClick'");
        target.fab = (FloatingActionButton) finder.castView(view, R.id.fab_button, "field 'fab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabClick(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the fragment's references to these views. The click listeners
        // stay set on the views themselves.
        super.reset(target);
        target.mChallengeMainView = null;
        target.mChallengeCreateView = null;
        target.mCreateChallengeButton = null;
        target.mChallengesRecyclerView = null;
        target.currentRadioButton = null;
        target.pastRadioButton = null;

        target.fab = null;
    }

}
