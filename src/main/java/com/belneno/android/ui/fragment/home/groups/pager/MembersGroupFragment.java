/*
 * Shows a group's members in a paged list, shows the invite button to admins or the group owner,
 * and removes members when the adapter reports a delete. newInstance stores the group in the
 * arguments, and onViewCreated reads it back into mGroup and wires up the adapter and the
 * endless-scroll listener. Each onResume starts over from page 0, and the scroll listener fetches
 * later pages by updating mPage. The profile subscription from createSubscriptions sets the
 * adapter's admin flag and the button's visibility. mGroup must be set before any fetch or delete
 * runs.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.params.GroupMembersParam;
import com.belneno.android.model.responses.GroupMembersResponse;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.EndlessScrollListener;
import com.belneno.android.ui.adapter.group.GroupMembersAdapter;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class MembersGroupFragment extends BaseGroupFragment
        implements GroupMembersAdapter.OnDeleteClickListener {

    @InjectView(R.id.members_list_view)
    ListView membersListView;

    @InjectView(R.id.members_invite_button)
    Button membersInviteButton;

    @Inject
    GroupsCachedRefreshable mGroupsCachedRefreshable;
    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    public static final String TAG = "MembersGroupFragment";
    private static final int STARTING_PAGE = 0;

    @Nullable
    private EndlessScrollListener mScrollListener;
    protected int mPage = STARTING_PAGE;
    private GroupMembersAdapter mAdapter;
    private V3UserProfile mUserProfile;

    /**
     * A null profile leaves the adapter's admin flag as it was, but the invite button is still
     * hidden, because hasPrivileges needs a profile.
     */
    private Observer<V3UserProfile> mUserProfileObserver = new Observer<V3UserProfile>() {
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
            mUserProfile = userProfile;
            if (userProfile != null) {
                getAdapter().setIsAdmin(userProfile.isAdmin());
            }
            showInviteButton();
        }
    };

    private Observer<GroupMembersResponse> mMembersObserver = new Observer<GroupMembersResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.error_get_members);
        }

        @Override
        public void onNext(GroupMembersResponse membersResponse) {
            // Each fetched page, whether page 0 or a later one, is passed to the adapter through
            // setItems.
            getAdapter().setItems(membersResponse.getUsers());
        }
    };

    public static MembersGroupFragment newInstance(Groups.Group group) {
        MembersGroupFragment f = new MembersGroupFragment();
        Bundle b = new Bundle();
        // The key is the group class's simple name. onViewCreated reads the group back from these
        // arguments through Groups.Group.fromParcel.
        b.putParcelable(Groups.Group.class.getSimpleName(), Parcels.wrap(group));
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();
        // Returns early when detached, which leaves mGroup unset and the list unwired.
        if (activity == null) return;

        mGroup = Groups.Group.fromParcel(getArguments());
        getAdapter().setOwner(mGroup.getOwner());
        getAdapter().setOnDeleteClickListener(this);
        membersListView.setOnScrollListener(getScrollListener());
        membersListView.setAdapter(getAdapter());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            membersListView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is rebuilt from page 0 instead of keeping old
        // rows.
        reloadMembers();
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Events Group";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Group";
    }

    private void reloadMembers() {
        // The page, the adapter and the scroll listener's counters are all reset before fetching,
        // so the listener's page count matches the fresh list.
        mPage = STARTING_PAGE;
        getAdapter().clear();
        getScrollListener().reset();
        getMembers();
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // Only the profile stream is subscribed here; member fetches are subscribed per page
        // through getMembers.
        return Arrays.asList(
                isUserAdminSubscription());
    }

    private Subscription isUserAdminSubscription() {
        final Observable<V3UserProfile> observable = mCurrentUserRefreshable.getObservable();
        return createAndAddSubscription(observable, mUserProfileObserver);
    }

    private Subscription getMembers() {
        // The parameter is captured by the flatMap below and only gets its company id when
        // getCompanyId emits.
        final GroupMembersParam parameter = new GroupMembersParam(mPage, 25);
        parameter.setGroupId(mGroup.getId());
        // Each company id that is emitted starts a group-members request for the current group and
        // page.
        final Observable<GroupMembersResponse> observableParameter = mCurrentUserRefreshable.getCompanyId()
                .flatMap(new Func1<Long, Observable<GroupMembersResponse>>() {
                    @Override
                    public Observable<GroupMembersResponse> call(Long companyId) {
                        parameter.setCompanyId(companyId);
                        return mGroupsCachedRefreshable
                                .getGroupMembers(parameter);
                    }
                });
        return createAndAddSubscription(observableParameter, mMembersObserver);
    }

    private EndlessScrollListener getScrollListener() {
        if (mScrollListener == null) {
            // Created once, on first use. onLoadMore stores the listener's page number in mPage
            // before fetching, so getMembers asks for that page.
            mScrollListener = new EndlessScrollListener(EndlessRecyclerOnScrollListener.ITEMS_PER_PAGE, STARTING_PAGE) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    mPage = page;
                    getMembers();
                }
            };
        }
        return mScrollListener;
    }

    private boolean hasPrivileges() {
        // False until a profile arrives. After that, true for an admin or, when mGroup is known,
        // for the user whose id owns the group.
        return mUserProfile != null && (mUserProfile.isAdmin() ||
                mGroup != null && mGroup.isOwner(mUserProfile.id));
    }

    public void showInviteButton() {
        // Runs on every profile emission, so visibility follows the latest profile.
        ViewUtil.setVisibility(membersInviteButton, hasPrivileges());
    }

    public GroupMembersAdapter getAdapter() {
        if (mAdapter == null) {
            // Built lazily with the current activity; the first call can come from onViewCreated
            // or from the profile observer.
            mAdapter = new GroupMembersAdapter(getActivity());
        }
        return mAdapter;
    }

    @OnClick(R.id.members_invite_button)
    public void onMembersInviteButton() {
        // Sends a plain string event on the default EventBus; this fragment does no more for the
        // invite.
        EventBus.getDefault().post("INVITE_MEMBERS_TO_GROUP");
    }

    @Override
    public void onFabClick(View button) {
    }

    @Override
    public void onDeleteClick(final V3UserProfile item) {
        // Removes one member, identified by item.id, from mGroup through the groups refreshable.
        createAndAddSubscription(mGroupsCachedRefreshable
                        .deleteGroup(mGroup, item.id),
                new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        // Reports the changed group only after onNext has already updated its
                        // member count.
                        setSuccessResult(mGroup);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorUtil.handleError(getActivity(), e, R.string.error_unknown);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Removes the row, shows a toast with the member and group names, and
                        // lowers the member count, for example from 10 to 9.
                        getAdapter().removeItem(item);
                        toastShort(String.format(getString(R.string.groups_members_user_s_removed),
                                item.name, mGroup.getName()));
                        mGroup.decreaseMemberCount();
                    }
                });
    }
}
