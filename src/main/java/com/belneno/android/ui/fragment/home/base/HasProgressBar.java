package com.belneno.android.ui.fragment.home.base;

/**
 * Lets callers check the shared progress bar state before showing or hiding it.
 */
public interface HasProgressBar {

  /** Determine whether SmoothProgressBar is animating */
  boolean isProgressBarShowing();
}
