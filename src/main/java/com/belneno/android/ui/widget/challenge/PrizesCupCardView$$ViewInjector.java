/*
 * Binds PrizesCupCardView's title, points and details text views by resource id, and clears them
 * on reset. inject requires each id to be present in source and casts the found view to the
 * field's declared type, which here is TypefaceTextView. reset nulls the same three fields, so
 * both methods must change together whenever a view is added.
 */
package com.belneno.android.ui.widget.challenge;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

/**
 * prizes cup card view
 */
public class PrizesCupCardView$$ViewInjector<T extends PrizesCupCardView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for each lookup, so each view is stored in its field before the
        // next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.prizes_cup_title, "field 'prizesCupTitle'");
        target.prizesCupTitle = finder.castView(view, R.id.prizes_cup_title,
                "field 'prizesCupTitle'");

        view = finder
                .findRequiredView(source, R.id.award_pts_text_view, "field 'awardPtsTextView'");
        target.awardPtsTextView = finder.castView(view, R.id.award_pts_text_view,
                "field 'awardPtsTextView'");

        view = finder
                .findRequiredView(source, R.id.award_details_text_view, "field 'awardDetailsTextView'");
        target.awardDetailsTextView = finder.castView(view, R.id.award_details_text_view,
                "field 'awardDetailsTextView'");
    }

    @Override
    public void reset(T target) {
        target.prizesCupTitle = null;
        target.awardPtsTextView = null;
        target.awardDetailsTextView = null;
    }
}
