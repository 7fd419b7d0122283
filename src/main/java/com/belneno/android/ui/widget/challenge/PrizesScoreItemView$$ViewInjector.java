/*
 * Binds the four child views of a PrizesScoreItemView to its fields by id and clears them again;
 * inject runs when ButterKnife.inject(this) is called from the view's init, after the layout is
 * inflated, so each id must exist in that layout.
 */
package com.belneno.android.ui.widget.challenge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class PrizesScoreItemView$$ViewInjector<T extends PrizesScoreItemView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView fails the same way if the view is not the declared type.
        view = finder.findRequiredView(source, R.id.prize_place_logo, "field 'mLogoView'");
        target.mLogoView = (TextView) finder.castView(view, R.id.prize_place_logo, "field 'mLogoView'");
        view = finder.findRequiredView(source, R.id.prize_place_title, "field 'mTitleView'");
        target.mTitleView = (TextView) finder.castView(view, R.id.prize_place_title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.prize_place_points, "field 'mPointsView'");
        target.mPointsView = (TextView) finder.castView(view, R.id.prize_place_points, "field 'mPointsView'");
        view = finder.findRequiredView(source, R.id.prize_place_points_edit_text, "field 'mPointsEditText'");
        target.mPointsEditText = (EditText) finder.castView(view, R.id.prize_place_points_edit_text, "field 'mPointsEditText'");
    }

    @Override
    public void reset(T target) {

        target.mLogoView = null;
        target.mTitleView = null;
        target.mPointsView = null;
        target.mPointsEditText = null;
    }
}
