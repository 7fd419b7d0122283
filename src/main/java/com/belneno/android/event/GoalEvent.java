/*
 * Pairs a goal type with a goal entry in public fields, set by the constructor but still writable
 * afterwards.
 */
package com.belneno.android.event;

import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;

public class GoalEvent {

    public GoalType goalType;
    public Goal.GoalEntry goalEntry;

    public GoalEvent(final GoalType goalType, final Goal.GoalEntry goalEntry) {
        this.goalType = goalType;
        this.goalEntry = goalEntry;
    }
}
