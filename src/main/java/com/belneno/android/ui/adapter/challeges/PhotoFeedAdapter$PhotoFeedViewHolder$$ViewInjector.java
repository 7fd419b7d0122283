/*
 * Binds the photo card of a PhotoFeedViewHolder: inject finds the view with id
 * photo_feed_card_view in the source and casts it into the holder's cardView field, and reset sets
 * that field back to null.
 */
package com.belneno.android.ui.adapter.challeges;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.challenge.PhotoFeedCardView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class PhotoFeedAdapter$PhotoFeedViewHolder$$ViewInjector<T extends PhotoFeedAdapter.PhotoFeedViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in Butter Knife's error if the required view is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.photo_feed_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.photo_feed_card_view, "field 'cardView'");
  }

  @Override public void reset(T target) {
    target.cardView = null;
  }
}
