/*
 * Orders base days by dayNumber in descending order, so the highest day number sorts first and
 * equal numbers compare as 0.
 */
package com.belneno.android.util.comparators;

import com.belneno.android.model.Goal;

import java.util.Comparator;

public class BaseDayComparator implements Comparator<Goal.BaseDay> {

    @Override
    public int compare(Goal.BaseDay o1, Goal.BaseDay o2) {
        return o1.dayNumber > o2.dayNumber ? -1
                : o1.dayNumber == o2.dayNumber ? 0 : 1;
    }

}
