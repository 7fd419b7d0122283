/*
 * Reuses the challenge-creation form to edit the challenge held in mChallenge. After the parent's
 * view setup, the name, description, start date and type are filled in from the challenge, and the
 * type controls are hidden. The toolbar shows step 1. Start and end dates come from the challenge
 * and are adjusted by DateUtil. When the parent calls createNewChallenge, the form values are
 * copied back into the same challenge object and sent as an edit. The observer keeps the returned
 * challenge; on completion it posts it on the EventBus, sets it as the activity result, and opens
 * the next screen.
 */
package com.belneno.android.ui.fragment.home.challenge.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.fragment.home.challenge.create.ChallengeCreateFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.EditTextTextWatcher;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import rx.Observer;

/**
 * Implements a view to edit a challenge with the option to change the name, description, starts, and ends
 * of a challenge.
 */
public class ChallengeEditFragment extends ChallengeCreateFragment implements EditTextTextWatcher.AfterTextChangedListener {

    private static final String TAG = ChallengeEditFragment.class.getSimpleName();

    public static ChallengeEditFragment newInstance(Bundle args) {
        ChallengeEditFragment challengeEditFragment = new ChallengeEditFragment();
        challengeEditFragment.setArguments(args);
        return challengeEditFragment;
    }

    @Override
    protected void initCreateButton() {
        super.initCreateButton();
        // Called after super, so these labels are the last ones applied to the button.
        mCreateChallengeButton.setText(R.string.edit_challenge, R.string.form_new_challenge);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mChallenge is dereferenced below without a null check, so it must already be set when
        // super returns.
        super.onViewCreated(view, savedInstanceState);

        // fill the form with the challenge's values
        mChallengeNameEditText.setText(mChallenge.name);
        mDescriptionEditText.setText(mChallenge.description);
        dateSelectionView.getStartDateListener().setDate(mChallenge.startOn);

        // The emptiness check matters because a switch on a null String throws. A type other than
        // "steps" or "photo" leaves both buttons unchecked.
        if (!TextUtils.isEmpty(mChallenge.type)) {
            switch (mChallenge.type) {
                case "steps":
                    mStepsChallengeButton.setChecked(true);
                    break;

                case "photo":
                    mPhotosChallengeButton.setChecked(true);
                    break;
            }
        }

        // hide the type title, the learn more layout
        // and the challenge type buttons
        ViewUtil.setVisibility(mTypeTitle, false);
        ViewUtil.setVisibility(mLearnMoreLayout, false);
        ViewUtil.setVisibility(mChallengesRadioGroup, false);
    }

    @Override
    protected void setupToolbar() {
        String subtitle;

        // Editing always starts the flow, so the step number is 1 in either mode.
        if (isGodMode()) {
            subtitle = TextUtil.string(R.string.step_s_of_3, 1);
        } else {
            subtitle = TextUtil.string(R.string.step_s_of_2, 1);
        }

        setTitle(R.string.edit_challenge);
        setSubtitle(subtitle);
    }

    @Override
    public Calendar getStartDate() {
        // A fresh Calendar is built on each call, so callers can change it without touching the
        // challenge's stored date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mChallenge.startOn);
        DateUtil.setCalendarToMin(calendar);

        return calendar;
    }

    @Override
    public Calendar getEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mChallenge.endOn);
        DateUtil.setCalendarToMax(calendar);

        return calendar;
    }

    @Override
    protected void createNewChallenge(String pictureUrl) {
        // Inputs are trimmed, so "  Run  " is saved as "Run". The fields are written into
        // mChallenge itself before the request is sent, so after a failed request the local object
        // still holds the edited values.
        mChallenge.name = mChallengeNameEditText.getText().toString().trim();
        mChallenge.description = mDescriptionEditText.getText().toString().trim();
        mChallenge.startOn = dateSelectionView.getStartDateListener().getCalendar().getTime();
        mChallenge.endOn = dateSelectionView.getEndDateListener().getCalendar().getTime();
        mChallenge.setPictureUrl(pictureUrl);

        bindObservable(mChallengesRefreshable.editChallenge(mChallenge), editChallengeObserver);
    }

    /**
     * The activity's existing intent is reused when there is one, so its extras travel back along
     * with the "Challenge" extra. Nothing is set when ActivityUtil reports that the activity is
     * finishing.
     */
    private void setSuccessResult() {
        Activity activity = getActivity();
        if (ActivityUtil.isNotFinishing(activity)) {
            Intent data = activity.getIntent();
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("Challenge", Parcels.wrap(mChallenge));
            activity.setResult(Activity.RESULT_OK, data);
        }
    }

    Observer<Challenge> editChallengeObserver = new Observer<Challenge>() {
        @Override
        public void onCompleted() {
            // By this point onNext has replaced mChallenge with the returned challenge, so the
            // event and the activity result both carry that copy. The result is set before
            // openNextScreen runs.
            hideProgressDialog();
            EventBus.getDefault().post(mChallenge);
            setSuccessResult();
            toastShort(R.string.challenges_success_updated);
            openNextScreen();
        }

        @Override
        public void onError(Throwable e) {
            hideProgressDialog();
            // The error message reuses the create-challenge error string.
            ErrorUtil.handleError(getActivity(), e, R.string.challenges_error_create_challenge);
        }

        @Override
        public void onNext(Challenge challenge) {
            // The returned challenge replaces the local one; onCompleted relies on this.
            mChallenge = challenge;
        }
    };

    @Override
    protected String getTrackedFragmentName() {
        return "Edit Challenge";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Challenges";
    }
}
