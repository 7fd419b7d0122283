/*
 * Base fragment for a challenge's prizes screen, which shows one of four panels: a cup card, a
 * score card, a winners list, or a text message in the empty view. checkWinners shows the
 * calculating text and fetches the challenge's awards. It keeps only the awards with a user and
 * passes that list to the subclass's setAwards, which can then call one of the show methods. Views
 * are bound in onCreateView. The recycler is configured in onViewCreated, after the base class has
 * done the dependency injection.
 */
package com.belneno.android.ui.fragment.home.challenge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Awards;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.adapter.challeges.WinnersAdapter;
import com.belneno.android.ui.widget.DividerItemDecoration;
import com.belneno.android.ui.widget.challenge.PrizesCupCardView;
import com.belneno.android.ui.widget.challenge.PrizesScoreCardView;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public abstract class ChallengePrizesBaseFragment extends ChallengeBaseFragment {
    @InjectView(R.id.prizes_cardview)
    protected PrizesScoreCardView prizesScoreCardView;
    @InjectView(R.id.cup_cardview)
    protected PrizesCupCardView prizesCupCardView;
    @InjectView(R.id.empty_view)
    protected TextView emptyView;
    @InjectView(R.id.winners_layout)
    protected View winnersLayout;
    @InjectView(R.id.winners_recycler_view)
    protected RecyclerView recyclerView;
    @Inject
    ChallengesRefreshable challengesRefreshable;
    /**
     * Created with the fragment, so the same adapter instance is attached to each new RecyclerView
     * when the view is recreated.
     */
    protected final WinnersAdapter mAdapter = new WinnersAdapter();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_challenge_prizes, container, false);
        // Binding here makes recyclerView and the other view fields non-null before onViewCreated
        // configures them.
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * mChallenge must be set, because its id is read to build the request.
     */
    protected void checkWinners() {
        // The calculating text stays on screen while the request runs. It also stays if the
        // request fails, since onError changes no panel.
        challengeCalculating();

        // Keep only awards that have a winning user
        final Observable<List<Award>> observable = challengesRefreshable.getAwards(mChallenge.id)
                .map(new Func1<Awards, List<Award>>() {
                    @Override
                    public List<Award> call(final Awards awards) {
                        // A null response or a null award list gives an empty list rather than an
                        // error. For example, three awards with one null user give a list of two.
                        final List<Award> filtered = new ArrayList<Award>();

                        if (awards != null && awards.awards != null) {
                            for (final Award next : awards.awards) {
                                if (!(null == next.user)) {
                                    filtered.add(next);
                                }
                            }
                        }

                        return filtered;
                    }
                });

        createAndAddSubscription(observable, new Observer<List<Award>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable e) {
                e.printStackTrace();
                // Errors go to the shared handler with the winners-retrieving message; the visible
                // panel is left unchanged.
                ErrorUtil.handleError(getActivity(), e, R.string.winners_retrieving_error);
            }

            @Override
            public void onNext(final List<Award> awards) {
                setAwards(awards);
            }
        });
    }

    /**
     * Receives only awards that have a user, and the list may be empty.
     */
    protected abstract void setAwards(final List<Award> awards);

    protected void showWinnersCup(final List<Award> winners) {
        setVisibility(true, false, false, false);
        prizesCupCardView.setChallenge(mChallenge, winners);
    }

    protected void showWinnersList(final List<Award> winners) {
        // mUserProfile must be non-null here, because its id is passed to the adapter together
        // with the winners.
        setVisibility(false, false, true, false);
        mAdapter.setItems(mUserProfile.id, winners);
    }

    protected void showScoreList() {
        setVisibility(false, true, false, false);
        prizesScoreCardView.setChallenge(mChallenge);
    }

    /**
     * This method and the next two each show only the empty view; they differ only in its text.
     */
    protected void showNoWinners() {
        setVisibility(false, false, false, true);
        emptyView.setText(R.string.challenge_no_winners);
    }

    protected void determiningWinners() {
        setVisibility(false, false, false, true);
        emptyView.setText(R.string.challenge_is_determining);
    }

    protected void challengeCalculating() {
        setVisibility(false, false, false, true);
        emptyView.setText(R.string.challenge_is_calculating);
    }

    /**
     * The flags are in the order cup card, score card, winners layout, empty view. Each show
     * method sets exactly one of them; for example, showScoreList passes false, true, false,
     * false.
     */
    protected void setVisibility(final boolean prizesCupVisibility,
                              final boolean prizesScoreVisibility,
                              final boolean winnersVisibility,
                              final boolean emptyViewVisibility) {
        ViewUtil.setVisibility(prizesCupCardView, prizesCupVisibility);
        ViewUtil.setVisibility(prizesScoreCardView, prizesScoreVisibility);
        ViewUtil.setVisibility(winnersLayout, winnersVisibility);
        ViewUtil.setVisibility(emptyView, emptyViewVisibility);
    }
}
