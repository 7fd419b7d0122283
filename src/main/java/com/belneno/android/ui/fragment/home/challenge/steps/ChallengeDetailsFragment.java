/*
 * Shows one steps challenge: its scoreboard, description, date range, leave and cancel buttons,
 * and its message list. onCreate reads the challenge and user profile from the arguments,
 * onCreateView inflates the layout and binds views, and onViewCreated wires the scoreboard
 * listener and the message list before populateData fills in the views. Leave and cancel each ask
 * for confirmation, then subscribe to a ChallengesRefreshable call; when it completes, the host
 * activity's result intent is rewritten so its caller receives the changed challenge, or no
 * challenge after a cancellation. New messages created in another activity come back through
 * onActivityResult.
 */
package com.belneno.android.ui.fragment.home.challenge.steps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.event.RefreshStepsChallengeEvent;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.rx.refreshables.ChallengeMessagesRefreshable;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.group.MessagesAdapter;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;
import com.belneno.android.ui.widget.challenge.ChallengeMessagesRecyclerView;
import com.belneno.android.ui.widget.challenge.DetailsScoreboardView;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.messages.SendMessageView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;

public class ChallengeDetailsFragment extends ChallengeBaseFragment implements DetailsScoreboardView.OnChallengeChangeListener,
    SendMessageView.OnSendMessageListener {

  private final static Logger sLogger = Logger.getLogger(ChallengeDetailsFragment.class);

  @InjectView(R.id.detail_scoreboard_view)
  DetailsScoreboardView detailsScoreboardView;

  @InjectView(R.id.challenge_leave_button)
  EventButton leaveChallengeButton;

  @InjectView(R.id.challenge_cancel_button)
  EventButton cancelChallengeButton;

  @InjectView(R.id.challenge_edit_button)
  EventButton editChallengeButton;

  @InjectView(R.id.steps_challenge_calendar_label)
  TextView calendarLabel;

  @InjectView(R.id.steps_challenge_description_text)
  TextView challengeDescriptionTextView;

  @InjectView(R.id.step_challenge_messages_recycler_view)
  ChallengeMessagesRecyclerView mMessagesRecyclerView;

  /**
   * Read from the arguments in onCreate and changed in place when the user joins or leaves, so the
   * copy handed back through setSuccessResult reflects the latest joined state.
   */
  @Nullable
  private Challenge mChallenge;

  @Nullable
  private V3UserProfile mCurrentUser;

  @Nullable
  private MessagesAdapter mMessagesAdapter;

  @Nullable
  private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

  /**
   * Assigned by the Dagger members injector; supplies the delete and leave observables used by
   * cancelChallenge and leaveChallenge.
   */
  @Inject
  ChallengesRefreshable mChallengesRefreshable;

  @Inject
  ChallengeMessagesRefreshable mChallengeMessagesRefreshable;

  public ChallengeDetailsFragment() {}

  /**
   * args must hold the parceled challenge and profile that onCreate reads; setArguments keeps them
   * with the fragment so they are available again if it is recreated.
   */
  public static ChallengeDetailsFragment newInstance(Bundle args) {
    final ChallengeDetailsFragment fragment = new ChallengeDetailsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();

    mChallenge = Challenge.fromParcel(arguments);
    mCurrentUser = V3UserProfile.fromParcel(arguments);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_challenge_steps_details, container, false);
    // Binds every @InjectView field and @OnClick handler through the view injector, so the views
    // exist before onViewCreated touches them.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Scoreboard join changes arrive in setJoined.
    detailsScoreboardView.setOnChallengeChangeListener(this);

    setupMessagesRecyclerView();
  }

  private void setupMessagesRecyclerView() {
    // Runs once per view creation; populateData later pushes the same challenge through
    // setActionsWithMessagesAndUpdate.
    mMessagesRecyclerView.setActionsWithMessagesAndRefresh(mChallenge);
    mMessagesRecyclerView.setOnSendMessageListener(this);
  }

  @Override
  protected void populateData() {
    // Filling the views needs a challenge, but the message list is updated even when it is null.
    if (mChallenge != null) {
      detailsScoreboardView.setChallenge(mChallenge, mUserProfile, allowToEdit());
      challengeDescriptionTextView.setText(mChallenge.description);
      calendarLabel.setText(mChallenge.dateRange());
      setupButtons();
    }

    mMessagesRecyclerView.setActionsWithMessagesAndUpdate(mChallenge);
  }

  private void setupButtons() {
    setupLeaveChallengeButton();
    setupCancelChallengeButton();
  }

  private void setupLeaveChallengeButton() {
    // A joined user sees Leave both before and during the challenge; when the user has not joined,
    // or neither state holds, the button is hidden.
    boolean shouldShowLeave = mChallenge.isUserJoined() && (mChallenge.isNotStarted() || mChallenge.isStarted());
    ViewUtil.setVisibility(leaveChallengeButton, shouldShowLeave);
  }

  private void setupCancelChallengeButton() {
    // Uses the same allowToEdit check that gates the cancel dialog and is passed to the
    // scoreboard.
    final boolean isNeedToShowCancelChallenge = allowToEdit();
    ViewUtil.setVisibility(cancelChallengeButton, isNeedToShowCancelChallenge);
  }

  @Override
  public void setJoined(boolean isJoined) {
    // Records the new joined state on the shared challenge, publishes it as the activity result,
    // redraws the views and reloads the messages.
    mChallenge.setUserJoined(isJoined);
    setSuccessResult(mChallenge);
    populateData();
    mMessagesRecyclerView.refresh();
  }

  private void setSuccessResult(@Nullable Challenge challenge) {
    final Activity activity = getActivity();

    // The result is written only while the activity is alive. The Challenge extra goes onto the
    // activity's own intent, which is returned with RESULT_OK; passing null removes the extra, so
    // after a cancellation the caller gets OK with no challenge.
    if (!ActivityUtil.isFinishing(activity)) {
      Intent intent = activity.getIntent();
      if (challenge != null) {
        intent.putExtra("Challenge", Parcels.wrap(challenge));
      } else {
        intent.removeExtra("Challenge");
      }
      activity.setResult(Activity.RESULT_OK, intent);
    }
  }

  @Override
  protected String getTrackedFragmentCategory() {
    return "Challenge Details";
  }

  @OnClick(R.id.challenge_leave_button)
  public void onClickLeaveChallenge() {
    // Matches the visibility rule: the dialog opens only for a joined user.
    if (mChallenge.isUserJoined()) {
      new AlertDialog.Builder(getContext())
          .setTitle(R.string.leave_challenge)
          .setMessage(R.string.leave_challenge_message)
          .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Progress is shown before the request starts; both the completion path and the
              // error path turn it off again.
              leaveChallengeButton.showProgress(true);
              leaveChallenge();
            }
          })
          .setNegativeButton(R.string.dialog_cancel, null)
          .show();
    }
  }

  @OnClick(R.id.challenge_cancel_button)
  public void onClickCancelChallenge() {
    if (allowToEdit()) {
      new AlertDialog.Builder(getContext())
          .setTitle(R.string.cancel_challenge)
          .setMessage(R.string.cancel_challenge_message)
          .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              cancelChallengeButton.showProgress(true);
              cancelChallenge();
            }
          })
          .setNegativeButton(R.string.dialog_cancel, null)
          .show();
    }
  }

  @OnClick(R.id.challenge_edit_button)
  public void onClickEditChallenge() {
  }

  private void cancelChallenge() {
    // onCompleted clears the result challenge and then leaves the screen; onError only stops the
    // progress and re-evaluates the buttons from the unchanged challenge.
    Observable<Void> observable = mChallengesRefreshable.deleteChallenge(mChallenge.id);
    createAndAddSubscription(observable, new Observer<Void>() {
      @Override
      public void onCompleted() {
        cancelChallengeButton.showProgress(false);
        setSuccessResult(null);
        getActivity().onBackPressed();
      }

      @Override
      public void onError(Throwable e) {
        cancelChallengeButton.showProgress(false);
        setupButtons();
      }

      // A Void observable delivers no useful items; only completion or error matter.
      @Override
      public void onNext(Void aVoid) {
      }
    });
  }

  private void leaveChallenge() {
    Observable<Void> observableLeave = mChallengesRefreshable.leaveChallenge(mChallenge.id);
    createAndAddSubscription(observableLeave, new Observer<Void>() {
      @Override
      public void onCompleted() {
        leaveChallengeButton.showProgress(false);
        // The joined flag is cleared before populateData so the Leave button hides; the posted
        // event lets other subscribers refresh, and the updated challenge becomes the activity
        // result.
        mChallenge.setUserJoined(false);
        populateData();
        EventBus.getDefault().post(new RefreshStepsChallengeEvent());
        setSuccessResult(mChallenge);
      }

      @Override
      public void onError(Throwable e) {
        leaveChallengeButton.showProgress(false);
        // On failure the challenge is left unchanged, so setupButtons restores the previous
        // visibility; the error itself is not shown to the user.
        setupButtons();
      }

      @Override
      public void onNext(Void aVoid) {
      }
    });
  }

  @Override
  public void onOpenCreateMessage(boolean openCameraForPhoto) {
    final Activity activity = getActivity();
    // Nothing opens if the host activity is gone or closing.
    if (isFinishing(activity)) {
      return;
    }

    if (mChallenge != null) {
      ActivityUtil.openCreateMessageActivityForResult(activity, mChallenge, openCameraForPhoto);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only successful results for the new-message request are handled. A parceled message is
    // appended directly; without one, the whole list is refreshed.
    if (resultCode == Activity.RESULT_OK && requestCode == Constants.ActivityResultRequest.NEW_MESSAGE_WAS_ADDED) {
      final Messages.Message message = Messages.Message.fromParcel(data);

      if (message != null) {
        mMessagesRecyclerView.addMessage(message);
      } else {
        mMessagesRecyclerView.refresh();
      }
    }
  }
}
