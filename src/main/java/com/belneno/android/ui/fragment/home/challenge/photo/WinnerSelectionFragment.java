/*
 * Lets the user assign a winner to each award rank of a photo challenge and submit the result.
 * createSubscriptions hands the award request to the base class; when awards arrive, setupWinners
 * fills the pager and records any award that already has a user. While the fragment is resumed,
 * EventBus delivers further Award picks and mode strings. mWinners, keyed by rank, is compared
 * with mAwards to decide whether the submit button and save menu item are hidden, shown disabled
 * or enabled. Submitting calls completePhotoChallenge, which sets RESULT_OK and finishes the
 * activity on success.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Awards;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.GoalType;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.adapter.challeges.WinnerSelectionPagerAdapter;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.ui.widget.goal.CustomViewPager;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.FontUtil;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.anim.AnimationFactory;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class WinnerSelectionFragment extends SmoothProgressBarFragment {

    public static final String FRAGMENT_TAG = "WinnerSelectionFragment";

    private final int PAGE_PADDING = 6;
    private final int PAGE_MARGIN = -60;

    /**
     * Three states of the submit controls, set by checkAbilityForSubmit and read by both the
     * button and the options menu.
     */
    private final int DISABLED_AND_HIDDEN = 0;
    private final int DISABLED_AND_SHOWED = 1;
    private final int ENABLED_AND_SHOWED = 2;

    /**
     * Starts hidden, so the save item stays invisible until awards and winners arrive.
     */
    private int visibilityType = DISABLED_AND_HIDDEN;

    @Inject ChallengesRefreshable challengesRefreshable;
    @InjectView(R.id.winner_selection_title_textview) TextView titleTextView;
    @InjectView(R.id.winner_view_pager) CustomViewPager viewPager;
    @InjectView(R.id.winner_submit_button) Button submitButton;
    @InjectView(R.id.scroll_view) View scrollView;

    private List<Award> mAwards;
    private Challenge mChallenge;

    /**
     * Chosen winners keyed by award rank; putting an award whose rank is already present replaces
     * it, so the size counts distinct ranks.
     */
    private SparseArrayCompat<Award> mWinners = new SparseArrayCompat<>();

    public static WinnerSelectionFragment newInstance(@Nullable final Bundle args) {
        WinnerSelectionFragment winnerSelectionFragment = new WinnerSelectionFragment();
        // With null args the fragment gets no arguments, and Challenge.fromParcel then receives
        // null in onViewCreated.
        if (args != null) {
            winnerSelectionFragment.setArguments(args);
        }
        return winnerSelectionFragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which builds the save item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only between onResume and onPause means Award and action events posted while
        // the fragment is paused are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_winner_selection, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a challenge from the arguments, the pager and title are left unconfigured and
        // getAwards later subscribes to an empty stream.
        mChallenge = Challenge.fromParcel(getArguments());
        if (mChallenge != null) {
            changeSelectionDetails("PHOTO_GENERATE_MODE");
            viewPager.setupPagePadding(PAGE_PADDING);
            viewPager.setupPageMargin(PAGE_MARGIN);
            // The offscreen limit equals the number of GoalType values, keeping that many pages
            // alive on each side of the current one.
            viewPager.setOffscreenPageLimit(GoalType.values().length);
        }
    }

    private void setupWinners() {
        if (mAwards != null) {
            WinnerSelectionPagerAdapter winnerSelectionPagerAdapter = new WinnerSelectionPagerAdapter(mAwards, mChallenge);
            viewPager.setAdapter(winnerSelectionPagerAdapter);
            // Each award passes through the same handler as an EventBus pick, so ranks whose award
            // already has a user count as chosen before any tap.
            for (Award award : mAwards) {
                onPhotoWinnerSelected(award);
            }
        }
    }

    @Subscribe
    public void onPhotoWinnerSelected(final Award award) {
        // Awards with no user are ignored and never clear a rank that is already chosen.
        if (award != null && award.user != null) {
            mWinners.put(award.rank, award);
            checkAbilityForSubmit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Both handled ids report true; any other id defers to the superclass result.
        boolean isValid = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_action_save:
                submitWinners();
                break;
            default:
                isValid = super.onOptionsItemSelected(item);
                break;
        }
        return isValid;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.photo_camera_menu, menu);
        MenuItem saveItem = menu.findItem(R.id.menu_action_save);
        // Rebuilt after each invalidateOptionsMenu from checkAbilityForSubmit: visible unless
        // hidden, and enabled only when every rank has a winner.
        saveItem.setVisible(visibilityType != DISABLED_AND_HIDDEN);
        saveItem.setEnabled(visibilityType == ENABLED_AND_SHOWED);
        final int color = visibilityType == ENABLED_AND_SHOWED
                ? Color.WHITE
                : ColorUtils.getColor(R.color.white_transparent);
        // The icon is drawn in full white when enabled and in the translucent white otherwise, at
        // size 20.
        final Drawable wrappedDrawable = FontUtil.drawableFromBitmap(getContext(), getString(R.string.svg_icon_checked), color, 20);
        saveItem.setIcon(wrappedDrawable);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Goal";
    }

    @Subscribe
    public void changeSelectionDetails(@Action String action) {
        // EventBus routes String events here; strings other than the two modes leave the view
        // unchanged.
        switch (action) {
            case "PHOTO_GENERATE_MODE":
                viewPager.setPagingEnabled(true);
                titleTextView.setText(TextUtil.string(R.string.winners_selection_title, mChallenge.name));
                break;
            case "PHOTO_CONFIRM_MODE":
                viewPager.setPagingEnabled(false);
                titleTextView.setText(R.string.winners_confirmation_title);
                break;
        }
    }

    private void checkAbilityForSubmit() {
        // Worked example with three awards: three distinct winning ranks enable submit, two show
        // it disabled, and one or none hide it.
        if (ListUtil.isNotEmpty(mWinners) &&
                mAwards != null) {
            if (mWinners.size() == mAwards.size()) {
                visibilityType = ENABLED_AND_SHOWED;
            } else if (mWinners.size() + 1 == mAwards.size()) {
                visibilityType = DISABLED_AND_SHOWED;
            } else {
                visibilityType = DISABLED_AND_HIDDEN;
            }
        } else {
            visibilityType = DISABLED_AND_HIDDEN;
        }
        // INVISIBLE rather than GONE keeps the button's layout space reserved.
        submitButton.setVisibility(visibilityType != DISABLED_AND_HIDDEN
                ? View.VISIBLE
                : View.INVISIBLE);
        submitButton.setEnabled(visibilityType == ENABLED_AND_SHOWED);
        submitButton.setAlpha(visibilityType == ENABLED_AND_SHOWED
                ? 1f
                : 0.5f);
        // Forces onCreateOptionsMenu to rerun so the save item mirrors the new state.
        getActivity().invalidateOptionsMenu();
    }

    private void setSuccessResult() {
        Activity activity = getActivity();
        // The result and finish are skipped when the base class reports the activity as finishing.
        if (!isFinishing(activity)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The award load is the only subscription the base class is given to manage.
        return Arrays.asList(getAwards());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.winner_submit_button)
    public void submitWinners() {
        // Any non-empty selection proceeds; with none, the button shakes instead of completing the
        // challenge.
        if (ListUtil.isNotEmpty(mWinners)) {
            completePhotoChallenge();
        } else {
            AnimationFactory.shakeAnimation(submitButton);
        }
    }

    private void completePhotoChallenge() {
        // With no challenge, nothing is sent and no feedback is shown.
        if (mChallenge != null) {
            createAndAddSubscription(challengesRefreshable.completePhotoChallenge(mChallenge),
                    new Observer<Challenge>() {
                        // Success handling lives in onNext, so completion needs nothing further.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            // The progress indicator is hidden on both error and success before
                            // the outcome is reported.
                            hideProgressBarIndicator();
                            ErrorUtil.handleError(getActivity(), e, R.string.photo_challenge_complete_error);
                        }

                        @Override
                        public void onNext(final Challenge challenge) {
                            hideProgressBarIndicator();
                            setSuccessResult();
                        }
                    }
            );
        }
    }

    private Subscription getAwards() {
        return createAndAddSubscription(mChallenge == null
                        ? Observable.empty()
                        : challengesRefreshable.getAwards(mChallenge.id),
                new Observer<Awards>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        hideProgressBarIndicator();
                        ErrorUtil.handleError(getActivity(), e, R.string.winners_retrieving_error);
                    }

                    @Override
                    public void onNext(final Awards awards) {
                        // Each delivery replaces mAwards and rebuilds the adapter; mWinners is not
                        // cleared, so ranks picked earlier stay counted.
                        mAwards = awards.awards;
                        setupWinners();
                    }
                }
        );
    }

}
