/*
 * Looks up the five leaderboard row views by id in source and stores them in the holder's fields.
 * findRequiredView fails and names the field when an id is absent, and castView converts the found
 * view to the field's declared type.
 */
package com.belneno.android.ui.adapter.challeges;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class LeaderboardViewHolder$$ViewInjector<T extends LeaderboardViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_view, "field 'mView'");
    // mView is a plain View, so no cast is needed.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.leader_board_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.leader_board_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.leader_board_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.leader_board_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.leader_board_rank, "field 'mRank'");
    target.mRank = finder.castView(view, R.id.leader_board_rank, "field 'mRank'");
    view = finder.findRequiredView(source, R.id.leader_board_steps, "field 'mStepsTextView'");
    target.mStepsTextView = finder.castView(view, R.id.leader_board_steps, "field 'mStepsTextView'");
  }

  @Override
  public void reset(T target) {
    // Clearing every field lets the holder drop its references to the row's views.
    target.mView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mRank = null;
    target.mStepsTextView = null;
  }
}
