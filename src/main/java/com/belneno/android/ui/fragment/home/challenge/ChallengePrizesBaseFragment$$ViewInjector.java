/*
 * Binds the view fields of ChallengePrizesBaseFragment from a view tree by id, after its
 * superclass binds its own fields, and clears them again on reset. Each lookup uses
 * findRequiredView, so a layout missing any of the five ids fails with a message naming the field.
 */
package com.belneno.android.ui.fragment.home.challenge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.challenge.PrizesCupCardView;
import com.belneno.android.ui.widget.challenge.PrizesScoreCardView;

/**
 * Binds and resets the view fields of {@code ChallengePrizesBaseFragment}
 * annotated with {@link butterknife.InjectView}.
 */
public class ChallengePrizesBaseFragment$$ViewInjector<T extends ChallengePrizesBaseFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass views are bound first so the progress-bar fields are ready as well.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.prizes_cardview, "field 'prizesScoreCardView'");
    target.prizesScoreCardView = finder.castView(view, R.id.prizes_cardview, "field 'prizesScoreCardView'");
    view = finder.findRequiredView(source, R.id.cup_cardview, "field 'prizesCupCardView'");
    target.prizesCupCardView = finder.castView(view, R.id.cup_cardview, "field 'prizesCupCardView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.winners_layout, "field 'winnersLayout'");
    // No cast is needed because winnersLayout is declared as a plain View.
    target.winnersLayout = view;
    view = finder.findRequiredView(source, R.id.winners_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.winners_recycler_view, "field 'recyclerView'");
  }

  @Override
  public void reset(T target) {
    // Nulling the fields drops the references to the old view tree, so using them after reset
    // throws NullPointerException.
    super.reset(target);

    target.prizesScoreCardView = null;
    target.prizesCupCardView = null;
    target.emptyView = null;
    target.winnersLayout = null;
    target.recyclerView = null;
  }
}
