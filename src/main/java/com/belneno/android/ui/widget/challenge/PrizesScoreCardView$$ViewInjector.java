/*
 * Binds the gold, silver and bronze place rows of PrizesScoreCardView by resource id, and clears
 * them on reset. inject requires each id to be present in source and casts the found view to
 * PrizesScoreItemView, the fields' declared type. reset nulls the same three fields, so the two
 * methods must stay in step when a row is added.
 */
package com.belneno.android.ui.widget.challenge;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

/**
 * prizes score card view
 */
public class PrizesScoreCardView$$ViewInjector<T extends PrizesScoreCardView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for every lookup, and each view is stored in its field before
        // the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.gold_place, "field 'prizesGoldPlaceView'");
        target.prizesGoldPlaceView = finder.castView(view, R.id.gold_place,
                "field 'prizesGoldPlaceView'");

        view = finder
                .findRequiredView(source, R.id.silver_place, "field 'prizesSilverPlaceView'");
        target.prizesSilverPlaceView = finder.castView(view, R.id.silver_place,
                "field 'prizesSilverPlaceView'");

        view = finder
                .findRequiredView(source, R.id.bronze_place, "field 'prizesBronzePlaceView'");
        target.prizesBronzePlaceView = finder.castView(view, R.id.bronze_place,
                "field 'prizesBronzePlaceView'");
    }

    @Override
    public void reset(T target) {
        target.prizesGoldPlaceView = null;
        target.prizesSilverPlaceView = null;
        target.prizesBronzePlaceView = null;
    }
}
