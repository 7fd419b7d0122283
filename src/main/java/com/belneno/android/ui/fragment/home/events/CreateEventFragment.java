/*
 * Shows a form for scheduling a new event or editing an existing one, chosen by the action string
 * in the fragment's arguments. Text watchers and the date listener keep a bit mask of which
 * required fields are filled, and validateFields reads that mask to set the submit button's state.
 * On submit, refreshEventParam builds an EventParam from the views. If a new photo is pending, it
 * is uploaded first and the returned URL is written into the param before create or update runs.
 * The image flow runs from a source dialog, through an EventBus event, to an activity result, an
 * optional permission request and then a Picasso preview. A saved event is tagged "current" and
 * posted on the EventBus as an INVITE_GROUPS action.
 */
package com.belneno.android.ui.fragment.home.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.model.Groups;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.module.base.ForActivity;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.params.EventParam;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.EventRefreshable;
import com.belneno.android.ui.adapter.ImageSourceAdapter;
import com.belneno.android.ui.adapter.goal.TimeZoneAdapter;
import com.belneno.android.ui.dialog.ImageSourceDialog;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.ui.fragment.home.models.ActionObject;
import com.belneno.android.ui.widget.DateSelectionView;
import com.belneno.android.ui.widget.event.AddPhotoView;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.Constants;
import com.belneno.android.util.EditTextTextWatcher;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.PickImageUtils;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.anim.AnimationFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class CreateEventFragment extends SmoothProgressBarFragment
        implements EditTextTextWatcher.AfterTextChangedListener, AddPhotoView.OnAddPhotoClickListener,
        DateSelectionView.ChangeDateListener {

    private static final String TAG = CreateEventFragment.class.getSimpleName();

    public static final String ARG_EVENT = "EVENT";
    public static final String KEY_ACTION = "ACTION";

    /**
     * Each form field owns one bit. Submitting needs NAME|DESCRIPTION|LOCATION|START|END =
     * 1+2+4+8+16 = 31, and the two photo bits only steer the upload and picture-URL logic.
     */
    public static final int FIELD_NAME = 1;
    public static final int FIELD_DESCRIPTION = 1 << 1;
    public static final int FIELD_LOCATION = 1 << 2;
    public static final int FIELD_START = 1 << 3;
    public static final int FIELD_END = 1 << 4;
    public static final int FIELD_PHOTO_SET = 1 << 5;
    public static final int FIELD_PHOTO_UPDATED = 1 << 6;

    /**
     * The mask starts at 0, so the form is invalid until all three text fields hold non-blank text
     * and a date change has set START and END.
     */
    private int fields_flags;

    @InjectView(R.id.page_title_text_view)
    TypefaceTextView pageTitleTextView;

    @InjectView(R.id.name_edit_text)
    EditText nameEditText;

    @InjectView(R.id.location_edit_text)
    EditText locationEditText;

    @InjectView(R.id.time_zones_spinner)
    Spinner timezoneSpinner;

    @InjectView(R.id.description_edit_text)
    EditText descriptionEditText;

    @InjectView(R.id.create_event_button)
    EventStateButton createEventButton;

    @InjectView(R.id.event_date_selection_view)
    DateSelectionView dateSelectionView;

    @InjectView(R.id.add_photo_view)
    AddPhotoView addPhotoView;

    @InjectView(R.id.event_create_scrollview)
    ScrollView scrollView;

    @InjectView(R.id.points_input)
    View pointsLayout;

    @InjectView(R.id.points_edit_text)
    EditText pointsEditTextView;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    EventRefreshable mEventRefreshable;

    @Inject
    CloudinaryUploader mCloudinaryUploader;

    @ForActivity
    @Inject
    Context mContext;

    @Inject
    Picasso mPicasso;

    /**
     * A new param is built on each submit. onSaveImageOk later writes the uploaded URL into this
     * same instance, so refreshEventParam must run before cloudUpload.
     */
    private EventParam mParam;

    private String mAction;

    private TimeZoneAdapter timeZoneAdapter;

    /**
     * Holds the picked image. It is kept while a storage permission request is pending, and it is
     * cleared when the photo is deleted or Picasso fails to load it.
     */
    private Uri mSelectedImageUri;

    private File mPhotoFile;

    private Event mEvent;

    /**
     * Set from the current-user subscription. The incentive is read from the points field only
     * while this is true.
     */
    private boolean mIsGodMode;

    /**
     * The action is stored with putSerializable but read back with getString, which returns it
     * because the value is a String.
     */
    public static CreateEventFragment newInstance(@Action String action, Groups.Group group) {
        CreateEventFragment fragment = new CreateEventFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ACTION, action);
        args.putParcelable("Group", Parcels.wrap(group));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for editing: onCreate unwraps this event only when the action is "UPDATE_EVENT".
     */
    public static CreateEventFragment newInstance(@Action String action, Event event) {
        CreateEventFragment fragment = new CreateEventFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ACTION, action);
        args.putParcelable(ARG_EVENT, Parcels.wrap(event));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Create Event";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Events";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle fragmentBundle = getArguments();
        if (fragmentBundle != null && fragmentBundle.containsKey(KEY_ACTION)) {
            mAction = fragmentBundle.getString(KEY_ACTION);
            // Later code such as onViewCreated and updateTitle dereferences mAction, so the
            // arguments must always carry a non-empty action.
            if (TextUtils.isEmpty(mAction)) return;
            switch (mAction) {
                case "UPDATE_EVENT":
                    // mEvent is set only here on entry. setEventDetails, getStartDate, getEndDate
                    // and updateEvent all need it in update mode.
                    if (fragmentBundle.containsKey(ARG_EVENT))
                        mEvent = Parcels.unwrap(fragmentBundle.getParcelable(ARG_EVENT));
                    break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_create, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fields are injected here only if nothing filled them earlier. The cast requires the host
        // activity to be a DaggerActivity.
        if (mPicasso == null) {
            Activity activity = getActivity();
            if (activity != null) {
                ((DaggerActivity) activity).inject(this);
            }
        }

        // Registration lets this fragment receive the image-source choice posted on the default
        // bus. onDestroy undoes it.
        EventBus.getDefault().register(this);

        addPhotoView.setOnAddPhotoClickListener(this);

        // The watchers are attached before setEventDetails runs, so text filled in for an existing
        // event also passes through them.
        setupListeners();

        // This sets the create labels first, and the update branch below replaces them, so this
        // call must stay before that branch.
        initCreateButton();

        dateSelectionView.setChangeDateListener(this);

        timeZoneAdapter = new TimeZoneAdapter(getContext());

        timezoneSpinner.setAdapter(timeZoneAdapter);

        updateTitle();

        if (mAction.equalsIgnoreCase("UPDATE_EVENT")) {
            createEventButton.setText(R.string.events_create_update_event, R.string.events_create_form_event);
            setEventDetails(mEvent);
        } else {
            // A new event defaults the spinner to the device's current time zone position, as the
            // adapter reports it.
            int currentTimeZonePosition = timeZoneAdapter.getCurrentTimeZonePosition();
            timezoneSpinner.setSelection(currentTimeZonePosition);
        }
    }

    private void updateTitle() {
        int titleText;
        switch (mAction) {
            case "UPDATE_EVENT":
                titleText = R.string.events_update_event;
                break;

            // default is placed above the SCHEDULE_EVENT label, so any unrecognised action falls
            // through to the schedule title.
            default:
            case "SCHEDULE_EVENT":
                titleText = R.string.events_schedule_event;
                break;
        }

        pageTitleTextView.setText(titleText);
    }

    private void setEventDetails(Event event) {
        nameEditText.setText(event.title);

        locationEditText.setText(event.location);

        int position = timeZoneAdapter.getTimeZonePosition(event.timeZone);
        timezoneSpinner.setSelection(position);

        descriptionEditText.setText(event.description);

        // The incentive is shown even when the points layout is hidden. It is only read back in
        // god mode.
        pointsEditTextView.setText(String.valueOf(event.incentive));

        dateSelectionView.getStartDateListener().setDate(event.startTime);
        dateSelectionView.getEndDateListener().setDate(event.endTime);

        if (!TextUtils.isEmpty(event.pictureUrl)) {
            // An existing picture goes through the normal preview path. That path sets PHOTO_SET
            // but not PHOTO_UPDATED, so an unchanged picture keeps its old URL on update.
            onPickImageOk(Uri.parse(event.pictureUrl));
        }
    }

    private void initCreateButton() {
        createEventButton.setText(R.string.events_create_create_event, R.string.events_create_form_new_event);
        // The button starts inactive, but clicks are still handled. An invalid form then shows the
        // date message, if any, and shakes the button, and an unknown action does nothing.
        createEventButton.setActive(false);
        createEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields(true)) {
                    switch (mAction) {
                        case "SCHEDULE_EVENT":
                            createNewEvent();
                            break;
                        case "UPDATE_EVENT":
                            updateEvent(mEvent);
                            break;
                    }
                } else {
                    AnimationFactory.shakeAnimation(createEventButton);
                }
            }
        });
    }

    /**
     * Verifies if all fields has passed validation
     *
     * @param showMessage if TRUE, a message will be shown if the dates are not valid, otherwise no message will be shown
     * @return TRUE all fields are validate, FALSE otherwise
     */
    private boolean validateFields(boolean showMessage) {

        Calendar start = dateSelectionView.getStartDateListener().getCalendar();
        Calendar end = dateSelectionView.getEndDateListener().getCalendar();

        // before() is strict, so equal start and end times pass. For example, start 10:00 and end
        // 09:00 clear FIELD_END, and the form stays invalid until the next date change sets it
        // again.
        if (end.before(start)) {
            if (showMessage) toastShort(R.string.error_end_date_is_before_start);
            fields_flags &= ~FIELD_END;
        }

        // Only the five required bits are checked. A missing photo never blocks submission.
        return (fields_flags & FIELD_NAME) != 0 && (fields_flags & FIELD_LOCATION) != 0 &&
                (fields_flags & FIELD_DESCRIPTION) != 0 && (fields_flags & FIELD_START) != 0 &&
                (fields_flags & FIELD_END) != 0;
    }

    private void createNewEvent() {

        showProgressDialog(R.string.events_creating_event);

        refreshEventParam();

        // With a photo, the create call is deferred to onSaveImageOk, which runs once the upload
        // returns a URL.
        if (((fields_flags & FIELD_PHOTO_SET) != 0) && mSelectedImageUri != null) {
            cloudUpload(CloudUploadParam.PresetType.EVENT_BACKGROUND, mSelectedImageUri);
        } else {
            bindObservable(mEventRefreshable.createNewEventObservable(mParam)
                    .map(mTagAsCurrent), onEventObserver);
        }
    }

    private void updateEvent(Event event) {
        showProgressDialog(R.string.events_updating_event);

        refreshEventParam();

        // An upload happens only when a new image was picked after onAddPhotoClick. Otherwise, if
        // a photo is set but unchanged, the existing URL is kept, and in every other case, such as
        // after onDeletePhotoClick, the URL is sent as "".
        if ((fields_flags & FIELD_PHOTO_SET) != 0 && (fields_flags & FIELD_PHOTO_UPDATED) != 0
                && mSelectedImageUri != null) {
            cloudUpload(CloudUploadParam.PresetType.EVENT_BACKGROUND, mSelectedImageUri);
        } else {
            if ((fields_flags & FIELD_PHOTO_SET) != 0 && (fields_flags & FIELD_PHOTO_UPDATED) == 0)
                mParam.setPictureUrl(event.pictureUrl);
            else
                mParam.setPictureUrl("");

            bindObservable(mEventRefreshable.updateEventObservable(event.id, mParam)
                    .map(mTagAsCurrent), onEventObserver);
        }
    }

    private void refreshEventParam() {
        mParam = new EventParam();

        // Text values are trimmed, matching afterTextChanged, which counts only non-blank text as
        // filled.
        mParam.setEventName(nameEditText.getText().toString().trim());

        mParam.setEventLocation(locationEditText.getText().toString().trim());

        int pos = timezoneSpinner.getSelectedItemPosition();

        mParam.setTimeZone(timeZoneAdapter.getTimeZoneCode(pos));

        mParam.setEventDescription(descriptionEditText.getText().toString().trim());

        mParam.setStartDate(dateSelectionView.getStartDateListener().getCalendar().getTime());

        mParam.setEndDate(dateSelectionView.getEndDateListener().getCalendar().getTime());

        if (mIsGodMode) {
            String sPoints = pointsEditTextView.getText().toString().trim();

            // A blank points field sends 0. Text that is not a whole number makes Long.parseLong
            // throw NumberFormatException.
            long points = TextUtils.isEmpty(sPoints) ? 0 : Long.parseLong(sPoints);

            mParam.setIncentive(points);
        }
    }

    private void setupListeners() {
        EditTextTextWatcher nameTextWatcher = new EditTextTextWatcher(nameEditText);
        nameTextWatcher.setAfterTextChangedListener(this);

        EditTextTextWatcher locationTextWatcher = new EditTextTextWatcher(locationEditText);
        locationTextWatcher.setAfterTextChangedListener(this);

        EditTextTextWatcher descriptionTextWatcher = new EditTextTextWatcher(descriptionEditText);
        descriptionTextWatcher.setAfterTextChangedListener(this);

        nameEditText.addTextChangedListener(nameTextWatcher);
        locationEditText.addTextChangedListener(locationTextWatcher);
        descriptionEditText.addTextChangedListener(descriptionTextWatcher);
    }

    @Override
    public void onDateChanged(Calendar startCalendar, Calendar endCalendar) {
        // Any date change marks both dates as set. validateFields then re-checks their order and
        // may clear END again.
        fields_flags = fields_flags | FIELD_START;
        fields_flags = fields_flags | FIELD_END;
        createEventButton.setState(validateFields(false));
    }

    @Override
    public Calendar getStartDate() {
        // Returns null when scheduling, and a Calendar at the event's start when updating.
        Calendar startCalendar = null;
        if (mAction.equalsIgnoreCase("UPDATE_EVENT")) {
            startCalendar = Calendar.getInstance();
            startCalendar.setTime(mEvent.startTime);
        }
        return startCalendar;
    }

    @Override
    public Calendar getEndDate() {
        // Same as getStartDate, but for the event's end time.
        Calendar endCalendar = null;
        if (mAction.equalsIgnoreCase("UPDATE_EVENT")) {
            endCalendar = Calendar.getInstance();
            endCalendar.setTime(mEvent.endTime);
        }
        return endCalendar;
    }

    @Override
    public void afterTextChanged(EditText editText, int length) {
        // The incoming length is replaced by the trimmed length, so whitespace-only text counts as
        // empty. For example, "  " gives 0 and clears the field's bit.
        length = editText.getText().toString().trim().length();
        if (editText.getId() == R.id.name_edit_text) {
            if (length != 0)
                fields_flags = fields_flags | FIELD_NAME;
            else
                fields_flags = fields_flags & ~FIELD_NAME;
        }
        if (editText.getId() == R.id.description_edit_text)
            if (length != 0)
                fields_flags = fields_flags | FIELD_DESCRIPTION;
            else
                fields_flags = fields_flags & ~FIELD_DESCRIPTION;

        if (editText.getId() == R.id.location_edit_text)
            if (length != 0)
                fields_flags = fields_flags | FIELD_LOCATION;
            else
                fields_flags = fields_flags & ~FIELD_LOCATION;

        // The state is refreshed after every edit without showing a message, because the toast is
        // only wanted on an explicit submit.
        createEventButton.setState(validateFields(false));
    }

    @OnClick(R.id.close_button)
    public void btnCloseClicked() {
        Activity activity = getActivity();
        if (!isFinishing(activity))
            activity.finish();
    }

    @Override
    public void onAddPhotoClick() {
        // Both photo bits are set before any image is chosen. The submit paths also require
        // mSelectedImageUri, so a cancelled pick triggers no upload.
        fields_flags = fields_flags | FIELD_PHOTO_SET;
        fields_flags = fields_flags | FIELD_PHOTO_UPDATED;

        ImageSourceDialog.showDialog(getContext(), getChildFragmentManager(), ImageSourceDialog.SourceType.EVENT);
    }

    @Subscribe
    public void onImageSourceSelected(ImageSourceAdapter.ImageSourceType imageSourceType) {
        // Only Camera and Gallery start the picker; other source types are ignored.
        switch (imageSourceType) {
            case Camera:
            case Gallery:
                startActivityForResult(
                        PickImageUtils.getPickImageChooserIntent(getContext(), imageSourceType),
                        Constants.ActivityResultRequest.PICK_IMAGE);
                break;
        }
    }

    @Override
    public void onDeletePhotoClick() {
        // PHOTO_UPDATED stays set, so an update after a delete sends an empty picture URL.
        fields_flags = fields_flags & ~FIELD_PHOTO_SET;
        mSelectedImageUri = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked; the URI saved in onActivityResult is used. Only the
        // first result is read, because a single permission is requested.
        if (mSelectedImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPickImageOk(mSelectedImageUri);
        } else {
            Activity activity = getActivity();
            if (!isFinishing(activity))
                Toast.makeText(activity, R.string.permissions_not_granted, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.ActivityResultRequest.PICK_IMAGE) {
                Uri imageUri = PickImageUtils.getPickImageResultUri(getContext(), data);
                if (imageUri != null && imageUri.getScheme().compareTo("content") == 0) {
                    imageUri = PickImageUtils.getRealPathFromUri(getContext(), imageUri);
                }

                if (imageUri != null && !imageUri.toString().startsWith("file://")) {
                    imageUri = Uri.parse("file://" + imageUri.toString());
                }
                // On API >= 23 reading the picked image may require the external storage permission
                boolean requirePermissions = false;
                // The permission check applies only on API 23 and up, only when the permission is
                // not yet granted and only when the URI needs it. In that case the preview waits
                // for onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        getContext().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED &&
                        PickImageUtils.isUriRequiresPermissions(getContext(), imageUri)) {

                    // request permissions and handle the result in onRequestPermissionsResult()
                    requirePermissions = true;
                    mSelectedImageUri = imageUri;

                    final String[] permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
                    requestPermissions(permissions, 0);
                }

                if (!requirePermissions) {
                    onPickImageOk(imageUri);
                }
            }
        }
    }

    private void onPickImageOk(Uri resultUri) {
        mSelectedImageUri = resultUri;

        // The bit is set before loading, so the preview counts as set while loading. The Picasso
        // callback confirms it or clears it.
        fields_flags = fields_flags | FIELD_PHOTO_SET;

        addPhotoView.imageSetProcess();

        // Skipping Picasso's memory cache on both read and write makes a reused file path show its
        // current contents.
        mPicasso.load(resultUri).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(addPhotoView.getImageView(), new Callback() {
                    @Override
                    public void onSuccess() {
                        fields_flags = fields_flags | FIELD_PHOTO_SET;
                        addPhotoView.imageSetSuccess();
                    }

                    @Override
                    public void onError() {
                        // On a load failure the URI and the bit are both cleared, so a later
                        // submit won't try to upload this image.
                        fields_flags = fields_flags & ~FIELD_PHOTO_SET;
                        mSelectedImageUri = null;
                        addPhotoView.imageSetError();
                    }
                });
    }

    private void onSaveImageOk(String pictureUrl) {
        // mParam must still be the instance built by refreshEventParam before the upload began.
        mParam.setPictureUrl(pictureUrl);

        switch (mAction) {
            case "SCHEDULE_EVENT":
                bindObservable(mEventRefreshable.createNewEventObservable(mParam)
                        .map(mTagAsCurrent), onEventObserver);
                break;
            case "UPDATE_EVENT":
                bindObservable(mEventRefreshable.updateEventObservable(mEvent.id, mParam)
                        .map(mTagAsCurrent), onEventObserver);
                break;
        }

        ImageUtil.deleteTemporaryImages(mContext);
    }

    private void onSaveImageError(Throwable error) {
        hideProgressDialog();
        // A missing file gets its own message. Other failures log the image URI before showing the
        // generic save error.
        if (error instanceof FileNotFoundException) {
            ErrorUtil.handleError(getActivity(), error, R.string.save_image_error_file_not_found);
        } else {
            if (mSelectedImageUri != null)
                Crashlytics.log("Error uploading image: " + mSelectedImageUri.toString());
            ErrorUtil.handleError(getActivity(), error, R.string.save_image_error);
        }
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The god-mode subscription is the only one this screen creates.
        return Arrays.asList(isGodModeSubscription());
    }

    private Subscription isGodModeSubscription() {
        return createAndAddSubscription(mCurrentUserRefreshable.isGodMode(), new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean isGodMode) {
                // Each emission updates the flag and the points layout. onError is empty, so after
                // an error the flag keeps its last value.
                mIsGodMode = isGodMode;
                // show points layout if we have god mode active
                ViewUtil.setVisibility(pointsLayout, mIsGodMode);
            }
        });
    }

    private void cloudUpload(CloudUploadParam.PresetType presetType, Uri imageUri) {
        CloudUploadParam cloudUploadParam = new CloudUploadParam(presetType, imageUri);
        Observable<String> cloudUploadObservable = mCloudinaryUploader.getCloudUploadObservable(cloudUploadParam);
        // Upload results are delivered to cloudUploadObserver, which continues the save in
        // onSaveImageOk.
        createAndAddSubscription(cloudUploadObservable, cloudUploadObserver);
    }

    private final Observer<String> cloudUploadObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
            onSaveImageError(error);
        }

        @Override
        public void onNext(String photoStandardUrl) {
            Log.e(TAG, "onNext: " + photoStandardUrl);

            Activity activity = getActivity();

            // If the fragment is hidden or the activity is finishing, the uploaded URL is dropped
            // and no create or update call is made.
            if (!isVisible() || isFinishing(activity)) return;

            onSaveImageOk(photoStandardUrl);

            ImageUtil.deleteTemporaryImages(mContext);
        }
    };

    /**
     * Tags a saved event "current" before it reaches onEventObserver.
     */
    private final Func1<Event, Event> mTagAsCurrent = new Func1<Event, Event>() {
        @Override
        public Event call(Event event) {
            // The event is changed in place, and the same instance is returned.
            event.setFilterType("current");
            return event;
        }
    };

    /**
     * Shared by the create and update paths. Every terminal callback hides the progress dialog.
     */
    private Observer<Event> onEventObserver = new Observer<Event>() {
        @Override
        public void onCompleted() {
            hideProgressDialog();
        }

        @Override
        public void onError(Throwable error) {
            hideProgressDialog();
            ErrorUtil.handleError(getActivity(), error, R.string.error_processing_event);
        }

        @Override
        public void onNext(Event event) {
            // The server's copy replaces mEvent, so a later update in this session uses its id.
            mEvent = event;
            hideProgressDialog();

            handleEventResponse(event);
        }
    };

    private void handleEventResponse(Event event) {
        Activity activity = getActivity();
        // Nothing is shown or posted if the host activity is already finishing.
        if (isFinishing(activity)) return;

        switch (mAction) {
            case "SCHEDULE_EVENT":
                toastShort(R.string.events_success_created);
                break;
            case "UPDATE_EVENT":
                toastShort(R.string.events_success_updated);
                break;
        }

        inviteGroups(event);

    }

    /**
     * The saved event is posted on the default bus as an INVITE_GROUPS action. Because the method
     * is protected, subclasses can change the step that follows a save.
     */
    protected void inviteGroups(Event event) {
        EventBus.getDefault().post(new ActionObject("INVITE_GROUPS", event));
    }

    @Nullable
    private Groups.Group getGroup() {
        Bundle fragmentBundle = getArguments();
        // Returns the group passed to the group overload of newInstance, or null when the fragment
        // has no arguments.
        return fragmentBundle == null ? null : Parcels.unwrap(fragmentBundle.getParcelable("Group"));
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy, so no bus event reaches this fragment while
        // it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
