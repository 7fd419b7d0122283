/*
 * Holds a list of challenges together with the filter string it belongs to; the list comes from
 * the JSON key challenges, and mock() builds a sample through the Lombok builder with the filter
 * "current".
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.network.FilterType;

import java.util.List;

import lombok.Builder;

public class Challenges {
    @SerializedName("challenges")
    public List<Challenge> allChallenges;

    @FilterType
    private String filterType;

    public Challenges() {
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getAllChallenges.
     */
    @Builder
    public Challenges(List<Challenge> allChallenges, String filterType) {
        this.allChallenges = allChallenges;
        this.filterType = filterType;
    }

    public List<Challenge> getAllChallenges() {
        return allChallenges;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public static Challenges mock() {
        return Challenges.builder()
                .allChallenges(Challenge.mockChallengeList())
                .filterType("current")
                .build();
    }
}
