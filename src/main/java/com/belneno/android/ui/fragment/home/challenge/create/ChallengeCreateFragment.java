/*
 * Runs the first step of creating a challenge. The user picks a type, enters a name and
 * description, chooses a date range and can tap a gallery photo. The fields_flags bitmask records
 * which inputs are filled in and decides whether the create button is active. On create, the
 * fields are validated. If a photo was chosen it is uploaded to Cloudinary first, and the returned
 * URL goes into the create request. The created challenge is stored in mChallenge, and the next
 * step is posted on EventBus: prizes in god mode, group invites otherwise. Injected fields stay
 * null until onViewCreated injects the fragment.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.GalleryPhoto;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.camera.PhotoLibraryAdapter;
import com.belneno.android.ui.fragment.home.base.CreationBaseFragment;
import com.belneno.android.ui.fragment.home.models.ActionObject;
import com.belneno.android.ui.widget.DateSelectionView;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.DataUtil;
import com.belneno.android.util.EditTextTextWatcher;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.anim.AnimationFactory;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;

public class ChallengeCreateFragment extends CreationBaseFragment
        implements EditTextTextWatcher.AfterTextChangedListener,
        DateSelectionView.ChangeDateListener,
        RecyclerViewAdapter.OnItemClickListener {

    public final static String TAG = ChallengeCreateFragment.class.getSimpleName();

    /**
     * Each constant is its own bit in fields_flags, and validateFields passes only when all four
     * are set.
     */
    public static final int FIELD_NAME = 1;
    public static final int FIELD_DESCRIPTION = 2;
    public static final int FIELD_START = 8;
    public static final int FIELD_END = 16;

    @Inject protected ChallengesRefreshable   mChallengesRefreshable;
    @Inject CloudinaryUploader mCloudinaryUploader;

    @InjectView(R.id.steps_challenge_button)      protected AppCompatRadioButton mStepsChallengeButton;
    @InjectView(R.id.photo_challenge_button)      protected AppCompatRadioButton mPhotosChallengeButton;
    @InjectView(R.id.challenge_types_group)       protected RadioGroup           mChallengesRadioGroup;
    @InjectView(R.id.challenge_name_edit_text)    protected EditText             mChallengeNameEditText;
    @InjectView(R.id.description_edit_text)       protected EditText             mDescriptionEditText;
    @InjectView(R.id.challenge_date_selection_view) protected DateSelectionView dateSelectionView;
    @InjectView(R.id.photo_challenge_learn_more)      protected       TextView               mPhotoChallengeLearnMore;
    @InjectView(R.id.challenge_type_title)            protected       TextView               mTypeTitle;
    @InjectView(R.id.learn_more_layout)               protected       View                   mLearnMoreLayout;

    @InjectView(R.id.photo_recycler_view)              protected RecyclerView              mPhotoRecyclerView;
    @InjectView(R.id.create_challenge_button)          protected EventStateButton          mCreateChallengeButton;

    /**
     * Set by onItemClick to the last tapped photo; while null, the challenge is created without a
     * photo and no upload happens.
     */
    private GalleryPhoto mGalleryPhoto;

    private PhotoLibraryAdapter mPhotoAdapter;

    /**
     * Starts at 0, so nothing counts as filled in and the create button stays inactive until the
     * text listeners and the date listener set bits.
     */
    protected int fields_flags;

    public ChallengeCreateFragment() {
    }

    /**
     * With null args no arguments bundle is attached, so getArguments returns null for that
     * fragment.
     */
    public static ChallengeCreateFragment newInstance(Bundle args) {
        ChallengeCreateFragment fragment = new ChallengeCreateFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_challenge_create, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();
        // The @Inject fields stay null until this call. The activity must be a DaggerActivity or the
        // cast throws.
        if (activity != null) {
            ((DaggerActivity)activity).inject(this);
        }

        // The adapter must exist before the photo subscription delivers, because its callback
        // calls mPhotoAdapter.setData.
        initPhotoAdapterAndRecyclerView();

        createAndAddSubscription(retrievePhotoSubscription());
        // The button must exist and be inactive before any listener below calls setState on it.
        initCreateButton();

        setupListeners();

        // Registering this fragment means every date change sets FIELD_START and FIELD_END and
        // re-runs validation.
        dateSelectionView.setChangeDateListener(this);
        // Only dates are chosen; the challenge period is not edited at time-of-day level here.
        dateSelectionView.showTimeSelection(false);
    }

    private void initPhotoAdapterAndRecyclerView() {
        mPhotoAdapter = new PhotoLibraryAdapter(PhotoLibraryAdapter.Type.HORIZONTAL_SCROLL);
        // Taps on a photo come back to onItemClick, which records the chosen GalleryPhoto.
        mPhotoAdapter.setOnItemClickListener(this);
        mPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPhotoRecyclerView.setHasFixedSize(true);
        mPhotoRecyclerView.setAdapter(mPhotoAdapter);
    }

    protected void initCreateButton() {
        mCreateChallengeButton.setText(R.string.create_challenge, R.string.form_new_challenge);
        mCreateChallengeButton.setActive(false);
    }

    private void setupListeners() {
        // Each EditText gets its own watcher, and both report to this fragment; afterTextChanged
        // tells them apart by view id.
        EditTextTextWatcher editTextTextWatcherName = new EditTextTextWatcher(mChallengeNameEditText);
        editTextTextWatcherName.setAfterTextChangedListener(this);
        EditTextTextWatcher editTextTextWatcherDescription = new EditTextTextWatcher(mDescriptionEditText);
        editTextTextWatcherDescription.setAfterTextChangedListener(this);

        mChallengeNameEditText.addTextChangedListener(editTextTextWatcherName);
        mDescriptionEditText.addTextChangedListener(editTextTextWatcherDescription);
    }

    @Override protected void setupToolbar() {
        // God mode has an extra prize step, matching openNextScreen, so the subtitle reads step 1
        // of 3 there and step 1 of 2 otherwise.
        String subTitle = (isGodMode())?
                TextUtil.string(R.string.step_s_of_3, 1)
                : TextUtil.string(R.string.step_s_of_2, 1);

        setTitle(R.string.create_challenge);
        setSubtitle(subTitle);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionHandled = true;
        switch (item.getItemId()) {
            // The up arrow acts like the back key and adds a slide-out-to-the-right transition.
            case android.R.id.home:
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                break;
            default:
                isOptionHandled = super.onOptionsItemSelected(item);
        }
        return isOptionHandled;
    }

    private Subscription retrievePhotoSubscription() {
        // Each list of DCIM images emitted by the observable replaces the adapter's data.
        return createAndAddSubscription(bindOnNextAction(DataUtil.getDCIMImages(getContext()), new Action1<List<GalleryPhoto>>() {
            @Override public void call(List<GalleryPhoto> galleryPhotos) {
                mPhotoAdapter.setData(galleryPhotos);
            }
        }));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is resolved through the adapter, so the stored photo matches what the strip
        // shows.
        mGalleryPhoto = mPhotoAdapter.getItem(position);
    }

    @Override
    public void onLongItemClick(View view, int position) {
    }

    @OnClick(R.id.create_challenge_button)
    public void onCreateChallengeClick() {
        // Passing true lets validateFields toast when the end date is before the start date; on
        // failure the button shakes instead of creating anything.
        if(validateFields(true)) {
            if(mGalleryPhoto != null) {
                uploadPhotoToCloudAndCreateNewChallenge();
            } else {
                createNewChallenge(null);
            }
        } else {
            AnimationFactory.shakeAnimation(mCreateChallengeButton);
        }
    }

    /*
     * Checks if all fields have been added
     */
    protected boolean validateFields(boolean toast) {
        Calendar startDate = dateSelectionView.getStartDateListener().getCalendar();
        Calendar endDate = dateSelectionView.getEndDateListener().getCalendar();

        // before is strict, so equal start and end dates pass. For example, start on day 10 and
        // end on day 9 clears FIELD_END, and validation then fails until onDateChanged sets the
        // bit again.
        if(endDate.before(startDate)) {
            if(toast) {
                toastShort(R.string.error_end_date_is_before_start);
            }
            fields_flags &= ~FIELD_END;
        }

        // Passing needs fields_flags to contain 1, 2, 8 and 16, a total of 27. With a name and
        // description typed but no date chosen, the value is 3 and the result is false.
        return (
                (fields_flags & FIELD_NAME) != 0
                        && (fields_flags & FIELD_DESCRIPTION) != 0
                        && (fields_flags & FIELD_START) != 0
                        && (fields_flags & FIELD_END) != 0);
    }

    private void uploadPhotoToCloudAndCreateNewChallenge() {
        // The photo's media path becomes the Uri path, which is what the upload parameter is built
        // from.
        final Uri uri = new Uri.Builder().path(mGalleryPhoto.getMediaUri()).build();

        // The dialog is closed by cloudUploadObserver on both success and error, and
        // createNewChallengeObserver closes it again later.
        showProgressDialog(R.string.photo_uploading);
        final CloudUploadParam param = new CloudUploadParam(CloudUploadParam.PresetType.LOGGING, uri);
        final Observable<String> uploadObservable = mCloudinaryUploader.getCloudUploadObservable(param);
        // The subscription is registered with the fragment, and the observer receives the uploaded
        // photo's URL.
        createAndAddSubscription(uploadObservable, cloudUploadObserver);
    }

    private final Observer<String> cloudUploadObserver = new Observer<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            hideProgressDialog();
            // A missing local file gets its own message; any other upload failure gets the generic
            // upload error.
            if(e instanceof FileNotFoundException) {
                ErrorUtil.handleError(getContext(), e, R.string.save_image_error_file_not_found);
            } else {
                ErrorUtil.handleError(getContext(), e, R.string.error_uploading_image);
            }
        }

        @Override
        public void onNext(String returnUrl) {
            hideProgressDialog();
            // The challenge is created only when ActivityUtil.isFinishing reports false for the
            // current activity, so a closing screen starts no request.
            if(!ActivityUtil.isFinishing(getActivity())) {
                createNewChallenge(returnUrl);
            }
        }
    };

    // Create a new challenge based on the values.
    protected void createNewChallenge(String photoUrl) {
        // Gather values to be used for the challenge.
        String type = null;
        // The type stays null when neither radio button is checked, and validateFields does not
        // look at the radio group.
        int buttonSelected = mChallengesRadioGroup.getCheckedRadioButtonId();
        switch(buttonSelected) {
            case R.id.steps_challenge_button:
                type = "steps";
                break;
            case R.id.photo_challenge_button:
                type = "photo";
                break;
            default: break;
        }
        // Trimmed values are sent, and the flags count trimmed length, so whitespace-only text
        // does not pass validation.
        String name = mChallengeNameEditText.getText().toString().trim();
        String description = mDescriptionEditText.getText().toString().trim();
        // The dates are read from the same listeners that validateFields compared a moment before.
        Date startDate = dateSelectionView.getStartDateListener().getCalendar().getTime();
        Date endDate = dateSelectionView.getEndDateListener().getCalendar().getTime();

        // Call API and start request.
        final Challenge.RequestParam param = new Challenge.RequestParam(name, description, type, startDate, endDate,
                getCurrentUserId(), getCompanyId(), photoUrl);
        // photoUrl is null when no photo was chosen, and the result is handled by
        // createNewChallengeObserver.
        bindObservable(mChallengesRefreshable.createChallenge(param),
                createNewChallengeObserver);
    }

    protected void openNextScreen() {
        // mChallenge is set only by a successful create, so before that nothing is posted.
        if(mChallenge != null) {
            if (isGodMode()) {
                EventBus.getDefault().post(new ActionObject("STEP_ADD_PRIZES", mChallenge));
            } else {
                EventBus.getDefault().post(new ActionObject("STEP_INVITE_GROUPS", mChallenge));
            }
        }
    }

    /**
     * onNext stores the challenge before calling openNextScreen, because openNextScreen reads
     * mChallenge.
     */
    private Observer<Challenge> createNewChallengeObserver = new Observer<Challenge>() {
        @Override public void onCompleted() {
            hideProgressDialog();
        }

        @Override public void onError(Throwable e) {
            hideProgressDialog();
            ErrorUtil.handleError(getActivity(), e, R.string.challenges_error_create_challenge);
        }

        @Override public void onNext(Challenge challenge) {
            mChallenge = challenge;
            hideProgressDialog();
            toastShort(R.string.challenges_success_created);

            openNextScreen();
        }
    };

    /**
     * mChallenge must already be set, since its id is read when a group exists. Only the current
     * group's id is sent, as a one-element list. Without a group, the flow goes straight to
     * postChallengeAndFinish.
     */
    protected void inviteGroupUsers() {
        // If a group is selected, invite all users from the current group
        if(mGroup != null) {
            showProgressIndicator();
            createAndAddSubscription(mChallengesRefreshable.sendInvitationToChallenge(mChallenge.id, Arrays.asList(mGroup.id))
                    , new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressBarIndicator();
                            ErrorUtil.handleError(getActivity(), e, R.string.error_invite_users);
                        }

                        @Override
                        public void onNext(Void theVoid) {
                            hideProgressBarIndicator();
                            // The flow finishes only after a successful invite; on error the
                            // screen stays open with an error shown.
                            postChallengeAndFinish();
                        }
                    });
        } else {
            postChallengeAndFinish();
        }
    }

    /**
     * The name and category strings below identify this screen when it is tracked.
     */
    @Override protected String getTrackedFragmentName() {
        return "Create Challenge";
    }

    @Override protected String getTrackedFragmentCategory() {
        return "Challenges";
    }

    @OnClick(R.id.steps_challenge_learn_more)
    public void onStepsChallengeLearnMore() {
        // The learn-more screens are opened by whoever handles these EventBus actions, not by this
        // fragment.
        EventBus.getDefault().post(new ActionObject("LEARN_MORE_STEPS_CHALLENGE"));
    }

    @OnClick(R.id.photo_challenge_learn_more)
    public void onPhotoChallengeLearnMore() {
        EventBus.getDefault().post(new ActionObject("LEARN_MORE_PHOTO_CHALLENGE"));
    }

    @Override
    public void onDateChanged(Calendar startDate, Calendar endDate) {
        // Any change marks both dates as chosen. The validation that follows clears FIELD_END
        // again if the end date is before the start date.
        this.fields_flags |= FIELD_START;
        this.fields_flags |= FIELD_END;

        mCreateChallengeButton.setState(validateFields(false));
    }


    /**
     * Returns null for both dates; this fragment reads its dates from dateSelectionView instead.
     */
    @Override
    public Calendar getStartDate() {
        return null;
    }

    @Override
    public Calendar getEndDate() {
        return null;
    }

    @Override
    public void afterTextChanged(EditText editText, int length) {
        // The passed length is replaced by the trimmed length, so a name of only spaces counts as
        // 0 and clears FIELD_NAME.
        length = editText.getText().toString().trim().length();
        if(editText.getId() == R.id.challenge_name_edit_text) {
            if(length != 0)
                fields_flags |= FIELD_NAME;
            else
                fields_flags &= ~FIELD_NAME;
        }

        if(editText.getId() == R.id.description_edit_text) {
            if(length != 0)
                fields_flags |= FIELD_DESCRIPTION;
            else
                fields_flags &= ~FIELD_DESCRIPTION;
        }

        // Re-validating after each edit keeps the button state in step with the flags, without
        // showing a toast.
        mCreateChallengeButton.setState(validateFields(false));
    }
}
