/*
 * Binds the leaderboard RecyclerView of a ChallengeLeaderboardFragment to its layout view after
 * the parent injector binds its own views, and clears that field again on reset.
 */
package com.belneno.android.ui.fragment.home.challenge.steps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

/**
 * Injects views into {@link ChallengeLeaderboardFragment}.
 */
public class ChallengeLeaderboardFragment$$ViewInjector<T extends ChallengeLeaderboardFragment>
    extends SmoothProgressBarFragment$$ViewInjector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so
    // the view must stay in the fragment's layout.
    view = finder.findRequiredView(source, R.id.leader_board_recycler_view,
        "field 'mLeaderBoardRecyclerView'");
    target.mLeaderBoardRecyclerView = finder.castView(view, R.id.leader_board_recycler_view,
        "field 'mLeaderBoardRecyclerView'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.mLeaderBoardRecyclerView = null;
  }
}
