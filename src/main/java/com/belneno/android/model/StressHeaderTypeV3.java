/*
 * Maps stress levels 0 to 5 to the color, face drawable, title and subtitle resources for each
 * level. getByLevel turns a stored number back into a constant and falls back to NONE when no
 * level matches.
 */
package com.belneno.android.model;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.belneno.android.R;

public enum StressHeaderTypeV3 {
    /**
     * NONE and STRESS_3 use the same face drawable but different colors and texts.
     */
    NONE(0, R.color.stress_color_level_0, R.drawable.stress_face_2, R.string.stress_title_level_0, R.string.stress_subtitle_level_0),
    STRESS_1(1, R.color.stress_color_level_1, R.drawable.stress_face_0, R.string.stress_title_level_1, R.string.stress_subtitle_level_1),
    STRESS_2(2, R.color.stress_color_level_2, R.drawable.stress_face_1, R.string.stress_title_level_2, R.string.stress_subtitle_level_2),
    STRESS_3(3, R.color.stress_color_level_3, R.drawable.stress_face_2, R.string.stress_title_level_3, R.string.stress_subtitle_level_3),
    STRESS_4(4, R.color.stress_color_level_4, R.drawable.stress_face_3, R.string.stress_title_level_4, R.string.stress_subtitle_level_4),
    STRESS_5(5, R.color.stress_color_level_5, R.drawable.stress_face_4, R.string.stress_title_level_5, R.string.stress_subtitle_level_5);

    /**
     * The initializer 0 is replaced by the constructor argument for every constant declared above.
     */
    int level = 0;
    int imageId, titleId, subTitleId, stressColor;

    public int getLevel() {
        return level;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getSubTitleId() {
        return subTitleId;
    }

    public int getStressColor() {
        return stressColor;
    }

    /**
     * The color comes before the image in the parameter list, so entries must list the color
     * resource second and the drawable third.
     */
    StressHeaderTypeV3(int level, @ColorRes int stressColor, int imageId, @StringRes int titleId, @StringRes int subTitleId) {
        this.level = level;
        this.imageId = imageId;
        this.stressColor = stressColor;
        this.titleId = titleId;
        this.subTitleId = subTitleId;
    }

    StressHeaderTypeV3() {
    }

    /**
     * Scans the constants in declaration order and returns the first whose level matches. For
     * example, 4 gives STRESS_4, while 0 and any value outside 0 to 5, such as 9, give NONE.
     */
    public static StressHeaderTypeV3 getByLevel(final int level) {
        StressHeaderTypeV3[] values = values();
        for (StressHeaderTypeV3 v : values) {
            if (v.getLevel() == level) {
                return v;
            }
        }
        return NONE;
    }
}
