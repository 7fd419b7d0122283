/*
 * Finds the required view with id challenge_item_view in the source and casts it into the holder's
 * challengeItemView field; reset clears that field. A missing id makes findRequiredView fail,
 * naming the field in its message.
 */
package com.belneno.android.ui.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.ChallengeItemView;

public class GroupChallengesAdapter$ChallengeViewHolder$$ViewInjector<T extends GroupChallengesAdapter.ChallengeViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenge_item_view, "field 'challengeItemView'");
    target.challengeItemView = finder.castView(view, R.id.challenge_item_view, "field 'challengeItemView'");
  }

  @Override public void reset(T target) {
    target.challengeItemView = null;
  }
}
