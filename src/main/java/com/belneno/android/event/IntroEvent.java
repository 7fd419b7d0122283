/*
 * Carries an intro action, PAGING or CLOSE_PAGING, and optionally a goal type. currentWeight is
 * set by neither constructor, so it stays 0 unless assigned.
 */
package com.belneno.android.event;

import com.belneno.android.model.GoalType;

public class IntroEvent {

    public enum IntroEventType {PAGING, CLOSE_PAGING}

    public GoalType goalType;
    public IntroEventType type;
    public int currentWeight;

    public IntroEvent(final GoalType goalType, IntroEventType type) {
        this.goalType = goalType;
        this.type = type;
    }

    public IntroEvent(IntroEventType type) {
        this.type = type;
    }
}
