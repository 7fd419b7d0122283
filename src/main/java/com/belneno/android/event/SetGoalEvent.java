/*
 * Marker event with no data and an empty no-argument constructor.
 */
package com.belneno.android.event;

public class SetGoalEvent {

    public SetGoalEvent() {

    }
}
