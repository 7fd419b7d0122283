/*
 * Shows one challenge, either a steps challenge or a photo challenge, as a collapsing header with
 * a tabbed pager. onCreate reads the challenge, group and id from the intent, then loadData asks
 * for the current user profile and, if needed, fetches the challenge by id. Each observer, when it
 * completes, refreshes the menu and calls populateData. populateData builds the pager only once
 * both mChallenge and mUserProfile are set, so whichever arrives last triggers the build. EventBus
 * events and activity results can later trigger a rebuild or report an OK result back to the
 * caller.
 */
package com.belneno.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.event.RefreshStepsChallengeEvent;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.activity.base.SmoothProgressBarActivity;
import com.belneno.android.ui.adapter.BaseFragmentPagerAdapter;
import com.belneno.android.ui.adapter.challeges.ChallengePagerItem;
import com.belneno.android.ui.adapter.challeges.PhotoChallengeFragmentFragmentPagerAdapter;
import com.belneno.android.ui.adapter.challeges.StepsChallengeFragmentPagerAdapter;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;
import com.belneno.android.ui.widget.BelnenoTabLayout;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.FontUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChallengeActivity extends SmoothProgressBarActivity {

    /**
     * Also returned as the tracked activity name.
     */
    public static final String TAG = ChallengeActivity.class.getSimpleName();
    private static final Logger logger = Logger.getLogger(ChallengeActivity.class);
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject
    ChallengesRefreshable mChallengesRefreshable;
    @Inject
    Picasso mPicasso;
    @InjectView(R.id.challenge_picture)
    AppCompatImageView mChallengePicture;
    @InjectView(R.id.home_view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.home_tabs)
    BelnenoTabLayout tabLayout;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @InjectView(R.id.steps_challenge_title)
    TextView stepsTitle;
    @InjectView(R.id.challenge_fab_button)
    FloatingActionButton fab;
    protected BaseFragmentPagerAdapter pagerAdapter;
    /**
     * False until the profile observer's onNext sets it. allowToEdit reads it.
     */
    protected boolean isAdmin;
    protected V3UserProfile mUserProfile;
    /**
     * Null when the screen is opened without a group. It is still wrapped and passed to the pages
     * and to the edit screen.
     */
    @Nullable
    private Groups.Group mGroup;
    private View mInfoView;
    private Challenge mChallenge;
    /**
     * Set to -1 when the intent has no "challengeId" extra. loadData only fetches by id when this
     * is not -1.
     */
    private int mChallengeId;
    /**
     * clear() unsubscribes the members but leaves the composite usable, so loadData and
     * loadChallenge can keep adding to it.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * The profile stream is limited to one item, so onNext runs once and then onCompleted follows.
     * The menu is invalidated because allowToEdit depends on isAdmin and mUserProfile.
     */
    private Observer<V3UserProfile> mUserObserver = new Observer<V3UserProfile>() {
        @Override
        public void onCompleted() {
            ActivityCompat.invalidateOptionsMenu(ChallengeActivity.this);
            populateData();
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            // Uses the application context rather than this activity.
            ErrorUtil.handleError(BelnenoApp.getContext(), throwable, R.string.error_event_loading_profile);
        }

        @Override
        public void onNext(V3UserProfile profile) {
            mUserProfile = profile;
            isAdmin = profile.isAdmin();
        }
    };
    private Observer<Challenge> mChallengeObserver = new Observer<Challenge>() {
        @Override
        public void onCompleted() {
            // onCreateOptionsMenu skips the icon setup while mChallenge is null, so it must run
            // again once the challenge arrives.
            ActivityCompat.invalidateOptionsMenu(ChallengeActivity.this);
            populateData();
        }

        @Override
        public void onError(Throwable throwable) {
            ErrorUtil.handleError(ChallengeActivity.this, throwable, R.string.error_challenge_loading);
        }

        @Override
        public void onNext(Challenge c) {
            mChallenge = c;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_steps_challenge);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        showActionBarViews(true);
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers only
        // receive events while the activity exists.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // With no extras there is no challenge to show, so the activity closes at once.
        if (intent != null && intent.getExtras() != null) {
            mChallenge = Challenge.fromParcel(getIntent());
            // Read as an int and widened to long when passed to loadChallenge.
            mChallengeId = intent.getIntExtra("challengeId", -1);
            mGroup = Groups.Group.fromParcel(getIntent());
            loadData();
        } else {
            finish();
        }
    }

    /**
     * Can run many times: from either observer, from both EventBus handlers and from the winners
     * result. Each run builds a new adapter and replaces the old one. Any throwable is caught and
     * reported as an unknown error, so a failure here does not crash the screen.
     */
    private void populateData() {
        try {
            // Returns silently until the challenge (with a type) and the profile have both
            // arrived.
            if (mChallenge != null && !TextUtils.isEmpty(mChallenge.type) && mUserProfile != null) {

                loadChallengePicture();

                Bundle args = new Bundle();
                args.putParcelable("Challenge", Parcels.wrap(mChallenge));
                args.putParcelable("V3UserProfile", Parcels.wrap(mUserProfile));
                args.putParcelable("Group", Parcels.wrap(mGroup));

                // 0 = steps challenge, 1 = photo challenge
                int type = -1;
                switch (mChallenge.type) {
                    case "steps":
                        type = 0;
                        break;
                    case "photo":
                        type = 1;
                        break;
                }

                switch (type) {
                    case 0:
                        setTitle(R.string.steps_challenge);
                        // For steps challenges, the joined flag comes only from the challenge
                        // itself. The group is not checked.
                        pagerAdapter = new StepsChallengeFragmentPagerAdapter(
                                getSupportFragmentManager(),
                                args,
                                this.mChallenge.isUserJoined()
                        );
                        break;
                    case 1: {
                        setTitle(R.string.photo_challenge);
                        // A photo challenge counts as joined when the group has joined or the user
                        // has joined. For example, a null group with isUserJoined() true gives
                        // true.
                        boolean isJoined = (mGroup != null && mGroup.isJoined()) || mChallenge.isUserJoined();
                        pagerAdapter = new PhotoChallengeFragmentFragmentPagerAdapter(
                                getSupportFragmentManager(),
                                args,
                                isJoined
                        );
                        // Hands the click to the fragment on the current page. The cast expects
                        // every page of this adapter to be a ChallengeBaseFragment.
                        fab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int currentIdx = mViewPager.getCurrentItem();
                                ChallengeBaseFragment fragment = (ChallengeBaseFragment) pagerAdapter.getFragment(currentIdx);
                                if (fragment != null) {
                                    fragment.onFabClick(fab);
                                }
                            }
                        });

                        // For example, on a started challenge, the camera button shows only when
                        // page position maps to PHOTO_FEED and the user or group has joined. Any
                        // other page hides it.
                        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {

                                PhotoChallengeFragmentFragmentPagerAdapter adapter = (PhotoChallengeFragmentFragmentPagerAdapter) pagerAdapter;
                                ChallengePagerItem item = adapter.getChallengePagerItem(position);
                                // The camera FAB shows only on the photo feed tab, while the
                                // challenge is started and the user or the group has joined.
                                boolean visible = (mChallenge.challengeState() == Challenge.ChallengeState.STARTED) &&
                                        (item == ChallengePagerItem.PHOTO_FEED) && ((mGroup != null && mGroup.isJoined()) || mChallenge.isUserJoined());

                                ViewUtil.setVisibility(fab, visible);
                            }
                        };

                        // Removes the listener added by an earlier run, so rebuilds don't stack
                        // listeners. Because this also drops the tab layout's listener,
                        // setupWithViewPager below must run after it.
                        mViewPager.clearOnPageChangeListeners();
                        mViewPager.addOnPageChangeListener(listener);
                        // The listener is not called for the page already showing, so it is run by
                        // hand for position 0 to set the button's starting visibility.
                        listener.onPageSelected(0);

                        String str = getString(R.string.svg_icon_camera);
                        // Draws the camera icon glyph as a white drawable of size 30.
                        Drawable drawable = FontUtil.drawableFromBitmap(this, str, Color.WHITE, 30);
                        fab.setImageDrawable(drawable);

                        break;
                    }
                }
                mViewPager.setAdapter(pagerAdapter);
                // The limit equals the page count, so the fragments of every page stay alive. This
                // lets getFragment return the page's fragment for button clicks and results.
                mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
                tabLayout.setupWithViewPager(mViewPager);
                stepsTitle.setText(mChallenge.name);
            }
        } catch (Throwable throwable) {
            ErrorUtil.handleError(this, throwable, R.string.error_unknown);
        }
    }

    private void loadChallengePicture() {
        // Shown when the challenge has no picture URL, including when it is null or empty.
        int placeHolderId = R.drawable.green_circle_pattern;
        String picture = mChallenge.getPictureUrl();
        if (!TextUtils.isEmpty(picture)) {
            ImageUtil.loaImageIntoView(
                    mPicasso,
                    picture,
                    mChallengePicture
            );
        } else {
            mChallengePicture.setImageResource(placeHolderId);
        }
    }

    /**
     * Replaces the shown challenge with the posted one and rebuilds the screen. If the profile has
     * not arrived yet, the rebuild waits for it.
     */
    @Subscribe
    public void onChallengeReceived(Challenge challenge) {
        mChallenge = challenge;
        populateData();
    }

    /**
     * Rebuilds from the current challenge and profile without changing them.
     */
    @Subscribe
    public void onChallengeReceived(RefreshStepsChallengeEvent event) {
        populateData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.steps_challenges_menu, menu);
        // While mChallenge is null, this item is left exactly as inflated.
        MenuItem item = menu.findItem(R.id.action_view);

        if (mChallenge != null) {
            if (allowToEdit()) {
                String str = getString(R.string.svg_icon_challenge_edit);
                Drawable drawable = FontUtil.drawableFromBitmap(this, str, Color.WHITE, 30);
                item.setIcon(drawable);
            } else {
                // Users who can't edit get a read-only days-info view in place of the icon.
                item.setActionView(infoView());
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Until the challenge is loaded, every item is handed to the superclass.
        if (mChallenge != null) {
            switch (item.getItemId()) {
                case R.id.action_view: {
                    if (allowToEdit()) {
                        // The edit screen uses request RELOAD_CHALLENGES_LIST. When it returns OK,
                        // onActivityResult marks this screen's own result as OK.
                        ActivityUtil.openCreateChallengeActivityForResult(this,
                                "STEP_EDIT_CHALLENGE",
                                mChallenge,
                                mGroup,
                                Constants.ActivityResultRequest.RELOAD_CHALLENGES_LIST
                        );
                    } else {
                        handled = super.onOptionsItemSelected(item);
                    }
                    break;
                }
                case android.R.id.home: {
                    // The result is set before leaving, so the caller receives the current
                    // challenge.
                    setSuccessResult();
                    this.onBackPressed();
                    break;
                }
                default:
                    handled = super.onOptionsItemSelected(item);
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Reuses the launching intent, adds the current challenge under "Challenge" and marks the
     * result OK so the caller can refresh.
     */
    private void setSuccessResult() {
        Intent intent = getIntent();
        intent.putExtra(
                "Challenge",
                Parcels.wrap(mChallenge)
        );
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * True for an admin, for a challenge flagged allowEdit, or when the profile id equals the
     * owner's id. For example, a non-admin with profile id 7 viewing a challenge owned by id 7
     * with allowEdit false gets true.
     */
    public boolean allowToEdit() {
        return isAdmin || (mChallenge != null && mChallenge.allowEdit) ||
                (mUserProfile != null && (mChallenge != null && mChallenge.owner != null) && mUserProfile.id == mChallenge.owner.id);
    }

    /**
     * Inflated once and cached. The days text is taken from the challenge at first creation and is
     * not refreshed on later menu rebuilds. Callers only reach this with mChallenge set.
     */
    private View infoView() {
        if (mInfoView == null) {
            mInfoView = LayoutInflater.from(this).inflate(R.layout.view_challenge_info, null);
            TypefaceCompatButton info = (TypefaceCompatButton) mInfoView.findViewById(R.id.info_view);
            info.setText(mChallenge.daysInfo());
            ViewUtil.colorDrawable(info, Color.WHITE);
        }
        return mInfoView;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every path that finishes the activity, including the early finish in onCreate.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int stackCount = fragmentManager.getBackStackEntryCount();
        // Pages pushed onto the fragment back stack are popped one at a time before the activity
        // itself closes.
        if (stackCount > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event calls populateData after the views are torn down, then
        // cancels pending loads.
        EventBus.getDefault().unregister(this);
        unSubscribe();
    }

    @Override
    protected String getTrackedActivityName() {
        return TAG;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Steps Challenge";
    }

    /**
     * Clears any earlier loads first. The profile is loaded on the background scheduler and
     * delivered on the main thread, where the observers touch views.
     */
    private void loadData() {
        unSubscribe();
        Subscription challengeSubscription = mCurrentUserRefreshable.getObservable()
                .take(1)
                .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .subscribe(mUserObserver);
        mSubscriptions.add(challengeSubscription);

        // Fetches only when the intent carried no challenge but did carry an id. Otherwise
        // populateData works from the parcelled challenge once the profile arrives.
        if (mChallenge == null && mChallengeId != -1) {
            loadChallenge(mChallengeId);
        }
    }

    /**
     * Adds to the composite without clearing it, so a reload after winners are selected runs
     * alongside the profile load.
     */
    private void loadChallenge(long id) {
        Subscription subscription = mChallengesRefreshable.getChallenge(id)
                .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .subscribe(mChallengeObserver);
        mSubscriptions.add(subscription);
    }

    private void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void showSuccessWinnersDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.winners_success_title);
        alertDialog.setMessage(TextUtil.string(R.string.winners_success_details, mChallenge.name));
        alertDialog.setPositiveButton(R.string.okay, null);
        AlertDialog dialog = alertDialog.create();
        // Touching outside does not close the dialog, so the user must press the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored here, after the superclass has seen them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.ActivityResultRequest.UPLOAD_PHOTO: {
                    // A photo upload result goes to the fragment on the current page. With the
                    // offscreen limit set above, that page's fragment is kept alive.
                    int currentIdx = mViewPager.getCurrentItem();
                    Fragment fragment = pagerAdapter.getFragment(currentIdx);
                    fragment.onActivityResult(requestCode, resultCode, data);
                    break;
                }
                case Constants.ActivityResultRequest.WINNERS_SELECTED: {
                    if (mChallenge != null) {
                        loadChallenge(mChallenge.id);
                    }
                    // Reloads the challenge so the winners show up, tells the user, and marks this
                    // screen's own result as OK.
                    showSuccessWinnersDialog();
                    setSuccessResult();
                    break;
                }
                case Constants.ActivityResultRequest.RELOAD_CHALLENGES_ITEM:
                case Constants.ActivityResultRequest.RELOAD_CHALLENGES_LIST: {
                    setSuccessResult();
                    break;
                }
                default:
                    // Any other request code is left to the pager adapter.
                    pagerAdapter.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
