/*
 * Wraps the award list from JSON, with a mock of ten entries and an in-place sort by rank.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Awards {

    @SerializedName("awards")
    public List<Award> awards;

    public List<Award> getAwards() {
        return awards;
    }

    public static Awards mock() {
        Awards awards = new Awards();

        awards.awards = new ArrayList<>();

        // Builds ranks 1 through 10 in order.
        for (int i = 0; i < 10; i++) {
            awards.awards.add(Award.mock(i));
        }

        return awards;
    }

    /**
     * Sorts ascending by rank in place; a null or empty list is left untouched.
     */
    public void sort() {
        if (ListUtil.isNotEmpty(awards))
            Collections.sort(awards, new Comparator<Award>() {
                @Override
                public int compare(Award a, Award b) {
                    // Subtraction orders correctly while ranks stay small; rank 2 against rank 5
                    // gives -3.
                    return a.rank - b.rank;
                }
            });
    }
}
