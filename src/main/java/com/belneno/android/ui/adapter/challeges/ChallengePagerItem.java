/*
 * Names the tabs a challenge screen can show. Each tab holds a string resource that is resolved to
 * text on every getTitle call, and the two static methods build the tab order for step and photo
 * challenges.
 */
package com.belneno.android.ui.adapter.challeges;

import com.belneno.android.R;
import com.belneno.android.util.TextUtil;

public enum ChallengePagerItem {

    DETAILS(R.string.item_details),
    PRIZES(R.string.item_prizes),

    LEADER_BOARD(R.string.item_leader_board),

    PHOTO_FEED(R.string.item_photo_feed);

    private int title;

    ChallengePagerItem(int title) {
        this.title = title;
    }

    public String getTitle() {
        return TextUtil.string(title);
    }

    /**
     * Participants get LEADER_BOARD first, then DETAILS and PRIZES, while others get only DETAILS
     * and PRIZES.
     */
    public static ChallengePagerItem[] stepItems(boolean isUserParticipant) {
        return isUserParticipant ?
                new ChallengePagerItem[]{LEADER_BOARD, DETAILS, PRIZES} :
                new ChallengePagerItem[]{DETAILS, PRIZES};
    }

    /**
     * Same shape as stepItems, with PHOTO_FEED leading for participants.
     */
    public static ChallengePagerItem[] photoItems(boolean isUserParticipant) {
        return isUserParticipant ?
                new ChallengePagerItem[]{PHOTO_FEED, DETAILS, PRIZES} :
                new ChallengePagerItem[]{DETAILS, PRIZES};
    }

}
