package com.belneno.android.ui.adapter.callbacks;

import com.belneno.android.model.Challenge;

/**
 * Interface definition for a callback to be invoked when a view is clicked.
 */
public interface OnChallengeListItemClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param challenge the challenge that was clicked.
     * @param position a position of {@link com.belneno.android.model.Challenge}
     */
    void onChallengeClick(Challenge challenge, int position);
}
