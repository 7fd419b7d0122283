/*
 * Orders meals by id in descending order: for ids 5 and 9, the meal with id 9 sorts first, and
 * equal ids compare as 0.
 */
package com.belneno.android.util.comparators;

import com.belneno.android.model.Goal;

import java.util.Comparator;

public class MealComparator implements Comparator<Goal.MealsByDateResponse.Day.Meal> {

    @Override
    public int compare(Goal.MealsByDateResponse.Day.Meal lhs,
                       Goal.MealsByDateResponse.Day.Meal rhs) {
        return lhs.id > rhs.id ? -1 : lhs.id == rhs.id ? 0 : 1;
    }
}
