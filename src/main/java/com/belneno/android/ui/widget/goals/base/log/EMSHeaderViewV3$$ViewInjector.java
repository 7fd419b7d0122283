/*
 * Binds the six views an EMSHeaderViewV3 uses: the title and week texts, the meal list, the main
 * image, the log button and the logo. Each required id is found in the source and cast to the type
 * of its field, and reset nulls the same six fields.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;

public class EMSHeaderViewV3$$ViewInjector<T extends com.belneno.android.ui.widget.goals.base.log.EMSHeaderViewV3> implements ButterKnife.Injector<T>{
  /**
   * All six lookups are required, so a layout that lacks any of these ids fails the bind with the
   * quoted field name. EMSHeaderViewV3.init inflates goal_header_ems before injecting, so these
   * ids must come from that layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connected_device_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.connected_device_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.week_text_view, "field 'mWeekTextView'");
    target.mWeekTextView = finder.castView(view, R.id.week_text_view, "field 'mWeekTextView'");
    view = finder.findRequiredView(source, R.id.meals_recycler_view, "field 'mMealsRecyclerView'");
    target.mMealsRecyclerView = finder.castView(view, R.id.meals_recycler_view, "field 'mMealsRecyclerView'");
    view = finder.findRequiredView(source, R.id.main_image_view, "field 'mMainImageView'");
    target.mMainImageView = finder.castView(view, R.id.main_image_view, "field 'mMainImageView'");
    view = finder.findRequiredView(source, R.id.log_meal_button, "field 'mLogMealButton'");
    target.mLogMealButton = finder.castView(view, R.id.log_meal_button, "field 'mLogMealButton'");
    view = finder.findRequiredView(source, R.id.ems_logo_image_view, "field 'mEMSLogoImageView'");
    target.mEMSLogoImageView = finder.castView(view, R.id.ems_logo_image_view, "field 'mEMSLogoImageView'");
  }

  /**
   * Must mirror inject field for field, so that no view reference outlives an unbind.
   */
  @Override public void reset(T target) {
    target.mTitleTextView = null;
    target.mWeekTextView = null;
    target.mMealsRecyclerView = null;
    target.mMainImageView = null;
    target.mLogMealButton = null;
    target.mEMSLogoImageView = null;
  }
}
