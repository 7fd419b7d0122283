/*
 * Row view that inflates its own layout, binds an icon, a title and a number, and shows one
 * Average value object in them; setAverage relies on the constructor having bound the views first.
 */
package com.belneno.android.ui.widget.profile;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;

public class ProfileAverageItemView extends RelativeLayout {
  @InjectView(R.id.image)
  ImageView mImageView;
  @InjectView(R.id.title)
  TextView mTitleView;
  @InjectView(R.id.value)
  TextView mValueView;

  public ProfileAverageItemView(Context context) {
    super(context);
    inflate(context, R.layout.profile_average_item, this);
    // Inflation must come before inject, because the bound fields are looked up among the children
    // that inflate just added.
    ButterKnife.inject(this);
  }

  public void setAverage(Average average) {
    mImageView.setImageResource(average.iconResId);
    mTitleView.setText(average.nameResId);
    // iconResId and nameResId are resource IDs, but average is turned into text first, e.g. 42
    // shows as "42", so setText does not treat the number as a string resource ID.
    mValueView.setText(String.valueOf(average.average));
  }

  public static class Average {
    int iconResId;
    int nameResId;
    int average;

    public Average(int iconResId, int nameResId, int average) {
      this.iconResId = iconResId;
      this.nameResId = nameResId;
      this.average = average;
    }
  }
}
