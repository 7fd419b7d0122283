/*
 * Binds the fourteen views of a LogCardView's inflated layout to the card's package-private
 * fields, and makes the log button's click call the card's onClickLogButton. reset sets those same
 * fields to null. LogCardView.init runs this through ButterKnife.inject(this) after inflating its
 * layout into itself, so every id looked up here must already exist among the card's children. If
 * one is missing, findRequiredView fails while the card is being constructed.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

public class LogCardView$$ViewInjector<T extends LogCardView> implements ButterKnife.Injector<T> {
  /**
   * Each field is found with findRequiredView and then cast to the field's declared type with
   * castView. The quoted description names the field, so a failure message says which binding
   * broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connected_device_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.connected_device_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.logged_status_text_view, "field 'mLoggedStatusTextView'");
    target.mLoggedStatusTextView = finder.castView(view, R.id.logged_status_text_view, "field 'mLoggedStatusTextView'");
    view = finder.findRequiredView(source, R.id.graph_bar_title, "field 'mGraphBarTitle'");
    target.mGraphBarTitle = finder.castView(view, R.id.graph_bar_title, "field 'mGraphBarTitle'");
    // The description names both the field and the click method, because this one lookup feeds the
    // mLogButton field and the click listener below.
    view = finder.findRequiredView(source, R.id.log_button, "field 'mLogButton' and method 'onClickLogButton'");
    target.mLogButton = finder.castView(view, R.id.log_button, "field 'mLogButton'");
    // The listener goes on the same view just stored in mLogButton. DebouncingOnClickListener
    // drops repeated clicks that arrive in quick succession. Each accepted click calls
    // onClickLogButton, which forwards to the card's own listener when one is set.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickLogButton();
        }
      });
    view = finder.findRequiredView(source, R.id.logged_text_view, "field 'mLoggedTextView'");
    target.mLoggedTextView = finder.castView(view, R.id.logged_text_view, "field 'mLoggedTextView'");
    view = finder.findRequiredView(source, R.id.meals_recycler_view, "field 'mMealsRecyclerView'");
    target.mMealsRecyclerView = finder.castView(view, R.id.meals_recycler_view, "field 'mMealsRecyclerView'");
    view = finder.findRequiredView(source, R.id.graph_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.graph_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.left_scale_view, "field 'mLeftScaleView'");
    // The scale views are declared as plain View, so the found view is assigned directly with no
    // cast.
    target.mLeftScaleView = view;
    view = finder.findRequiredView(source, R.id.bottom_graph_scale, "field 'mBottomGraphScale'");
    target.mBottomGraphScale = view;
    view = finder.findRequiredView(source, R.id.bottom_sleep_scale, "field 'mBottomSleepScale'");
    target.mBottomSleepScale = view;
    view = finder.findRequiredView(source, R.id.graph_bar_max_value, "field 'mGraphBarMaxValue'");
    target.mGraphBarMaxValue = finder.castView(view, R.id.graph_bar_max_value, "field 'mGraphBarMaxValue'");
    view = finder.findRequiredView(source, R.id.graph_bar_mid_value, "field 'mGraphBarMidValue'");
    target.mGraphBarMidValue = finder.castView(view, R.id.graph_bar_mid_value, "field 'mGraphBarMidValue'");
    view = finder.findRequiredView(source, R.id.graph_bar_min_value, "field 'mGraphBarMinValue'");
    target.mGraphBarMinValue = finder.castView(view, R.id.graph_bar_min_value, "field 'mGraphBarMinValue'");
    view = finder.findRequiredView(source, R.id.graph_bar_container, "field 'mGraphBarContainer'");
    target.mGraphBarContainer = finder.castView(view, R.id.graph_bar_container, "field 'mGraphBarContainer'");
  }
  /**
   * Clears all fourteen bound fields so the card no longer holds its child views. It does not
   * touch the click listener set on the log button in inject.
   */
  @Override public void reset(T target) {
    target.mTitleTextView = null;
    target.mLoggedStatusTextView = null;
    target.mGraphBarTitle = null;
    target.mLogButton = null;
    target.mLoggedTextView = null;
    target.mMealsRecyclerView = null;
    target.mRecyclerView = null;
    target.mLeftScaleView = null;
    target.mBottomGraphScale = null;
    target.mBottomSleepScale = null;
    target.mGraphBarMaxValue = null;
    target.mGraphBarMidValue = null;
    target.mGraphBarMinValue = null;
    target.mGraphBarContainer = null;
  }
}
