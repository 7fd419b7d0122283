/*
 * Shows the current user's interests in a three-column grid, lets the user toggle each one on the
 * server, and offers an optional confirm button whose action comes from the fragment arguments.
 * Loading starts from createSubscriptions: the first user profile gives the user id, which is
 * stored in mUserId and used to fetch the interests; mGetInterestsObserver keeps the result in
 * mInterest and fills the adapter. Each toggle in onItemClick sends an add or delete request with
 * that same id, and mUpdateInterestObserver merges the returned entry into mInterest. Both
 * observers refresh the confirm button when their stream completes, so its state follows whether
 * any interest is picked.
 */
package com.belneno.android.ui.fragment.startup;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.event.GoalChooseEvent;
import com.belneno.android.model.Interest;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.InterestsRefreshable;
import com.belneno.android.ui.adapter.interests.InterestsAdapter;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ViewUtil;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Interests fragment
 */
public class InterestsFragment extends SmoothProgressBarFragment implements InterestsAdapter.OnItemClickListener {

    /**
     * Chosen through the arguments; the confirm button opens the goal chooser as an activity,
     * posts a GoalChooseEvent, or posts REFRESH_DATE itself on the default EventBus.
     */
    public enum ConfirmAction {
        OPEN_CHOOSE_GOAL_ACTIVITY,
        OPEN_CHOOSE_GOAL_FRAGMENT,
        REFRESH_DATE
    }

    private static final int VIEW_LAYOUT = R.layout.fragment_interests;
    public static final String FRAGMENT_TAG = InterestsFragment.class.getSimpleName();

    public static final String ARG_SHOW_CONFIRM_BUTTON = "SHOW_CONFIRM_BUTTON";
    public static final String ARG_CONFIRM_ACTION = "CONFIRM_ACTION";
    private static final Logger logger = Logger.getLogger(InterestsFragment.class);

    /**
     * Both defaults apply only when the arguments lack the matching key.
     */
    boolean isShowConfirmButton = false;
    ConfirmAction mConfirmAction = ConfirmAction.OPEN_CHOOSE_GOAL_FRAGMENT;

    //region: fields

    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject InterestsRefreshable mInterestsRefreshable;

    @InjectView(R.id.inerests_list) RecyclerView mInterestsList;
    @InjectView(R.id.confirm_button) TypefaceCompatButton mConfirmButton;
    @InjectView(R.id.interests_container) RelativeLayout mInterestsContainer;

    private Interest mInterest;
    /**
     * Stays -1 until the first user profile arrives in getInterests, and the add and delete calls
     * reuse it.
     */
    private long mUserId = -1;
    private InterestsAdapter mAdapter = new InterestsAdapter();
    //endregion

    /**
     * Returns new instance of interests fragment
     * @return Created fragment.
     */
    public static InterestsFragment newInstance() {
        // Stores false and a null action, so onCreateView finds the action key present and sets
        // mConfirmAction to null, replacing the OPEN_CHOOSE_GOAL_FRAGMENT default; the button is
        // hidden anyway.
        return newInstance(false, null);
    }

