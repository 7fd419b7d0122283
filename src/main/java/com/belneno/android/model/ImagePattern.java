/*
 * Maps each pattern constant to a drawable resource id, which is held in imageId and returned by
 * getImageId.
 */
package com.belneno.android.model;

import com.belneno.android.R;

public enum ImagePattern {

  BLUE_1(R.drawable.pattern_blue_1),
  BLUE_2(R.drawable.pattern_blue_2),
  GREEN_1(R.drawable.pattern_green_1),
  PURPLE_1(R.drawable.pattern_purple_1),
  RED_1(R.drawable.pattern_red_1),
  RED_2(R.drawable.pattern_red_2);

  int imageId;

  ImagePattern(int imageId) {
    this.imageId = imageId;
  }

  public int getImageId() {
    return imageId;
  }
}
