/*
 * Pairs an @Action code with an optional payload, which stays null when the one-argument
 * constructor is used.
 */
package com.belneno.android.ui.fragment.home.models;

public class ActionObject {
  @Action String action;
  Object object;

  public ActionObject(@Action String action) {
    this.action = action;
  }

  public ActionObject(@Action String action, Object object) {
    this.action = action;
    this.object = object;
  }

  @Action
  public String getAction() {
    return action;
  }

  /**
   * The cast is unchecked, so a payload of the wrong type fails with ClassCastException where the
   * caller assigns the result.
   */
  @SuppressWarnings("unchecked") public <T> T getObject() {
    return (T) object;
  }

}
