/*
 * Binds the photo feed list, its empty view and the progress bar into PhotoFeedChallengeFragment's
 * fields, and nulls them again in reset. findRequiredView fails when an id is missing from the
 * layout, and the quoted string names the field in that error.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.RecyclerViewEmptySupport;

public class PhotoFeedChallengeFragment$$ViewInjector<T extends PhotoFeedChallengeFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields inherited from the progress bar fragment are bound first, before this class's own.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.photo_feed_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerViewEmptySupport) finder.castView(view, R.id.photo_feed_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.photo_feed_empty_view, "field 'emptyView'");
    // emptyView is declared as a plain View, so no cast is needed.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.recyclerView = null;
    target.emptyView = null;
    target.mProgressBar = null;
  }
}
