/*
 * Binds the four child views of a GoalSelectionCardView by resource id and releases them again.
 * inject looks each id up under source through the finder and casts the result into the matching
 * field of target. reset nulls those same fields so the card no longer holds references to its
 * children.
 */
package com.belneno.android.ui.widget.goal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class GoalSelectionCardView$$ViewInjector<T extends GoalSelectionCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the id is absent, so all four
    // ids must exist in whatever layout was inflated under source.
    view = finder.findRequiredView(source, R.id.goal_selection_background, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.goal_selection_background, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.goal_selection_title_label, "field 'titleLabel'");
    target.titleLabel = finder.castView(view, R.id.goal_selection_title_label, "field 'titleLabel'");
    view = finder.findRequiredView(source, R.id.goal_selection_details_label, "field 'detailsLabel'");
    target.detailsLabel = finder.castView(view, R.id.goal_selection_details_label, "field 'detailsLabel'");
    view = finder.findRequiredView(source, R.id.goal_selection_details_button, "field 'detailsButton'");
    target.detailsButton = finder.castView(view, R.id.goal_selection_details_button, "field 'detailsButton'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.titleLabel = null;
    target.detailsLabel = null;
    target.detailsButton = null;
  }
}
