/*
 * A runtime-retained annotation type that gathers string constants used as action codes: the
 * home-screen meal and challenge actions, the group, photo, weight and stress actions, and the
 * event and challenge-wizard steps. Putting @Action on a String field, parameter or return value,
 * as ActionObject does, marks that value as one of these codes.
 */
package com.belneno.android.ui.fragment.home.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
  /**
   * Each constant's value is spelled exactly as its own name, so a code read back as plain text
   * matches the constant of the same name.
   */
  String KEY_ACTION = "ACTION";
  String ADD_MEAL = "ADD_MEAL";
  String LEARN_MORE_PHOTO_CHALLENGE = "LEARN_MORE_PHOTO_CHALLENGE";
  String LEARN_MORE_STEPS_CHALLENGE = "LEARN_MORE_STEPS_CHALLENGE";
  String MEALS_LIST = "MEALS_LIST";

  String ADD_GROUP = "ADD_GROUP";
  String FILL_GROUPS = "FILL_GROUPS";
  String INVITE_GROUPS = "INVITE_GROUPS";
  String INVITE_MEMBERS = "INVITE_MEMBERS";
  String PHOTO_GENERATE_MODE = "PHOTO_GENERATE_MODE";
  String PHOTO_CONFIRM_MODE = "PHOTO_CONFIRM_MODE";
  String SHOW_GROUP_MEMBERS = "SHOW_GROUP_MEMBERS";
  String WEIGHT = "WEIGHT";
  String STRESS = "STRESS";
  String BACK_PRESSED = "BACK_PRESSED";
  String MEAL_ITEM = "MEAL_ITEM";
  String OPEN_GROUP = "OPEN_GROUP";
  String RELOAD_GROUP = "RELOAD_GROUP";
  String INVITE_MEMBERS_TO_GROUP = "INVITE_MEMBERS_TO_GROUP";
  String ASSIGN_GROUP_MEMBER = "ASSIGN_GROUP_MEMBER";

  String SCHEDULE_EVENT = "SCHEDULE_EVENT";
  String UPDATE_EVENT = "UPDATE_EVENT";
  String STEP_CREATE_CHALLENGE = "STEP_CREATE_CHALLENGE";
  String STEP_ADD_PRIZES = "STEP_ADD_PRIZES";
  String STEP_INVITE_GROUPS = "STEP_INVITE_GROUPS";
  String STEP_EDIT_CHALLENGE = "STEP_EDIT_CHALLENGE";
}
