/*
 * Shows a three-column grid of groups in one of two modes: groups the current user has joined, or
 * groups to discover that the user has not joined. Each load takes the user id from the
 * current-user refreshable, builds a paged request from it, the chosen mode and the stored search
 * text, and fetches it through the groups cached refreshable. One shared observer sends each
 * result to the adapter that matches its joined flag, and an endless scroll listener asks for
 * further pages. Searching, refreshing and switching modes all clear both adapters and reset
 * paging before starting a new load from the listener's current page.
 */
package com.belneno.android.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.ui.adapter.callbacks.OnGroupItemClickListener;
import com.belneno.android.ui.adapter.group.DiscoverGroupsAdapter;
import com.belneno.android.ui.adapter.group.YourGroupsAdapter;
import com.belneno.android.ui.fragment.base.OverflowMenuFragment;
import com.belneno.android.ui.fragment.home.models.SearchViewPresenter;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

public class HomeGroupFragment extends OverflowMenuFragment implements OnGroupItemClickListener, SearchViewPresenter.OnSearchListener {
    private static final int NUMBER_OF_COLUMNS = 3;
    private static final Logger logger = Logger.getLogger(HomeGroupFragment.class);
    public static final String TAG = NavDrawerItem.GROUPS.name();

    @InjectView(R.id.group_info_layout) ScrollView mGroupInfoLayout;
    @InjectView(R.id.groups_recyclerview) RecyclerView mGroupRecyclerView;
    @InjectView(R.id.group_layout) RelativeLayout mGroupLayout;
    @InjectView(R.id.your_groups_button) RadioButton mJoinerGroupsRadioButton;

    /**
     * Filled by the inject adapter, so these are unset until injection has run.
     */
    @Inject GroupsCachedRefreshable mGroupsCachedRefreshable;
    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Nullable private YourGroupsAdapter mYourGroupsAdapter;
    @Nullable private DiscoverGroupsAdapter mDiscoverAdapter;
    /**
     * Search text sent as the group-name filter; it stays null until the first search.
     */
    private String mQuery;
    /**
     * The latest load, kept so a new search can unsubscribe it before starting another.
     */
    @Nullable private Subscription mGroupsSubscription;

