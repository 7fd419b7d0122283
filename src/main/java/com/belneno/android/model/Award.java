/*
 * Records one challenge award: its rank, incentive, winning user and challenge, read from JSON
 * through the Gson field names. getPrizeColor turns the rank into a display color through the
 * app's color resources, and mock builds sample entries for lists.
 */
package com.belneno.android.model;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.R;
import com.belneno.android.util.ColorUtils;

public class Award {

    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;

    @SerializedName("id")
    public long id;

    @SerializedName("rank")
    public int rank;

    @SerializedName("incentive")
    public int incentive;

    @SerializedName("user")
    public V3UserProfile user;

    @SerializedName("challenge")
    public Challenge challenge;

    public static Award mock(int i) {
        Award award = new Award();

        // Both id and rank are i + 1, so mock(0) gives rank 1 and shows gold.
        award.id = i + 1;
        award.rank = i + 1;
        award.challenge = Challenge.mock(i);

        return award;
    }

    /**
     * Ranks 1, 2 and 3 map to gold, silver and bronze; any other rank, including 0 or a negative
     * value, gets the disabled gray.
     */
    public int getPrizeColor() {
        int color;
        switch (rank) {
            case FIRST:
                color = ColorUtils.getColor(R.color.gold);
                break;
            case SECOND:
                color = ColorUtils.getColor(R.color.silver);
                break;
            case THIRD:
                color = ColorUtils.getColor(R.color.bronze);
                break;
            default:
                color = ColorUtils.getColor(R.color.text_light_gray_disabled);
                break;
        }
        return color;
    }
}
