/*
 * Binds the four views of a WeightHeaderViewHolderV3 to its fields and clears them again. inject
 * looks each view up by resource id in the given source and casts it to the type of the field it
 * fills, and reset nulls those same four fields.
 */
package com.belneno.android.ui.widget.goals.base;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class WeightHeaderViewHolderV3$$ViewInjector<T extends com.belneno.android.ui.widget.goals.base.WeightHeaderViewHolderV3> implements ButterKnife.Injector<T>{
  /**
   * Every lookup is required, so a layout missing any of these ids fails the bind, and the quoted
   * field text names the field in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weight_view_container, "field 'container'");
    target.container = finder.castView(view, R.id.weight_view_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.log_weight_view, "field 'logWeightView'");
    target.logWeightView = finder.castView(view, R.id.log_weight_view, "field 'logWeightView'");
    view = finder.findRequiredView(source, R.id.weight_goal_graphic_view, "field 'graphicView'");
    target.graphicView = finder.castView(view, R.id.weight_goal_graphic_view, "field 'graphicView'");
    view = finder.findRequiredView(source, R.id.confirm_weight_button, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.confirm_weight_button, "field 'mConfirmButton'");
  }

  /**
   * Must clear exactly the fields inject sets, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.container = null;
    target.logWeightView = null;
    target.graphicView = null;
    target.mConfirmButton = null;
  }
}
