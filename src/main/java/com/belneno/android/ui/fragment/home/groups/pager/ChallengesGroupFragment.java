/*
 * Shows a group's challenges in one RecyclerView, which two radio buttons switch between a current
 * list and a past list. Each list has its own lazily created adapter and its own endless-scroll
 * listener. A listener's onLoadMore fetches the next page for its filter through
 * challengesSubscription, and each response goes to an adapter chosen by the filter type it
 * carries. A user-profile stream decides whether the create-challenge button is shown. Returning
 * activities either reload everything through refreshData or replace one edited challenge in
 * place.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Challenges;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.network.FilterType;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.callbacks.OnChallengeListItemClickListener;
import com.belneno.android.ui.adapter.group.GroupChallengesAdapter;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.typeface.TypefaceRadioButton;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Fragment used to display content for a given group.
 */
public class ChallengesGroupFragment extends BaseGroupFragment
            implements CompoundButton.OnCheckedChangeListener, OnChallengeListItemClickListener {
    private static final int VIEW_LAYOUT = R.layout.fragment_group_challenges;
    private static final String TAG = ChallengesGroupFragment.class.getSimpleName();

    @Inject
    GroupsCachedRefreshable mGroupsCachedRefreshable;
    /**
     * Supplies the profile stream that userSubscription feeds into checkPrivileges.
     */
    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    /**
     * Source of the paged challenge lists requested in challengesSubscription.
     */
    @Inject
    protected ChallengesRefreshable challengesRefreshable;
    /**
     * Starts as whatever the layout defines; it is made visible, and the create view hidden, once
     * any page with items arrives.
     */
    @InjectView(R.id.challenge_main_view)
    RelativeLayout mChallengeMainView;
    @InjectView(R.id.challenge_create_view)
    LinearLayout mChallengeCreateView;
    @InjectView(R.id.create_challenge_button)
    protected EventButton mCreateChallengeButton;
    @InjectView(R.id.challenges_recycler_view)
    RecyclerView mChallengesRecyclerView;
    @InjectView(R.id.current_radio_button)
    TypefaceRadioButton currentRadioButton;
    @InjectView(R.id.past_radio_button)
    TypefaceRadioButton pastRadioButton;
    @InjectView(R.id.fab_button)
    protected FloatingActionButton fab;
    /**
     * Created on first use by getCurrentAdapter and kept afterwards, so switching the list back to
     * this adapter keeps the items already loaded.
     */
    @Nullable
    private GroupChallengesAdapter mCurrentAdapter;
    @Nullable
    private GroupChallengesAdapter mPastAdapter;

    /**
     * Both listeners share one LinearLayoutManager; only the one matching the checked radio button
     * is attached at a time.
     */
    @Nullable
    private EndlessRecyclerOnScrollListener mCurrentScrollListener;
    @Nullable
    private EndlessRecyclerOnScrollListener mPastScrollListener;

    /**
     * The group travels as a Parceler-wrapped argument under "Group" and is read back in
     * onViewCreated.
     */
    public static ChallengesGroupFragment newInstance(Groups.Group group) {
        final ChallengesGroupFragment fragment = new ChallengesGroupFragment();
        final Bundle            bundle   = new Bundle();
        bundle.putParcelable("Group", Parcels.wrap(group));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(VIEW_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity no layout manager can be built, so the list setup is skipped, but
        // the group is still read from the arguments.
        final Activity activity = getActivity();
        if (activity != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // onLoadMore receives a page number from the listener and requests that page for the
            // "current" filter only.
            mCurrentScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page) {
                    challengesSubscription("current", page);
                }
            };

            mPastScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page) {
                    challengesSubscription("past", page);
                }
            };

            // The current list is the starting view: its listener and adapter are attached, and
            // the radio buttons are set to match below.
            mChallengesRecyclerView.setLayoutManager(layoutManager);
            mChallengesRecyclerView.addOnScrollListener(mCurrentScrollListener);
            mChallengesRecyclerView.setAdapter(getCurrentAdapter());
            mChallengesRecyclerView.setNestedScrollingEnabled(true);

            // The checked state is set before the listeners are registered, so this initial state
            // does not trigger onCheckedChanged.
            currentRadioButton.setChecked(true);
            pastRadioButton.setChecked(false);

            currentRadioButton.setOnCheckedChangeListener(this);
            pastRadioButton.setOnCheckedChangeListener(this);

            // Creates both adapters if they are still missing, so item clicks in either list reach
            // onChallengeClick.
            getCurrentAdapter().setOnChallengeListItemClickListener(this);
            getPastAdapter().setOnChallengeListItemClickListener(this);
        }
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // The group id added to every page request in parameter comes from here.
            mGroup = Groups.Group.fromParcel(arguments);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped. Only unknown request codes reach super, which calls
        // refreshData.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Constants.ActivityResultRequest.RELOAD_CHALLENGES_LIST:
                refreshData();
                break;
            // The returned intent is needed to know which item changed; without it nothing
            // happens.
            case Constants.ActivityResultRequest.RELOAD_CHALLENGES_ITEM:
                if (data != null) {
                    requestReloadChallengesItem(data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Both adapters are emptied and both scroll listeners reset before resubscribing. This way the
     * reload starts again from the listeners' first page instead of appending to the old items.
     */
    @Override
    public void refreshData() {
        getCurrentAdapter().clearData();
        getPastAdapter().clearData();
        resetScrollListeners();
        createSubscriptions();
    }

    protected void resetScrollListeners() {
        if (mCurrentScrollListener != null) {
            mCurrentScrollListener.reset();
        }
        if (mPastScrollListener != null) {
            mPastScrollListener.reset();
        }
    }

    /**
     * Falls back to a full reload when the position extra is absent (default -1), the challenge
     * cannot be read, or it has no filter type to pick a list by. For example, POSITION_IN_LIST 3
     * with filter "past" replaces row 3 of the past adapter only.
     */
    private void requestReloadChallengesItem(@NonNull Intent data) {
        Challenge challenge = Challenge.fromParcel(data);
        int positionInList = data.getIntExtra("POSITION_IN_LIST", -1);
        if (positionInList != -1 && challenge != null && challenge.getFilterType() != null) {
            replaceChallengeItem(positionInList, challenge);
        } else {
            refreshData();
        }
    }

    private void replaceChallengeItem(int positionInList, @NonNull Challenge challenge) {
        // A filter type other than "current" or "past" changes nothing.
        switch (challenge.getFilterType()) {
            case "current":
                getCurrentAdapter().replaceChallenge(positionInList, challenge);
                break;
            case "past":
                getPastAdapter().replaceChallenge(positionInList, challenge);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the listener of the checked list for its current page. If neither button is checked, or
     * that listener is null, page 1 is used.
     */
    public int getNextPage() {
        int nextPage = 1;

        if (currentRadioButton.isChecked()) {
            if (mCurrentScrollListener != null) {
                nextPage = mCurrentScrollListener.getCurrentPage();
            }
        } else if (pastRadioButton.isChecked()) {
            if (mPastScrollListener != null) {
                nextPage = mPastScrollListener.getCurrentPage();
            }
        }
        return nextPage;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking events are ignored; only the button that becomes checked swaps the list.
        if (isChecked) {
            // Clearing first stops the hidden list's listener from loading pages while the other
            // list is shown.
            mChallengesRecyclerView.clearOnScrollListeners();
            switch (buttonView.getId()) {
                case R.id.current_radio_button:
                    mChallengesRecyclerView.addOnScrollListener(mCurrentScrollListener);
                    mChallengesRecyclerView.setAdapter(getCurrentAdapter());
                    break;
                case R.id.past_radio_button:
                    mChallengesRecyclerView.addOnScrollListener(mPastScrollListener);
                    mChallengesRecyclerView.setAdapter(getPastAdapter());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Subscribes in a fixed order: user profile, then current, then past. Both list requests take
     * their page from getNextPage, which reads the listener of whichever button is checked.
     */
    @Override
    protected List<Subscription> createSubscriptions() {
        return Arrays.asList(
                userSubscription(),
                challengesSubscription("current", getNextPage()),
                challengesSubscription("past", getNextPage()));
    }

    /**
     * Each call requests one page of one filter and registers the resulting subscription through
     * createAndAddSubscription.
     */
    protected Subscription challengesSubscription(@FilterType String filterType, int page) {
        final Observable<Challenges> observable =
                challengesRefreshable.getChallenges(parameter(filterType, page));
        return createAndAddSubscription(
                observable,
                new Observer<Challenges>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Logs the stack trace and reports the error through ErrorUtil with the
                        // error_event_loading_profile string.
                        ErrorUtil.handleError(getActivity(), e, R.string.error_event_loading_profile);
                    }

                    @Override
                    public void onNext(Challenges challenges) {
                        // The adapter is chosen by the response's own filter type, not by the
                        // filterType argument. A response with any other type is not added to
                        // either list.
                        switch (challenges.getFilterType()) {
                            case "current":
                                getCurrentAdapter().addChallenges(challenges.allChallenges);
                                break;
                            case "past":
                                getPastAdapter().addChallenges(challenges.allChallenges);
                                break;
                            default:
                                break;
                        }
                        // Once any page of either list has items, the main view replaces the
                        // create prompt; an empty page never switches it back.
                        if (challenges.allChallenges.size() > 0) {
                            mChallengeCreateView.setVisibility(View.GONE);
                            mChallengeMainView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Page size is fixed at 25. For example, page 2 of "past" in a group gives a param with page
     * 2, size 25, filter "past" and that group's id; with no group, no group id is set.
     */
    protected Challenge.PagingParam parameter(@FilterType String filterType, int page) {
        final Challenge.PagingParam param = new Challenge.PagingParam(page, 25);
        param.setFilterType(filterType);

        if (mGroup != null) {
            param.setGroupId(mGroup.id);
        }
        return param;
    }

    private Subscription userSubscription() {
        final Observable<V3UserProfile> observable = mCurrentUserRefreshable.getObservable();
        return createAndAddSubscription(
                observable,
                new Observer<V3UserProfile>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorUtil.handleError(getActivity(), e, R.string.error_event_loading_profile);
                    }

                    @Override
                    public void onNext(V3UserProfile userProfile) {
                        checkPrivileges(userProfile);
                    }
                });
    }

    protected void checkPrivileges(V3UserProfile userProfile) {
        // The user may create challenges if they are an admin or own the group. A null profile, or
        // an admin check that fails while mGroup is null, hides the button.
        final boolean canCreateChallenge = userProfile != null
                && (userProfile.isAdmin()
                || (mGroup != null && mGroup.isOwner(userProfile.id)));

        ViewUtil.setVisibility(
                mCreateChallengeButton,
                canCreateChallenge);

        // The floating action button is hidden whatever the privileges, so the inline create
        // button is the only visible trigger for onFabClick.
        ViewUtil.setVisibility(fab, false);
    }

    /**
     * Lazily created so onViewCreated, refreshData, the observers and item replacement all share
     * one instance per list.
     */
    public GroupChallengesAdapter getCurrentAdapter() {
        if (mCurrentAdapter == null) {
            mCurrentAdapter = new GroupChallengesAdapter();
        }
        return mCurrentAdapter;
    }

    public GroupChallengesAdapter getPastAdapter() {
        if (mPastAdapter == null) {
            mPastAdapter = new GroupChallengesAdapter();
        }
        return mPastAdapter;
    }

    /**
     * Both the inline create button and the floating action button land here. The
     * RELOAD_CHALLENGES_LIST request code makes a RESULT_OK return reload both lists.
     */
    @Override
    @OnClick({R.id.create_challenge_button, R.id.fab_button})
    public void onFabClick(View button) {
        final Activity activity = getActivity();
        // The launch is skipped when isFinishing reports true for the activity.
        if (!isFinishing(activity)) {
            ActivityUtil.openCreateChallengeActivityForResult(
                    activity, "STEP_CREATE_CHALLENGE", mGroup, Constants.ActivityResultRequest.RELOAD_CHALLENGES_LIST);
        }
    }

    /**
     * Pairs the item's position with the RELOAD_CHALLENGES_ITEM request code. On return,
     * requestReloadChallengesItem reads POSITION_IN_LIST from the result and replaces just that
     * row.
     */
    @Override
    public void onChallengeClick(Challenge challenge, int positionInList) {
        ActivityUtil.openStepsChallengeForResult(
                getActivity(), challenge, mGroup, positionInList, Constants.ActivityResultRequest.RELOAD_CHALLENGES_ITEM);
    }

    /**
     * Screen name and category reported for tracking.
     */
    @Override
    protected String getTrackedFragmentName() {
        return "Challenges Group";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Group";
    }
}
