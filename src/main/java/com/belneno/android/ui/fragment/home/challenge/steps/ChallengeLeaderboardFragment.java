/*
 * Shows the current challenge's leaderboard in a RecyclerView and loads it page by page. When the
 * view is created, one linear layout manager is shared by the recycler view and an endless-scroll
 * listener, whose onLoadMore subscribes to the requested page. The first request comes from
 * createSubscriptions, using page 1 if the listener does not exist yet. Each loaded page's results
 * reach the adapter through mLeaderboardAction, while populateData hands the adapter the current
 * user's id.
 */
package com.belneno.android.ui.fragment.home.challenge.steps;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Leaderboards;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.challeges.LeaderboardAdapter;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;
import com.belneno.android.ui.widget.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ChallengeLeaderboardFragment extends ChallengeBaseFragment {

    private static final int VISIBLE_THRESHOLD_FOR_ENDLESS_RECYCLER_ON_SCROLL_VIEW = 15;

    //region injected fields
    @Inject
    ChallengesRefreshable mChallengesRefreshable;
    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    //endregion

    @InjectView(R.id.leader_board_recycler_view)
    RecyclerView mLeaderBoardRecyclerView;

    /**
     * Stays null until onViewCreated passes the finishing check; getNextPage relies on that to
     * fall back to page 1.
     */
    @Nullable
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Built once per fragment, so the same adapter is reattached each time the view is recreated.
     */
    private LeaderboardAdapter mAdapter = new LeaderboardAdapter();

    //region Action
    Action1 mLeaderboardAction = new Action1<Leaderboards>() {
        @Override
        public void call(Leaderboards leaderboards) {
            // Raw Action1; each emitted page's results are handed to setItems, which decides
            // whether they replace or extend earlier rows.
            mAdapter.setItems(leaderboards.getResults());
        }
    };
    //endregion

    public static ChallengeLeaderboardFragment newInstance(@Nullable Bundle bundle) {
        ChallengeLeaderboardFragment fragment = new ChallengeLeaderboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_steps_leaderboard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        // When the activity is finishing, setup is skipped entirely, leaving the listener null and
        // the recycler view without an adapter.
        if (!isFinishing(activity)) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    // Each further page the listener asks for becomes a separate subscription.
                    getLeaderboardSubscription(page);
                }
            };

            mEndlessRecyclerOnScrollListener.setVisibleThreshold(VISIBLE_THRESHOLD_FOR_ENDLESS_RECYCLER_ON_SCROLL_VIEW);

            mLeaderBoardRecyclerView.setLayoutManager(linearLayoutManager);
            mLeaderBoardRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            mLeaderBoardRecyclerView.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider));
            mLeaderBoardRecyclerView.setAdapter(mAdapter);
        }
    }

    @Nullable
    @Override
    protected List<Subscription> createSubscriptions() {
        // Wraps the subscription for the page from getNextPage in a one-element list.
        return Collections.singletonList(getLeaderboardSubscription());
    }

    //region LeaderBoardSubscription
    private Subscription getLeaderboardSubscription() {
        return getLeaderboardSubscription(getNextPage());
    }

    private int getNextPage() {
        int page = 1;
        if (mEndlessRecyclerOnScrollListener != null) {
            page = mEndlessRecyclerOnScrollListener.getCurrentPage();
        }

        return page;
    }

    //endregion

    private Subscription getLeaderboardSubscription(int page) {
        // mChallenge must already be set, since its id selects which leaderboard to fetch.
        Observable<Leaderboards> observable = mChallengesRefreshable.getLeaderboard(mChallenge.id, page);
        // The subscription is registered through createAndAddSubscription and also returned to the
        // caller.
        return createAndAddSubscription(bindOnNextAction(observable, mLeaderboardAction));
    }

    @Override
    protected void populateData() {
        // mUserProfile must be non-null here; only its id reaches the adapter.
        mAdapter.setCurrentUserId(mUserProfile.id);
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Challenge Details";
    }
}
