/*
 * Shows one group as a collapsing header and a set of tabs. The header holds the group's name,
 * member count and picture, and the tabs come from a ViewPager backed by
 * GroupsFragmentPagerAdapter. The group is unwrapped from the arguments when the view is created.
 * The current user profile arrives through the single subscription returned by
 * createSubscriptions. From then on, the owner logo and the FAB appear only for an admin or the
 * group's owner, and the FAB appears only on the events and challenges tabs. FAB clicks are
 * forwarded to the current page's fragment. onActivityResult either rebuilds the screen with a
 * returned group or hands the result to the pager adapter.
 */
package com.belneno.android.ui.fragment.home.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.group.GroupPagerItem;
import com.belneno.android.ui.adapter.group.GroupsFragmentPagerAdapter;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.ui.fragment.home.groups.pager.BaseGroupFragment;
import com.belneno.android.ui.widget.BelnenoTabLayout;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observer;
import rx.Subscription;

public class MainGroupFragment extends SmoothProgressBarFragment {

    private static final String TAG = MainGroupFragment.class.getSimpleName();

    /**
     * Stays null until the profile subscription emits. Every privilege check treats null as having
     * no privileges.
     */
    private V3UserProfile mUserProfile;

    /**
     * May be null after unwrapping. Every read in this class is guarded.
     */
    private Groups.Group mGroup;

