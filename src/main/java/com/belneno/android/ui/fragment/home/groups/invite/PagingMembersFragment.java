/*
 * Base fragment that pages through company users who are not in mGroup, optionally filtered by an
 * email search. onCreate restores the group, and onViewCreated builds the subclass adapter, the
 * search presenter and an endless scroll listener. Both the initial subscription and scrolling
 * call loadMembers(page). That method resolves the company id, builds the query, fetches one
 * response and hands its user list to mObserver. mObserver either shows the list or crossfades to
 * the empty view. A search stores the email, cancels the last load, clears the adapter and paging
 * state and loads again.
 */
package com.belneno.android.ui.fragment.home.groups.invite;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.GroupMember;
import com.belneno.android.model.Groups;
import com.belneno.android.model.params.GroupMembersParam;
import com.belneno.android.model.responses.GroupMembersResponse;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.members.BaseMembersAdapter;
import com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment;
import com.belneno.android.ui.fragment.home.models.SearchViewPresenter;
import com.belneno.android.ui.widget.DividerItemDecoration;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 搜索成员的基类
 */
public abstract class PagingMembersFragment<AD extends BaseMembersAdapter> extends BaseGroupFragment implements SearchViewPresenter.OnSearchListener {
	public static final String TAG = "PagingMembersFragment";

	@InjectView(R.id.members_recycler_view)
	RecyclerView mMembersRecyclerView;

	@InjectView(R.id.members_container_layout)
	View mMembersContainer;

	@InjectView(R.id.empty_textview)
	TextView mEmptyTextView;

	@InjectView(R.id.members_invite_button)
	EventButton mInviteButton;

	/**
	 * Created in onViewCreated and null before that, so every use checks it first.
	 */
	@Nullable
	private AD mAdapter = null;

	@Inject
	CurrentUserCachedRefreshable mCurrentUserRefreshable;

	/**
	 * 获取组成员的数据请求类
	 */
	@Inject
	GroupsCachedRefreshable mGroupMembersRefreshable;

	@Nullable
	private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

	@Nullable
	private SearchViewPresenter mPresenter;

	//region 请求与回调

	/**
	 * 需要搜索的邮箱地址
	 */
	private String mEmail;

	/**
	 * 最近一次成员加载的订阅
	 */
	@Nullable
	private Subscription mLoadSubscription;

	@OnClick(R.id.members_invite_button)
	public void OnInviteClick(EventButton sender) {

	}

	@Nullable
	public AD getAdapter() {
		return mAdapter;
	}

	//endregion

	/**
	 * 加载成员
	 */
	private Subscription loadMembers(final int page) {
		// The email is captured now, so this request keeps the search text that was current when
		// it started, even if mEmail changes before the company id arrives.
		final String email = mEmail;
		Observable<List<GroupMember>> observableParameter = mCurrentUserRefreshable.getCompanyId().flatMap(new Func1<Long, Observable<GroupMembersResponse>>() {
			@Override
			public Observable<GroupMembersResponse> call(Long companyId) {
				final GroupMembersParam parameter = getParameter(email, page, companyId, mGroup);

				return mGroupMembersRefreshable.getGroupMembers(parameter);
			}
		}).map(new Func1<GroupMembersResponse, List<GroupMember>>() {
			@Override
			public List<GroupMember> call(GroupMembersResponse groupMembersResponse) {
				return groupMembersResponse.getUsers();
			}
		}).first();

		// Only the latest load is kept, which is the one onPerformSearch cancels; a scroll load
		// replaces the reference to an earlier one.
		mLoadSubscription = createAndAddSubscription(observableParameter, mObserver);
		return mLoadSubscription;
	}

	//region Helper Methods

	/**
	 * @param email     需要查询的Email
	 * @param page      需要查询的分页索引
	 * @param companyId 需要查询的公司ID
	 * @param group     组信息，需要指定不属于在该组的成员
	 * @return 返回一个有效的GroupMembersParam对象
	 */
	protected GroupMembersParam getParameter(String email, int page, long companyId, Groups.Group group) {
		// Pages hold 25 users. group.id is read without a check, so group must be non-null.
		GroupMembersParam parameter = new GroupMembersParam(page, 25);
		// A null or empty email leaves the filter unset, so the query returns all candidates
		// outside the group.
		if (!TextUtils.isEmpty(email)) {
			parameter.setEmail(email);
		}
		parameter.setNotGroupId(group.id);
		parameter.setCompanyId(companyId);
		return parameter;
	}

