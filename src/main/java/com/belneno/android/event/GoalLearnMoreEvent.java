/*
 * Carries one goal type in a public field set at construction.
 */
package com.belneno.android.event;

import com.belneno.android.model.GoalType;

public class GoalLearnMoreEvent {

    public GoalType goalType;

    public GoalLearnMoreEvent(final GoalType goalType) {
        this.goalType = goalType;
    }
}
