/*
 * Binds the add-prizes fragment's button and its three place views by id from the fragment layout,
 * after the parent injector has bound its own views, casting each to its widget type. reset clears
 * the same four fields after the parent reset, so the fragment holds no view references once its
 * view is gone.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.challenge.PrizesScoreItemView;
import com.belneno.android.ui.widget.event.EventStateButton;

public class ChallengeAddPrizesFragment$$ViewInjector<T extends ChallengeAddPrizesFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with a message naming the field when the id is absent, so each of
        // these four ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.add_prizes_button, "field 'mAddPrizesButton'");
        target.mAddPrizesButton = (EventStateButton) finder.castView(view, R.id.add_prizes_button, "field 'mAddPrizesButton'");
        view = finder.findRequiredView(source, R.id.gold_place, "field 'mGoldPlaceView'");
        target.mGoldPlaceView = (PrizesScoreItemView) finder.castView(view, R.id.gold_place, "field 'mGoldPlaceView'");
        view = finder.findRequiredView(source, R.id.silver_place, "field 'mSilverPlaceView'");
        target.mSilverPlaceView = (PrizesScoreItemView) finder.castView(view, R.id.silver_place, "field 'mSilverPlaceView'");
        view = finder.findRequiredView(source, R.id.bronze_place, "field 'mBronzePlaceView'");
        target.mBronzePlaceView = (PrizesScoreItemView) finder.castView(view, R.id.bronze_place, "field 'mBronzePlaceView'");
    }

    @Override public void reset(final T target) {
        super.reset(target);

        target.mAddPrizesButton = null;
        target.mGoldPlaceView = null;
        target.mSilverPlaceView = null;
        target.mBronzePlaceView = null;
    }
}
