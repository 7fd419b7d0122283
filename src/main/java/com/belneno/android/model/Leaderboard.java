/*
 * One leaderboard row, a rank and a total tied to a user profile, read from JSON by Gson.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;

public class Leaderboard {
    @SerializedName("rank")
    public int rank;

    @SerializedName("total")
    public int total;

    @SerializedName("user")
    public V3UserProfile user;
    
    /**
     * For index i the row has rank i + 1 and total 115 + i, so i = 0 gives rank 1, total 115 and
     * user id 5143.
     */
    public static Leaderboard mock(int i) {
        Leaderboard leaderboard = new Leaderboard();
        leaderboard.rank = i + 1;
        leaderboard.total = 114 + i + 1;
        leaderboard.user = new V3UserProfile();
        leaderboard.user.name = "Alex Sample";
        leaderboard.user.id = 5143L + i;
        leaderboard.user.avatarUrl = "http://images.example/avatar.jpg";

        return leaderboard;
    }
}
