/*
 * Lists the three selectable water amounts, each with a level, unselected and selected drawables,
 * a title string, and title colors for both states.
 */
package com.belneno.android.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.belneno.android.R;

public enum WaterGallonTypeV3 {
    WATER_GALLON_TYPE_1(1, R.drawable.water_unselected_oz4, R.drawable.water_selected_oz4, R.string.water_oz4),
    WATER_GALLON_TYPE_2(2, R.drawable.water_unselected_oz8, R.drawable.water_selected_oz8, R.string.water_oz8),
    WATER_GALLON_TYPE_3(3, R.drawable.water_unselected_oz16, R.drawable.water_selected_oz16, R.string.water_oz16);

    /**
     * The two title color fields hold color resource ids taken from R.color, not ARGB values.
     */
    int level, unSelectedImageID, selectedImageID, titleId, titleUnSelectedColor, titleSelectedColor;

    /**
     * Returns 1, 2 or 3 in the order the constants are declared.
     */
    public int getLevel() {
        return level;
    }

    public int getUnSelectedImageID() {
        return unSelectedImageID;
    }

    public int getSelectedImageID() {
        return selectedImageID;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTitleSelectedColor() {
        return titleSelectedColor;
    }

    public int getTitleUnSelectedColor() {
        return titleUnSelectedColor;
    }

    /**
     * Only the drawables and title vary per constant, while both title colors come from the same
     * two color resources for every constant.
     */
    WaterGallonTypeV3(int level, @DrawableRes int unSelectedImageID, @DrawableRes int selectedImageID, @StringRes int titleId) {
        this.level = level;
        this.unSelectedImageID = unSelectedImageID;
        this.selectedImageID = selectedImageID;
        this.titleId = titleId;
        this.titleUnSelectedColor = R.color.water_title_unselected_color;
        this.titleSelectedColor = R.color.water_title_selected_color;
    }
}