    @InjectView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.group_picture)
    AppCompatImageView mGroupPicture;

    @InjectView(R.id.collapsing_toolbar_subtitle)
    TextView mSubTitle;

    @InjectView(R.id.group_owner_logo)
    View mGroupOwnerLogo;

    @InjectView(R.id.home_view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.home_tabs)
    BelnenoTabLayout tabLayout;

    @InjectView(R.id.fab_button)
    FloatingActionButton fabButton;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    Picasso mPicasso;

    /**
     * Replaced with a new instance on each setupViews call.
     */
    private GroupsFragmentPagerAdapter mGroupsFragmentPagerAdapter;

    public static MainGroupFragment newInstance(Groups.Group group) {
        MainGroupFragment fragment = new MainGroupFragment();
        final Bundle args = new Bundle();
        args.putParcelable("Group", Parcels.wrap(group));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        // The @Inject fields are filled by the hosting activity right after super.onCreate. The
        // host must be a BaseBelnenoActivity, or the cast fails.
        super.onCreate(savedInstanceState);
        ((BaseBelnenoActivity) getActivity()).inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_group, container, false);
    }

    /**
     * Installs mToolbar as the activity's support action bar, which requires an AppCompatActivity
     * host. setHasOptionsMenu(true) lets onOptionsItemSelected receive the up arrow as
     * android.R.id.home.
     */
    private void initActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActionBar();

        // Must precede setupViews, which reads mGroup for the header and the adapter.
        mGroup = Groups.Group.fromParcel(getArguments());
        setupViews();
    }

    /**
     * Called from onViewCreated, and again from onActivityResult when a group comes back. Each
     * call builds a fresh adapter and reattaches the pager and the tabs.
     */
    private void setupViews() {
        loadGroupPictureIfNotEmpty();

        mGroupsFragmentPagerAdapter = new GroupsFragmentPagerAdapter(getChildFragmentManager());

        // With no group, the header text stays unset, but the pager and tabs are still built.
        if(mGroup != null) {
            mGroupsFragmentPagerAdapter.setGroup(mGroup);

            mCollapsingToolbarLayout.setTitle(mGroup.name);
            final String members = TextUtil.quantityString(R.plurals.group_members, mGroup.getMemberCount(), mGroup.getMemberCount());
            mSubTitle.setText(members);
        }

        mViewPager.setAdapter(mGroupsFragmentPagerAdapter);
        // Setting the limit to the page count keeps every page alive. For example, with three
        // pages a limit of three retains all of them, so their registered fragments survive tab
        // switches.
        mViewPager.setOffscreenPageLimit(mGroupsFragmentPagerAdapter.getCount());
        mViewPager.addOnPageChangeListener(listener);
        // Called after setAdapter so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void loadGroupPictureIfNotEmpty() {
        // A null group, or an empty or null URL, leaves the image view untouched.
        final String pictureUrl = mGroup != null ? mGroup.getPictureUrl() : null;
        if(!TextUtils.isEmpty(pictureUrl)) {
            ImageUtil.loaImageIntoView(mPicasso, pictureUrl, mGroupPicture);
        }
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // take(1) limits this to the first profile emission, after which the stream completes.
        final Subscription subscription = bindObservable(mCurrentUserRefreshable.getObservable().take(1), new Observer<V3UserProfile>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {
                e.printStackTrace();
                ErrorUtil.handleError(getContext(), e, R.string.error_event_loading_profile);
            }

            @Override
            public void onNext(final V3UserProfile userProfile) {
                // Stored first, because both the listener call and hasPrivileges below read
                // mUserProfile.
                MainGroupFragment.this.mUserProfile = userProfile;
                // The pager does not call onPageSelected for its initial page, so FAB visibility
                // is computed here for the current page once the profile is known.
                listener.onPageSelected(mViewPager.getCurrentItem());
                // Uses the same rule as the FAB on the events and challenges tabs, but applies it
                // regardless of the current tab.
                ViewUtil.setVisibility(mGroupOwnerLogo, hasPrivileges());
            }
        });

        return Collections.singletonList(subscription);
    }

    private boolean hasPrivileges() {
        // Returns false without a profile. An admin passes regardless of the group. For anyone
        // else the group must be present and owned by the profile's id. For example, a non-admin
        // with a null group gets false.
        return mUserProfile != null && (mUserProfile.isAdmin() || mGroup != null && mGroup.isOwner(mUserProfile.id));
    }


    final ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            // Page positions index GroupPagerItem.values(), so the pager's page order must match
            // the enum's declaration order.
            final GroupPagerItem item = GroupPagerItem.values()[position];
            boolean hasPrivileges = false;
            switch (item) {
                case GROUPS_WALL:
                    // The wall tab hides the FAB even for admins and owners.
                    hasPrivileges = false;
                    break;
                case GROUPS_EVENTS:
                case GROUPS_CHALLENGES:
                    if(mUserProfile != null) {
                        if(mUserProfile.isAdmin() || (mGroup != null && mGroup.isOwner(mUserProfile.id))) {
                            hasPrivileges = true;
                        }
                    }
                    break;
                // Any other item also leaves hasPrivileges false, which hides the FAB.
                default:
                    break;
            }

            ViewUtil.setVisibility(fabButton, hasPrivileges);
        }
    };

    @OnClick(R.id.fab_button)
    public void onFabClick() {
        // The fragment is null when the current page is not yet registered, and the click is then
        // ignored. A non-null page must be a BaseGroupFragment, or the cast throws.
        final android.support.v4.app.Fragment fragment = mGroupsFragmentPagerAdapter.getRegisteredFragment(mViewPager.getCurrentItem());
        if(fragment != null) {
            final BaseGroupFragment baseGroupFragment = (BaseGroupFragment) fragment;
            baseGroupFragment.onFabClick(fabButton);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The up arrow acts as back, and then overrides the transition with a slide-out to the
            // right.
            case android.R.id.home:
                final Activity activity = getActivity();
                if(activity != null) {
                    activity.onBackPressed();
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;

        }
        return handled;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned group, such as the one EditGroupFragment sends, replaces mGroup and rebuilds
        // the header and pager.
        final Groups.Group group = Groups.Group.fromParcel(data);
        if(group != null) {
            mGroup = group;
            setupViews();
        } else {
            // Results without a group go to the adapter. The adapter exists only once setupViews
            // has run.
            if(mGroupsFragmentPagerAdapter != null) {
                mGroupsFragmentPagerAdapter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Add Group";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Group";
    }
}
