/*
 * Fragment for a user who may already have a goal running: it loads the latest goal, shows its
 * type and day-by-day progress, and offers to cancel it. createSubscriptions subscribes
 * mGoalObserver to the latest-goal stream. onNext keeps the last value in mCurrentGoal, and
 * onCompleted either renders it or sends the user to choose a goal. The select button opens a
 * confirmation dialog; confirming cancels the goal through the same refreshable, and when that
 * completes the activity result is set to OK and goal selection opens.
 */
package com.belneno.android.ui.fragment.startup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.GoalType;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.widget.goal.GoalSelectionCardView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.anim.AnimationFactory;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SelectNewGoalFragment extends StartNewGoalFragment {
    public static final String FRAGMENT_TAG = "SelectNewGoalFragment";

    @InjectView(R.id.goal_selection_card_view)
    GoalSelectionCardView cardView;

    @InjectView(R.id.create_challenge_button)
    Button selectGoalButton;

    @InjectView(R.id.goal_select_progress_layout)
    View progressLayout;

    @InjectView(R.id.goal_select_days_left_text_view)
    TextView daysLeftTextView;

    @InjectView(R.id.goal_select_days_remain_text_view)
    TextView daysRemainTextView;

    @InjectView(R.id.goal_select_days_total_text_view)
    TextView daysTotalTextView;

    @InjectView(R.id.goal_select_progress_bar)
    ProgressBar progressBar;

    @InjectView(R.id.goal_create_title)
    TextView title;

    @Inject
    LatestGoalRefreshable mLatestGoalRefreshable;

    /**
     * Holds the last goal emitted by the latest-goal stream. It stays null until onNext runs and
     * is only read after the stream completes.
     */
    private Goal.LatestGoal mCurrentGoal;

    private Observer<Goal.LatestGoal> mGoalObserver = new Observer<Goal.LatestGoal>() {
        @Override
        public void onCompleted() {
            // Rendering waits for completion rather than reacting in onNext, so only the final
            // emitted goal is checked and shown.
            currentGoalLoaded();
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.goal_loading_error);
        }

        @Override
        public void onNext(Goal.LatestGoal latestGoal) {
           mCurrentGoal = latestGoal;
        }
    };

    private Observer<Goal.GoalEntry> mCancelledGoalObserver = new Observer<Goal.GoalEntry>() {
        @Override
        public void onCompleted() {
            // The OK result is set before goal selection is opened, so the caller of this activity
            // sees the cancellation as a success.
            getActivity().setResult(Activity.RESULT_OK);
            ActivityUtil.openChooseGoal(getActivity());
        }

        @Override
        public void onError(Throwable e) {
            ErrorUtil.handleError(getActivity(), e, R.string.goal_loading_error);
        }

        @Override
        public void onNext(Goal.GoalEntry goalEntry) {

        }
    };

    public static SelectNewGoalFragment newInstance() {
        return new SelectNewGoalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_goal_select_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.goal_tab_name);
    }

    /**
     * Precondition: mCurrentGoal is non-null and usable; this is reached only after hasCurrentGoal
     * has passed.
     */
    private void populateViews() {
        GoalType goalType = mCurrentGoal.getType();

        // Header
        String goalName = TextUtil.string(goalType.getIntroTitleId());
        String label = TextUtil.string(R.string.goal_participating, goalName);
        title.setText(label);

        cardView.setBackground(goalType.getBackgroundId());
        cardView.setGoalTitle(goalType.getGoalSelectionTitleId());
        cardView.setGoalDetails(goalType.getGoalSelectionDetailsId());
        // Hides the card's details button.
        cardView.detailsButton.setVisibility(View.GONE);

        // Goal progress
        Date currentDate = new Date();
        // Counts whole days from the start date to the end date. Both are converted to LocalDate,
        // so the time of day is ignored.
        int totalDays = Days.daysBetween(new LocalDate(mCurrentGoal.getGoal().startDate), new LocalDate(mCurrentGoal.getGoal().endDate)).getDays();
        // Counts days from today to the end, minus one. Example: start on day 0, end on day 30,
        // today is day 10. Then totalDays is 30, leftDays is 30 − 10 − 1 = 19, and dayOfGoal is
        // 11. On the start day itself leftDays is 29 and dayOfGoal is 1, so the first day counts
        // as day 1.
        int leftDays = Days.daysBetween(new LocalDate(currentDate), new LocalDate(mCurrentGoal.getGoal().endDate)).getDays() - 1;
        int dayOfGoal = totalDays - leftDays;

        // The bar's maximum is the goal length, so dayOfGoal fills it in proportion; in the
        // example above the bar shows 11 of 30.
        progressBar.setMax(totalDays);
        progressBar.setProgress(dayOfGoal);

        // leftDays picks the plural form and is also the number formatted into the text.
        String days = TextUtil.quantityString(R.plurals.days_plurals, leftDays, leftDays);
        String daysTitle = TextUtil.string(R.string.days_left, days);
        daysLeftTextView.setText(daysTitle);

        daysTitle =  TextUtil.string(R.string.goal_select_current_day, dayOfGoal);
        daysRemainTextView.setText(daysTitle);
        daysTotalTextView.setText(String.valueOf(totalDays));

        // The views fade in only after they have been filled, so empty placeholders never flash on
        // screen.
        AnimationFactory.fadeIn(title);
        AnimationFactory.fadeIn(cardView);
        AnimationFactory.fadeIn(progressLayout);
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The latest-goal load is the only subscription this fragment starts here.
        return Collections.singletonList(getCurrentGoal());
    }

    private Subscription getCurrentGoal() {
        Observable<Goal.LatestGoal> currentGoalObservable = mLatestGoalRefreshable.getSourceObservable(null);
        return createAndAddSubscription(currentGoalObservable, mGoalObserver);
    }

    private void currentGoalLoaded() {
        if (hasCurrentGoal()) {
            populateViews();
        } else {
            // When there is no usable goal (missing, empty, cancelled or expired), the user goes
            // straight to goal selection without any views being filled.
            ActivityUtil.openChooseGoal(getActivity());
        }
    }

    private boolean hasCurrentGoal() {
        // Short-circuit evaluation means the later checks run only on a non-null goal.
        return mCurrentGoal != null &&
                !mCurrentGoal.isEmpty() &&
                !mCurrentGoal.isCancelled() &&
                !mCurrentGoal.isExpired();
    }

    @OnClick(R.id.create_challenge_button)
    public void onSelectNewGoal() {
        showDialog();
    }

    /**
     * Passing null for the negative button means it only dismisses the dialog; nothing is
     * cancelled.
     */
    public void showDialog() {
        // Create the Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Add the content
        builder.setMessage(R.string.goal_current_cancel_dialog);

        // Set the positive button and its action
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelLatestGoal();
            }
        });

        // Set the negative button
        builder.setNegativeButton(R.string.dialog_cancel, null);

        // Create the Dialog and show
        builder.show();
    }

    private void cancelLatestGoal() {
        // Completion of this call triggers mCancelledGoalObserver.onCompleted, which sets
        // RESULT_OK and opens goal selection. An error shows the goal-loading error message
        // instead.
        createAndAddSubscription(mLatestGoalRefreshable.cancelLatestGoal(), mCancelledGoalObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any started activity also backs out of this screen; requestCode
        // is not checked.
        if (resultCode == Activity.RESULT_CANCELED) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Select New Goal";
    }
}
