package com.belneno.android.model;

/**
 * One choice of a single-choice logging list: its type, and state 1 when selected, 0 when not.
 */
public class Exercise {
    private final ExerciseType type;
    private int state;

    public Exercise(ExerciseType type) {
        this.type = type;
    }

    public ExerciseType getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
