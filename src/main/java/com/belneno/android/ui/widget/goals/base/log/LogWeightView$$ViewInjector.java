/*
 * Binds LogWeightView's ruler list, weight label, number title, centre line and progress bar to
 * its fields. Each one is cast to its field type except the centre line, which is a plain View.
 * reset sets the same five fields to null. LogWeightView.setup runs this right after inflating its
 * layout, so each id must be present there.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class LogWeightView$$ViewInjector<T extends LogWeightView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ruler_list, "field 'mRulerList'");
    target.mRulerList = finder.castView(view, R.id.ruler_list, "field 'mRulerList'");
    view = finder.findRequiredView(source, R.id.weight_label_textview, "field 'weightLabel'");
    target.weightLabel = finder.castView(view, R.id.weight_label_textview, "field 'weightLabel'");
    view = finder.findRequiredView(source, R.id.number_title, "field 'mNumberTitle'");
    target.mNumberTitle = finder.castView(view, R.id.number_title, "field 'mNumberTitle'");
    view = finder.findRequiredView(source, R.id.line_item, "field 'mCenterLine'");
    target.mCenterLine = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }
  /**
   * After this runs, any LogWeightView method that uses these views, such as
   * onCenterPositionChanged or the log observer, would hit a null field.
   */
  @Override public void reset(T target) {
    target.mRulerList = null;
    target.weightLabel = null;
    target.mNumberTitle = null;
    target.mCenterLine = null;
    target.mProgressBar = null;
  }
}
