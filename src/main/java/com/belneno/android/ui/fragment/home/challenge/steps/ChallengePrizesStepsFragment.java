/*
 * Fills the prizes tab of a steps challenge according to the challenge's state, and chooses
 * between the score list and the winners list once awards arrive.
 */
package com.belneno.android.ui.fragment.home.challenge.steps;

import android.os.Bundle;

import com.belneno.android.model.Award;
import com.belneno.android.ui.fragment.home.challenge.ChallengePrizesBaseFragment;
import com.belneno.android.util.ListUtil;

import java.util.List;

public class ChallengePrizesStepsFragment extends ChallengePrizesBaseFragment {

    public static ChallengePrizesStepsFragment newInstance(Bundle args) {
        ChallengePrizesStepsFragment fragment = new ChallengePrizesStepsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void populateData() {
        if (mChallenge != null) {
            // Not started and started both show the score list, calculating shows the
            // determining-winners state, ended checks for winners, and any other state does
            // nothing.
            switch (mChallenge.challengeState()) {
                case NOT_STARTED:
                case STARTED:
                    showScoreList();
                    break;
                case IS_CALCULATING:
                    determiningWinners();
                    break;
                case ENDED:
                    checkWinners();
                    break;
                default:
                    break;
            }
        }

        // Points visibility follows isGodMode whether or not mChallenge is null.
        prizesScoreCardView.showPoints(isGodMode);
        prizesCupCardView.showPoints(isGodMode);
    }

    @Override
    protected void setAwards(List<Award> awards) {
        // An empty award list falls back to the score list instead of an empty winners list.
        if (ListUtil.isEmpty(awards)) {
            showScoreList();
        } else {
            showWinnersList(awards);
        }
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "StepsChallenge Prizes";
    }
}