    @Nullable
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    /**
     * Shared by every load, so results from either mode arrive here and are routed by the joined
     * flag rather than by which button is checked.
     */
    private Observer<Groups> mGroupObserver = new Observer<Groups>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Hides the progress indicator before reporting, so a failed load does not leave it
            // spinning.
            hideProgressBarIndicator();
            logger.e("mGroupObserver onError", e);
            ErrorUtil.handleError(getActivity(), e, R.string.error_groups_loading);
        }

        @Override
        public void onNext(Groups groups) {
            // Each adapter is also given the user id stamped on the result during the load.
            if (groups.isJoined()) {
                getYourGroupsAdapter().setCurrentUserId(groups.getCurrentUserId());
                getYourGroupsAdapter().setGroups(groups.groups);
            } else {
                getDiscoverAdapter().setCurrentUserId(groups.getCurrentUserId());
                getDiscoverAdapter().setGroups(groups.groups);
            }
        }
    };

    @NonNull
    public static HomeGroupFragment newInstance(@Nullable Bundle arguments) {
        HomeGroupFragment fragment = new HomeGroupFragment();
        // Arguments are only attached when supplied; a null bundle leaves the fragment without
        // arguments.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is not invoked and the search menu never appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_home_groups, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();

        // When the activity is finishing, setup is skipped, so the scroll listener stays null;
        // getNextPage then returns 1 and resetScrollListener does nothing.
        if (!isFinishing(activity)) {
            getYourGroupsAdapter().setOnGroupItemClickListener(this);
            getDiscoverAdapter().setOnGroupItemClickListener(this);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, NUMBER_OF_COLUMNS);
            // The listener shares the grid's layout manager so it can read scroll positions, and
            // passes the page number it wants to load.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    groupsSubscription(current_page);
                }
            };
            mGroupRecyclerView.setLayoutManager(layoutManager);
            mGroupRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            // The joined-groups adapter is shown first.
            mGroupRecyclerView.setAdapter(getYourGroupsAdapter());
        }
    }

    @NonNull
    private YourGroupsAdapter getYourGroupsAdapter() {
        // Created lazily so the observer, the view setup and the reset helpers all work on one
        // instance, even before the view exists.
        if (mYourGroupsAdapter == null) {
            mYourGroupsAdapter = new YourGroupsAdapter();
        }
        return mYourGroupsAdapter;
    }

    @NonNull
    private DiscoverGroupsAdapter getDiscoverAdapter() {
        if (mDiscoverAdapter == null) {
            mDiscoverAdapter = new DiscoverGroupsAdapter();
        }
        return mDiscoverAdapter;
    }

    @Override
    protected int getTitle() {
        return NavDrawerItem.GROUPS.getTextResourceId();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
        // The presenter is given this fragment and calls onPerformSearch when a query is
        // submitted.
        SearchViewPresenter searchViewPresenter = new SearchViewPresenter(this);
        searchViewPresenter.setOnSearchListener(this);
        searchViewPresenter.setup(menu);
    }

    @Override
    public void onPerformSearch(String queryString) {
        // Cancels the earlier load, clears the adapters and resets paging before storing the
        // query. The query must be stored before groupsSubscription, which captures it when the
        // request is built.
        unsubscribe(mGroupsSubscription);
        resetAdapters();
        resetScrollListener();
        mQuery = queryString;
        groupsSubscription();
    }

    @Override
    public void onGroupClick(Groups.Group group) {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, so the group is only opened
        // while it is attached; the reload request code marks the result as asking for the list to
        // be reloaded.
        if (activity != null) {
            ActivityUtil.openGroupActivityForResult(activity, "OPEN_GROUP", group, Constants.ActivityResultRequest.RELOAD_GROUPS_LIST);
        }
    }

    private void resetAdapters() {
        getYourGroupsAdapter().clearData();
        getDiscoverAdapter().clearData();
    }

    private void resetScrollListener() {
        if (mEndlessRecyclerOnScrollListener != null) {
            mEndlessRecyclerOnScrollListener.reset();
        }
    }

    @Override
    public void refreshData() {
        resetAdapters();
        // The cache is reset after the adapters are cleared and before the new load is built, so
        // that load goes through a fresh refreshable cache.
        mGroupsCachedRefreshable.resetCache();
        resetScrollListener();
        groupsSubscription();
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // Starts the first load for whatever page the scroll listener currently reports.
        return Collections.singletonList(groupsSubscription());
    }

    private Subscription groupsSubscription() {
        // The page comes from the scroll listener, or is 1 when there is none.
        return groupsSubscription(getNextPage());
    }

    @SuppressWarnings("Convert2MethodRef")
    private Subscription groupsSubscription(final int page) {
        // The search query is captured when the request is built
        final String groupName = mQuery;
        // flatMap with a result selector: each user id builds one request, and the second function
        // stamps that id onto every Groups the request emits so the observer can hand it to the
        // adapters.
        Observable<Groups> observable = mCurrentUserRefreshable.getUserId().flatMap(new Func1<Long, Observable<Groups>>() {
                    @Override
                    public Observable<Groups> call(final Long userId) {
                        Groups.Parameter param = parameter(page, userId);
                        param.setName(groupName);
                        // Joined mode asks for 100 groups per page instead of the 25 set in
                        // parameter.
                        if (mJoinerGroupsRadioButton.isChecked()) {
                            param.setPerPage(100);
                        }
                        return mGroupsCachedRefreshable.getObservable(param);
                    }
                },
                new Func2<Long, Groups, Groups>() {
                    @Override
                    public Groups call(Long userId, Groups groups) {
                        groups.setCurrentUserId(userId);
                        return groups;
                    }
                }
        ).flatMap(new Func1<Groups, Observable<Groups>>() {
            @Override
            public Observable<Groups> call(final Groups groups) {
                if (groups.isJoined()) {
                    return Observable.just(groups);
                } else {
                    return Observable.just(groups)
                            .flatMap(new Func1<Groups, Observable<Groups.Group>>() {
                                @Override
                                public Observable<Groups.Group> call(Groups groups) {
                                    return Observable.from(groups.groups);
                                }
                            })
                            .filter(new Func1<Groups.Group, Boolean>() {
                                @Override
                                public Boolean call(Groups.Group group) {
                                    return !group.isPrivate();
                                }
                            })
                            .toList()
                            .flatMap(new Func1<List<Groups.Group>, Observable<Groups>>() {
                                @Override
                                public Observable<Groups> call(List<Groups.Group> publicGroups) {
                                    groups.setGroups(publicGroups);
                                    return Observable.just(groups);
                                }
                            });
                }
            }
        });

        // Registered through the base class and stored so onPerformSearch can cancel it.
        mGroupsSubscription = createAndAddSubscription(observable, mGroupObserver);
        return mGroupsSubscription;
    }

    protected Groups.Parameter parameter(int page, long userId) {
        // Every request starts at 25 per page; the mode chosen by the radio button decides whether
        // the user id filters for joined or not-joined groups.
        Groups.Parameter param = new Groups.Parameter(page, 25);
        if (mJoinerGroupsRadioButton.isChecked()) {
            param.setJoinedByUserId(userId);
        } else {
            param.setNotJoinedByUserId(userId);
        }
        return param;
    }

    @OnClick({R.id.your_groups_button, R.id.discover_button})
    public void onYourGroupsCheckedChanged(View view) {
        // Clears both adapters and resets paging before the adapter swap, so the new mode starts
        // empty and loads from the listener's reset page.
        resetAdapters();
        resetScrollListener();
        switch (view.getId()) {
            case R.id.your_groups_button:
                mGroupRecyclerView.setAdapter(getYourGroupsAdapter());
                break;
            case R.id.discover_button:
                mGroupRecyclerView.setAdapter(getDiscoverAdapter());
                break;
            // Any other id keeps the current adapter but still triggers a load.
            default:
                break;
        }
        groupsSubscription();
    }

    private int getNextPage() {
        return mEndlessRecyclerOnScrollListener != null ? mEndlessRecyclerOnScrollListener.getCurrentPage() : 1;
    }

    @OnClick({R.id.create_group_button})
    public void addGroupOnClick() {
        Activity activity = getActivity();
        if (activity != null) {
            // Uses the same reload request code as opening a group, with no group passed.
            ActivityUtil.openGroupActivityForResult(activity, "ADD_GROUP", Constants.ActivityResultRequest.RELOAD_GROUPS_LIST);
        }
    }

    @NonNull
    @Override
    protected String getTrackedFragmentCategory() {
        // Category name returned to the base class for tracking.
        return "Groups";
    }
}