	/**
	 * 创建一个数据视图
	 *
	 * @return 数据视图实例
	 */
	@NonNull
	protected abstract AD createAdapter();

	//endregion

	//region 父类重写的方法，数据加载

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		Bundle dataBundle = getArguments();
		// Without a "Group" argument, mGroup is left as it was.
		if (dataBundle != null && dataBundle.containsKey("Group")) {
			mGroup = Groups.Group.fromParcel(dataBundle);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invite_members, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mAdapter = createAdapter();

		// mGroup is dereferenced here, so the fragment needs its group before the view is created.
		mEmptyTextView.setText(String.format(getString(R.string.invite_members_empty_view_text), mGroup.getName()));

		mPresenter = new SearchViewPresenter(this);
		mPresenter.setOnSearchListener(this);

		// With no activity attached, the method returns before the layout manager and scroll
		// listener are set, and getNextPage then falls back to page 1.
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		if (mAdapter != null) {
			mAdapter.setGroup(mGroup);
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

		mMembersRecyclerView.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider));

		mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int currentPage) {
				loadMembers(currentPage);
			}
		};

		mMembersRecyclerView.setLayoutManager(layoutManager);
		mMembersRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

		if (mAdapter != null) {
			mMembersRecyclerView.setAdapter(mAdapter);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.search_menu, menu);

		// Relies on mPresenter having been created in onViewCreated.
		mPresenter.setup(menu);
	}

	@Override
	protected List<Subscription> createSubscriptions() {
		// The first load uses the scroll listener's current page, or 1 if there is no listener
		// yet.
		return Arrays.asList(
				loadMembers(getNextPage()));
	}

	@Override
	public void onFabClick(View view) {
		// 该类中，该方法不作实现
	}

	/**
	 * 以邮箱查询
	 *
	 * @param searchText 需要查询的邮箱名称
	 */
	@Override
	public void onPerformSearch(String searchText) {
		// The email must be stored first because loadMembers reads mEmail. The old load is
		// cancelled so a stale response cannot fill the list after it is cleared, and the paging
		// state is reset so the new search starts from the listener's first page.
		mEmail = searchText;

		if (mLoadSubscription != null) {
			mLoadSubscription.unsubscribe();
		}

		resetAdapter();
		resetScrollListener();
		loadMembers(getNextPage());
	}
	//endregion

	//region 加载回调

	/**
	 * 成员呈现监听
	 */
	private final Observer<List<GroupMember>> mObserver = new Observer<List<GroupMember>>() {

		@Override
		public void onCompleted() {
			// Do nothing
		}

		@Override
		public void onError(Throwable e) {
			ErrorUtil.handleError(getActivity(), e, R.string.error_get_members);
		}

		@Override
		public void onNext(List<GroupMember> groupMembers) {
			// An empty response swaps the list for the empty view only when no members are shown.
			// It also overwrites the group-specific text set in onViewCreated with the no-results
			// message.
			if (ListUtil.isEmpty(groupMembers)) {
				if (mAdapter == null || mAdapter.getItemCount() == 0) {
					ViewUtil.crossfade(mMembersContainer, mEmptyTextView);
					mEmptyTextView.setText(R.string.invite_members_no_results);
				}
			} else {
				// A non-empty page brings the list back into view and passes the users to the
				// adapter.
				ViewUtil.crossfade(mEmptyTextView, mMembersContainer);
				if (mAdapter != null) {
					mAdapter.setUsers(groupMembers);
				}
			}
		}
	};
	//endregion

	//region 搜索的持续状态

	/**
	 * 下次分页的索引
	 *
	 * @return 索引
	 */
	private int getNextPage() {
		// 1 is the first page; it is used until onViewCreated creates the scroll listener.
		int page = 1;

		if (mEndlessRecyclerOnScrollListener != null) {
			page = mEndlessRecyclerOnScrollListener.getCurrentPage();
		}
		return page;
	}

	/**
	 * 重置成员显示适配器，使其为空
	 */
	private void resetAdapter() {
		if (mAdapter != null) {
			// Passing null to setUsers is how the adapter is cleared before a new search.
			mAdapter.setUsers(null);
		}
	}

	/**
	 * 重置滚动监听的分页状态
	 */
	private void resetScrollListener() {
		if (mEndlessRecyclerOnScrollListener != null) {
			mEndlessRecyclerOnScrollListener.reset();
		}
	}
	//endregion

}
