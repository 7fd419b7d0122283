package com.belneno.android.ui.fragment.home.base;

/**
 * Hooks around an Observable's subscription lifetime. In SmoothProgressBarFragment they show and
 * hide the progress indicator.
 */
public interface OnObservableEvent {

  /** An event that happens when an Observable starts subscribing */
  void onSubscribe();

  /** An event that happens when an Observable finishes */
  void doAfterTerminate();
}
