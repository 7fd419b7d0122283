/*
 * Marker event with no data and only a no-argument constructor.
 */
package com.belneno.android.event;

public class GoalChooseEvent {

    public GoalChooseEvent() {
    }
}
