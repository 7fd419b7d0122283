/*
 * Wraps the results list of leaderboard rows that Gson reads from JSON, and can build a mock page
 * of rows.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Leaderboards {
    @SerializedName("results")
    private List<Leaderboard> results;
    
    public List<Leaderboard> getResults() {
        return results;
    }
    
    /**
     * Treats page as 1-based: page 2 with perPage 10 uses indices 10 to 19, which gives ranks 11
     * to 20.
     */
    public static Leaderboards mock(int page, int perPage) {
        List<Leaderboard> leaderboards = new ArrayList<>();
        int start = (page - 1) * perPage;
        int end = start + perPage;
        for (int i = start; i < end; i++) {
            leaderboards.add(Leaderboard.mock(i));
        }

        Leaderboards result = new Leaderboards();
        result.results = leaderboards;
        return result;
    }
}
