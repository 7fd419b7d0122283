package com.belneno.android.ui.fragment.home.base;

import android.support.annotation.StringRes;

public interface HasToasts {

  /** Show a hideable Toast in view */
  void toastShort(CharSequence string);

  /** Show a hideable Toast in view */
  void toastLong(CharSequence string);

  /** Show a hideable Toast in view */
  void toastShort(@StringRes int stringId);

  /** Show a hideable Toast in view */
  void toastLong(@StringRes int stringId);

  /**
   * Hides any toast shown through the methods above.
   */
  void hideToasts();
}
