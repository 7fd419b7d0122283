/*
 * Three exercise levels, each pairing an intensity from 1 to 3 with title and subtitle string
 * resource ids; getByIntensity maps an intensity back to its constant.
 */
package com.belneno.android.model;

import com.belneno.android.R;

public enum ExerciseType {
    EXERCISE_1(1, R.string.exercise_1_title, R.string.exercise_1_subtitle),
    EXERCISE_2(2, R.string.exercise_2_title, R.string.exercise_2_subtitle),
    EXERCISE_3(3, R.string.exercise_3_title, R.string.exercise_3_subtitle),
    ;

    int intensity;
    int titleId;
    int subTitleId;

    ExerciseType() {
    }

    ExerciseType(int intensity, int titleId, int subTitleId) {
        this.intensity = intensity;
        this.subTitleId = subTitleId;
        this.titleId = titleId;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getSubTitleId() {
        return subTitleId;
    }

    /**
     * Linear scan over values() that returns null when nothing matches; for example, 2 gives
     * EXERCISE_2, while 0 or 4 gives null.
     */
    public static ExerciseType getByIntensity(int intensity) {
        for (ExerciseType type : ExerciseType.values()) {
            if (intensity == type.getIntensity()) return type;
        }
        return null;
    }
}
