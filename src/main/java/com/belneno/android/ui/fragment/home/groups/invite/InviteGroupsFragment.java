/*
 * Abstract base for a screen that lets the user pick groups to invite. Subclasses only implement
 * sendInvitation, which reads mSelectedGroupsList. Groups are loaded one page at a time. The
 * current user's profile is turned into a Groups.Parameter (25 per page, invitable groups only for
 * non-admins, optional name filter) and passed to mGroupsCachedRefreshable. Only the first result
 * is handed to mGroupObserver, which fills the adapter. EndlessRecyclerOnScrollListener requests
 * further pages as the list scrolls. Search text is debounced and restarts paging from an emptied
 * list. Adapter callbacks keep the selection list in step with the checkboxes.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.group.GroupsTagAdapter;
import com.belneno.android.ui.adapter.group.InviteGroupsRecyclerViewAdapter;
import com.belneno.android.ui.fragment.home.base.CreationBaseFragment;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.anim.AnimationFactory;
import com.belneno.android.util.comparators.GroupsComparator;

import io.intercom.android.sdk.utilities.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

public abstract class InviteGroupsFragment extends CreationBaseFragment implements GroupsTagAdapter.OnDeleteGroupClickListener, AdapterView.OnItemClickListener, InviteGroupsRecyclerViewAdapter.InviteGroupsDelegate {
    public static final String TAG = InviteGroupsFragment.class.getSimpleName();

    @Inject
    GroupsCachedRefreshable mGroupsCachedRefreshable;

    @InjectView(R.id.invite_groups_listview)
    protected RecyclerView mRecyclerView;
    @InjectView(R.id.send_invite_button)
    protected Button mSendInviteButton;
    @InjectView(R.id.search_edit_text)
    protected EditText mSearchEditText;
    @InjectView(R.id.close_button)
    protected View closeButton;
    @InjectView(R.id.invite_groups_header)
    protected View inviteGroupsHeader;

    @Nullable
    private InviteGroupsRecyclerViewAdapter mAdapter;
    @Nullable
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * This field holds the latest page load so that a new search can cancel it.
     */
    @Nullable
    private Subscription mGroupsSubscription;
    /**
     * The name filter is read when each load is built; it stays null until the search text first
     * changes.
     */
    private String mName;

    /**
     * List used to contain the selected groups
     */
    protected List<Groups.Group> mSelectedGroupsList = new ArrayList<>();

    /**
     * This subject bridges the TextWatcher callbacks into an Rx stream so they can be debounced.
     */
    private PublishSubject<CharSequence> mGroupsPublishSubject = PublishSubject.create();

    private Observer<Groups> mGroupObserver = new Observer<Groups>() {
        @Override
        public void onCompleted() {
            hideProgressBarIndicator();
        }

        @Override
        public void onError(Throwable e) {
            hideProgressBarIndicator();
            ErrorUtil.handleError(getActivity(), e, R.string.error_groups_loading);
        }

        @Override
        public void onNext(Groups groups) {
            hideProgressBarIndicator();
            // The current user id is set on the adapter before the groups it applies to.
            getAdapter().setCurrentUserId(groups.getCurrentUserId());
            getAdapter().setGroups(groups.groups);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_invite_groups, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        if (!isFinishing(activity)) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // Each scroll-triggered load requests the page number the listener supplies.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(final int next) {
                    groupsSubscription(next);
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            getAdapter().setDelegate(this);
            mRecyclerView.setAdapter(getAdapter());
            setupSearch();
        }
    }

    /**
     * The adapter is created lazily, so onViewCreated and mGroupObserver always use the same
     * instance.
     */
    private InviteGroupsRecyclerViewAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new InviteGroupsRecyclerViewAdapter();
        }
        return mAdapter;
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        final List<Subscription> subscriptions = super.createSubscriptions();
        // The first page is loaded as part of the base subscriptions; getNextPage supplies page 1
        // if the scroll listener does not exist yet.
        subscriptions.add(groupsSubscription());
        return subscriptions;
    }

    @Override
    protected void setupToolbar() {
        String subTitle;
        // In god mode this screen is step 3 of 3; otherwise it is step 2 of 2.
        if (isGodMode()) {
            subTitle = TextUtil.string(R.string.step_s_of_3, 3);
        } else {
            subTitle = TextUtil.string(R.string.step_s_of_2, 2);
        }
        setTitle(R.string.invite_groups);
        setSubtitle(subTitle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Groups.Group group = (Groups.Group) parent.getItemAtPosition(position);
        if (group != null) {
            // The group is added without a duplicate check, and the list is then kept sorted by
            // name.
            mSelectedGroupsList.add(group);
            Collections.sort(mSelectedGroupsList, new GroupsComparator(GroupsComparator.NAME));
        }
    }

    @Override
    public void onDeleteGroup(Groups.Group item) {
        mSelectedGroupsList.remove(item);
    }

    @OnClick(R.id.send_invite_button)
    public void onInviteClick() {
        // An empty selection only shakes the button, so sendInvitation always receives at least
        // one group.
        if (ListUtil.isEmpty(mSelectedGroupsList)) {
            AnimationFactory.shakeAnimation(mSendInviteButton);
        } else {
            sendInvitation();
        }
    }

    @OnClick(R.id.close_button)
    public void onCloseClick() {
        final Activity activity = getActivity();
        if (!isFinishing(activity)) {
            activity.finish();
        }
    }

    private void setupSearch() {

        // Text must stay unchanged for one second before it passes, and onBackpressureLatest keeps
        // only the newest value. For example, typing "abc" quickly yields a single search for
        // "abc".
        Observable<CharSequence> observable =
                mGroupsPublishSubject
                        .asObservable()
                        .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .onBackpressureLatest();

        createAndAddSubscription(observable, new Observer<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence charSequence) {
                // The earlier load is cancelled, and the list cleared and paging reset before the
                // request, so results for the new name start from the reset page instead of
                // appending to the old ones.
                mName = charSequence.toString();
                unsubscribe(mGroupsSubscription);
                resetAdapter();
                resetScrollListener();
                groupsSubscription();
            }
        });
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mGroupsPublishSubject.onNext(charSequence);
            }
        });
    }

    private Subscription groupsSubscription() {
        return groupsSubscription(getNextPage());
    }

    private Subscription groupsSubscription(final int page) {
        // The name is captured now, so edits made while the request runs do not change this page's
        // filter.
        final String name = mName;
        Observable<Groups> groupsObservable =
                mCurrentUserRefreshable.getObservable()
                        .flatMap(new Func1<V3UserProfile, Observable<Groups>>() {
                            @Override
                            public Observable<Groups> call(V3UserProfile userProfile) {
                                Groups.Parameter parameters = new Groups.Parameter(page, 25, userProfile.id, userProfile.id);
                                // Non-admin users are shown only groups marked invitable; admins
                                // see every group the query returns.
                                if (!userProfile.isAdmin()) {
                                    parameters.setInvitable(true);
                                }
                                parameters.setName(name);
                                return mGroupsCachedRefreshable.getGroups(parameters);
                            }
                        }, new Func2<V3UserProfile, Groups, Groups>() {
                            @Override
                            public Groups call(final V3UserProfile userProfile, final Groups groups) {
                                groups.setCurrentUserId(userProfile.id);
                                // If this screen was opened for a particular group and that group
                                // is on this page, it is checked, disabled and added to the
                                // selection, so the user cannot untick it. The loop stops at the
                                // first match.
                                if (mGroup != null && ListUtil.isNotEmpty(groups.groups)) {
                                    for (Groups.Group group : groups.groups) {
                                        if (group.id == mGroup.id) {
                                            group.isEnabled = false;
                                            group.isChecked = true;
                                            mSelectedGroupsList.add(group);
                                            break;
                                        }
                                    }
                                }
                                return groups;
                            }
                        })
                        .first();
        showProgressIndicator();
        // The subscription is kept so the next search can cancel this request.
        mGroupsSubscription = createAndAddSubscription(groupsObservable, mGroupObserver);
        return mGroupsSubscription;
    }

    private int getNextPage() {
        // The default is page 1 until the scroll listener exists.
        int nextPage = 1;
        if (mEndlessRecyclerOnScrollListener != null) {
            nextPage = mEndlessRecyclerOnScrollListener.getCurrentPage();
        }
        return nextPage;
    }

    private void resetAdapter() {
        getAdapter().setGroups(null);
    }

    private void resetScrollListener() {
        if (mEndlessRecyclerOnScrollListener != null) {
            mEndlessRecyclerOnScrollListener.reset();
        }
    }

    @Override
    public void onGroupCheckedChanged(final Groups.Group group, final boolean isChecked) {
        if (isChecked) {
            // A checked group is appended and an unchecked one removed; List.remove drops only the
            // first equal entry.
            mSelectedGroupsList.add(group);
        } else {
            mSelectedGroupsList.remove(group);
        }
    }

    @Override
    public void onGroupsListLoaded() {
        // When the adapter reports a loaded list, the whole selection is cleared, including groups
        // added by onItemClick or by the preselected-group match.
        mSelectedGroupsList.clear();
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Invite to Group";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Group";
    }

    /**
     * Called only from onInviteClick, and only when mSelectedGroupsList is not empty.
     */
    protected abstract void sendInvitation();
}
