/*
 * Shows the prizes screen for a photo challenge. It picks between a score list and the winner
 * display from the challenge's state, then sets the points display on both prize cards from
 * isGodMode. Awards passed to setAwards appear as the winner's cup when the current user won, and
 * as a winners list otherwise.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import android.os.Bundle;

import com.belneno.android.model.Award;
import com.belneno.android.ui.fragment.home.challenge.ChallengePrizesBaseFragment;

import java.util.List;

public class ChallengePrizesPhotoFragment extends ChallengePrizesBaseFragment
{
    public static ChallengePrizesPhotoFragment newInstance(Bundle bundle)
    {
        ChallengePrizesPhotoFragment fragment = new ChallengePrizesPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void populateData()
    {
        // With no challenge loaded, neither display is chosen, but the two cards below still get
        // their points setting.
        if (mChallenge != null)
        {
            switch (mChallenge.challengeState())
            {
                case NOT_STARTED:
                case STARTED:
                // The three states before the end all share the score list, since there are no
                // winners to show yet.
                case IS_CALCULATING:
                    showScoreList();
                    break;
                case ENDED:
                    checkWinners();
                    break;
            }
        }
        prizesScoreCardView.showPoints(isGodMode);
        prizesCupCardView.showPoints(isGodMode);
    }

    @Override
    protected void setAwards(List<Award> awards)
    {
        // Reads mChallenge without a null check, so awards should only arrive once a challenge is
        // set.
        if (mChallenge.isCurrentUserWinner())
        {
            showWinnersCup(awards);
        }
        else
        {
            showWinnersList(awards);
        }
    }

    @Override
    protected String getTrackedFragmentCategory()
    {
        return "PhotoChallenge Prizes";
    }
}