    public static InterestsFragment newInstance(boolean isNeedToShowConfirmButton, @Nullable ConfirmAction confirmAction) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_CONFIRM_BUTTON, isNeedToShowConfirmButton);
        // A null action is still written under its key, which is what makes the null override in
        // onCreateView possible.
        bundle.putSerializable(ARG_CONFIRM_ACTION, confirmAction);
        final InterestsFragment fragment = new InterestsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(VIEW_LAYOUT, container, false);
        ButterKnife.inject(this, rootView);
        Activity activity = getActivity();
        // Without an attached activity the grid, adapter, arguments and confirm button are all
        // left unset and only the bare view is returned.
        if (activity != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            mInterestsList.setLayoutManager(layoutManager);
            mInterestsList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);

            Bundle bundle = getArguments();
            if(bundle != null && bundle.containsKey(ARG_SHOW_CONFIRM_BUTTON)){
                isShowConfirmButton = bundle.getBoolean(ARG_SHOW_CONFIRM_BUTTON, false);
            }

            if(bundle != null && bundle.containsKey(ARG_CONFIRM_ACTION)){
                mConfirmAction = (ConfirmAction)bundle.getSerializable(ARG_CONFIRM_ACTION);
            }

            initConfirmButton();
        }
        return rootView;
    }

    private void initConfirmButton() {
        // The click listener is attached only when the button is shown.
        if(!isShowConfirmButton){
            mConfirmButton.setVisibility(View.GONE);
        }else{
            mConfirmButton.setVisibility(View.VISIBLE);

            mConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null action, as left by the no-argument newInstance, makes a click do
                    // nothing.
                    if (mConfirmAction == null) {
                        return;
                    }

                    switch (mConfirmAction){

                        case OPEN_CHOOSE_GOAL_ACTIVITY:
                            ActivityUtil.openChooseGoal(getActivity());
                            break;
                        case OPEN_CHOOSE_GOAL_FRAGMENT:
                            EventBus.getDefault().post(new GoalChooseEvent());
                            break;
                        case REFRESH_DATE:
                            EventBus.getDefault().post(ConfirmAction.REFRESH_DATE);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.settings_interests);
    }

    @Override
    public boolean onItemClick(View view, int position, Interest.Entry entry, boolean checked) {
        final boolean executed;
        // Clicks are ignored while the progress bar shows; the return value tells the caller
        // whether a request was started.
        if (entry != null && !isProgressBarShowing()) {

            if (checked) {
                // Adding sends the entry the server returns to the update observer.
                Observable<Interest.Entry> observable = mInterestsRefreshable.addInterest(mUserId, entry.id);
                createAndAddSubscription(observable, mUpdateInterestObserver);
            }
            else {
                // The delete call emits Void, so it is mapped to the clicked entry, marked
                // unselected, to give the same observer an entry to merge.
                Observable<Interest.Entry> observable = mInterestsRefreshable.deleteInterest(mUserId, entry.id)
                        .map(new Func1<Void, Interest.Entry>() {
                            @Override
                            public Interest.Entry call(Void aVoid) {
                                entry.setSelected(false);
                                return entry;
                            }
                        });
                createAndAddSubscription(observable, mUpdateInterestObserver);
            }
            executed = true;
        }
        else {
            executed = false;
        }
        return executed;
    }

    public void updateButtonState() {
        int activeTextId;

        // With nothing picked the button is disabled and shows this text; once any interest is
        // picked it is enabled and shows the active text.
        int passiveTextId = R.string.interest_button_disable;
        if(mConfirmAction != null){
            // REFRESH_DATE shows the refresh label; any other action, or none, shows the next-step
            // label.
            switch (mConfirmAction) {
                case REFRESH_DATE:
                    activeTextId = R.string.menu_action_refresh;
                    break;
                default:
                    activeTextId = R.string.interest_next_step;
           }
        }else{
            activeTextId = R.string.interest_next_step;
        }

        boolean isAnyPicked = mInterest.isAnyPicked();
        mConfirmButton.setEnabled(isAnyPicked);
        int stringID = isAnyPicked ? activeTextId : passiveTextId;
        mConfirmButton.setText(stringID);
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The interest load is the only subscription this fragment hands to the base class.
        Subscription subscription = getInterests();
        return Collections.singletonList(subscription);
    }

    private Subscription getInterests() {
        // take(1) uses just the first profile, so a later profile emission does not reload the
        // interests or change mUserId.
        Observable<Interest> observable = mCurrentUserRefreshable.getObservable().take(1)
                .flatMap(new Func1<V3UserProfile, Observable<Interest>>() {
                    @Override
                    public Observable<Interest> call(V3UserProfile userProfile) {
                        mUserId = userProfile.id;
                        return mInterestsRefreshable.getInterests(mUserId);
                    }
                });
        return createAndAddSubscription(observable, mGetInterestsObserver);
    }

    private Observer<Interest.Entry> mUpdateInterestObserver = new Observer<Interest.Entry>() {
        @Override
        public void onCompleted() {
            // The button is refreshed only after the stream completes, once onNext has already
            // merged the entry into mInterest.
            updateButtonState();
        }

        @Override
        public void onError(Throwable e) {
            // The progress bar is hidden on error too, so a failed toggle does not leave further
            // clicks blocked.
            hideProgressBarIndicator();
            logger.e("mUpdateInterestObserver onError", e);
            ErrorUtil.handleError(getActivity(), e, R.string.error_interest_changing);
        }

        @Override
        public void onNext(Interest.Entry entry) {
            hideProgressBarIndicator();
            logger.d(entry.toString());
            // Keeps the held model in step with the server so updateButtonState reads the current
            // picks.
            mInterest.updateEntry(entry);
        }
    };

    private Observer<Interest> mGetInterestsObserver = new Observer<Interest>() {
        @Override
        public void onCompleted() {
            updateButtonState();
        }

        @Override
        public void onError(Throwable e) {
            logger.e("mGetInterestsObserver onError", e);
            ErrorUtil.handleError(getActivity(), e, R.string.error_interest_loading);
            // The container is faded in even on failure, so the screen does not stay in its
            // loading state.
            ViewUtil.crossfade(mInterestsContainer);
            hideProgressBarIndicator();
        }

        @Override
        public void onNext(Interest interest) {
            // The whole model is kept, not just its list, because updateButtonState later asks it
            // whether anything is picked.
            mInterest = interest;
            mAdapter.setEntries(mInterest.interests);
            ViewUtil.crossfade(mInterestsContainer);
            hideProgressBarIndicator();
        }
    };

    @Override
    protected String getTrackedFragmentCategory() {
        return "Interests";
    }
}
