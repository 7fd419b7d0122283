/*
 * Shows and edits the signed-in user's profile: avatar, first and last name, email, height and
 * birthday. createSubscriptions subscribes retrieveUserProfileObserver to the cached current-user
 * refreshable. Each profile it emits is stored in mUserProfile, copied into a TemporaryUser that
 * collects edits, and written to the views by populateViews. The height drop-down, birthday picker
 * and avatar upload write into the TemporaryUser; saveUser copies it, plus the name fields read at
 * that moment, into mUserProfile and sends a patch whose result updates the cache and redraws.
 * Changing the avatar runs through a permission check, the image chooser, an optional
 * storage-permission request, and an upload whose returned URL triggers saveUser.
 */
package com.belneno.android.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Bank;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.adapter.ImageSourceAdapter;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.ui.fragment.home.events.callbacks.DateListener;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.FontUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.NumberUtils;
import com.belneno.android.util.PickImageUtils;
import com.belneno.android.util.ViewUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ProfileFragment extends SmoothProgressBarFragment implements EasyPermissions.PermissionCallbacks {

    @InjectView(R.id.profile_image)
    ImageView profileImageView;
    @InjectView(R.id.first_name_edit_text)
    EditText firstNameEditText;
    @InjectView(R.id.last_name_edit_text)
    EditText lastNameEditText;
    @InjectView(R.id.email_edit_text)
    EditText emailEditText;
    @InjectView(R.id.height_edit_text)
    AutoCompleteTextView heightEditText;
    @InjectView(R.id.birthday_edit_text)
    EditText birthdayEditText;
    @InjectView(R.id.points_text_view)
    TextView pointsTextView;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @Inject
    Picasso mPicasso;

    @Inject
    CloudinaryUploader mCloudinaryUploader;


    public static final String FRAGMENT_TAG = "ProfileFragment";
    /**
     * Height values are the range passed to inchesToFeetAndInches: MIN_HEIGHT is included and
     * MAX_HEIGHT excluded, giving 100 drop-down entries from 20 to 119.
     */
    private final int MIN_HEIGHT = 20;
    private final int MAX_HEIGHT = 120;

    private V3UserProfile mUserProfile;
    private DateListener birthdayDateListener = new DateListener();
    /**
     * Null until the first profile arrives; saveUser does nothing while it or mUserProfile is
     * null.
     */
    private TemporaryUser mTemporaryUser;

    private Observer<V3UserProfile> retrieveUserProfileObserver = new Observer<V3UserProfile>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();

            ErrorUtil.handleError(getActivity(), e, R.string.error_event_loading_profile);
        }

        @Override
        public void onNext(V3UserProfile userProfile) {
            // Every emission replaces both the profile and the edit buffer, so edits not yet saved
            // are lost when a new profile arrives.
            mUserProfile = userProfile;
            mTemporaryUser = new TemporaryUser(mUserProfile);
            populateViews();
        }
    };

    private Observer<Bank> retrieveBankObserver = new Observer<Bank>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Bank bank) {
            pointsTextView.setText("Points: " + bank.balance);
        }
    };

    private Observer<V3UserProfile> refreshUserProfileObserver = new Observer<V3UserProfile>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();

            ErrorUtil.handleError(getActivity(), e, R.string.error_event_loading_profile);
        }

        @Override
        public void onNext(V3UserProfile userProfile) {
            // populateViews redraws from mUserProfile, which is the object that was patched; the
            // profile returned here only goes into the cache and is not assigned to mUserProfile.
            mCurrentUserRefreshable.updateUserProfile(userProfile);
            populateViews();
        }
    };

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance(){
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Users Profile";
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.settings_profile);
    }

    private void populateViews() {
        getActivity().getIntent();

        setupAvatarSection();
        setupFirstNameSection();
        setupLastNameSection();
        setupEmailSection();
        setupBirthdaySection();
        setupHightSection();
    }

    private void setupAvatarSection() {
        int bgColor = ColorUtils.getColor(R.color.profile_image_text_bg);

        // ImageUtil gets Picasso, the display name, the background colour and the avatar URL, and
        // loads the resulting image into profileImageView.
        ImageUtil.putProfileSignImageIntoImageView(mPicasso, mUserProfile.name, bgColor,
                mUserProfile.avatarUrl, profileImageView);
    }

    private void setupFirstNameSection() {
        firstNameEditText.setText(mUserProfile.firstName);
    }

    private void setupLastNameSection() {
        lastNameEditText.setText(mUserProfile.lastName);
    }

    private void setupEmailSection() {
        emailEditText.setText(mUserProfile.email);
    }

    private void setupHightSection() {
        // The current value uses the same formatter as the HeightItem labels, so the text shown
        // matches one of the drop-down entries when the height is in range.
        String currentHeight = NumberUtils.inchesToFeetAndInches(mUserProfile.height);
        heightEditText.setText(currentHeight);

        final List<HeightItem> heightItems = heightItems();

        ArrayAdapter<HeightItem> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, heightItems);
        // TYPE_NULL stops typing into the field, so a value can only come from the drop-down
        // opened by the touch listener below.
        heightEditText.setInputType(InputType.TYPE_NULL);
        heightEditText.setAdapter(adapter);
        heightEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in the list the adapter was built from.
                HeightItem item = heightItems.get(position);
                // Only the edit buffer changes here; the height reaches the server when saveUser
                // runs.
                mTemporaryUser.height = item.height;
            }
        });
        heightEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                // Only ACTION_UP opens the drop-down, and returning true consumes that event;
                // other touch actions fall through to the view's default handling.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    ViewUtil.hideKeyboard(heightEditText);
                    heightEditText.showDropDown();
                    result = true;
                }
                return result;
            }
        });
    }

    private void setupBirthdaySection() {
        setBirthDate(mUserProfile.birthDate);

        birthdayEditText.setInputType(InputType.TYPE_NULL);
        // Seeding the listener with the stored date makes the picker open on the user's current
        // birthday.
        birthdayDateListener.setDate(mUserProfile.birthDate);

        birthdayDateListener.setOnTimeDateChangedListener(new DateListener.OnTimeDateChangedListener() {
            @Override
            public void onTimeDateChanged(Calendar calendar) {
                // The picked date goes into the edit buffer and the field text; mUserProfile keeps
                // the old date until saveUser.
                mTemporaryUser.birthDate = calendar.getTime();

                setBirthDate(mTemporaryUser.birthDate);
            }
        });

        birthdayEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                if(event.getAction() == MotionEvent.ACTION_UP){
                    onBirthdayClick();
                    result = true;
                }
                return result;
            }
        });
    }

    private void setBirthDate(Date date) {
        // With an English default locale, a date of 5 March 1990 is shown as "March, 05 1990".
        String birthDate = DateUtil.dateToString("MMMM, dd yyyy", date);
        birthdayEditText.setText(birthDate);
    }

    private List<HeightItem> heightItems() {
        List<HeightItem> heightItems = new ArrayList<HeightItem>();

        // Runs for i = 20, 21, …, 119, so the first entry is item 0 with height 20.
        for(int i = MIN_HEIGHT; i < MAX_HEIGHT; i ++) {
            heightItems.add(new HeightItem(i));
        }

        return heightItems;
    }

    public void onBirthdayClick() {
        // The picker starts at the listener's current calendar and reports the choice back to that
        // same listener, which then fires onTimeDateChanged.
        final Calendar c = birthdayDateListener.getCalendar();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                birthdayDateListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // Only the profile subscription is created at this point.
        Subscription usersProfileSubscription = createAndAddSubscription(mCurrentUserRefreshable, retrieveUserProfileObserver);

        return Arrays.asList(usersProfileSubscription);
    }

    private void saveUser() {
        if (mUserProfile == null || mTemporaryUser == null) {
            return;
        }

        // The names are read from the edit texts at save time through TemporaryUser's getters;
        // height, birth date and avatar come from the buffer fields set by the listeners and the
        // upload. Email is not among the copied fields.
        mUserProfile.firstName = mTemporaryUser.firstName();
        mUserProfile.lastName = mTemporaryUser.lastName();
        mUserProfile.avatarUrl = mTemporaryUser.avatarUrl;
        mUserProfile.height = mTemporaryUser.height();
        mUserProfile.birthDate = mTemporaryUser.birthDate();

        // The patch result goes to refreshUserProfileObserver, which stores it in the cache and
        // redraws the views.
        createAndAddSubscription(mCurrentUserRefreshable.patchUserProfile(mUserProfile), refreshUserProfileObserver);
    }

    private void refreshUser() {
        // The cached profile is cleared before subscribing again, and the next emission replaces
        // mUserProfile and discards unsaved edits in mTemporaryUser.
        mCurrentUserRefreshable.clearUserProfile();
        createAndAddSubscription(mCurrentUserRefreshable, retrieveUserProfileObserver);
    }

    @OnClick(R.id.avatar_container)
    public void onAvatarClick() {
        Activity activity = getActivity();
        if(!isFinishing(activity)) {
            // With all photo-capture permissions held the chooser opens at once; otherwise the
            // request's result comes back through onPermissionsGranted with
            // REQUEST_CAMERA_PERMISSIONS.
            if (EasyPermissions.hasPermissions(getContext(), Constants.PHOTO_CAPTURE_PERMISSIONS)) {
                changePhoto();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.photo_and_storage_perm_request), Constants.ActivityResultRequest.REQUEST_CAMERA_PERMISSIONS, Constants.PHOTO_CAPTURE_PERMISSIONS);
            }
        }
    }

    private void changePhoto() {
        Intent openGalleryIntent = PickImageUtils.getPickImageChooserIntent(getContext(), ImageSourceAdapter.ImageSourceType.Gallery);
        // The chosen image returns through onActivityResult with request code PICK_IMAGE.
        startActivityForResult(openGalleryIntent, Constants.ActivityResultRequest.PICK_IMAGE);
    }

    /**
     * Holds a picked image while the storage permission is requested, then the image being
     * uploaded; onSaveImageError logs it on failure.
     */
    private Uri mSelectedImageUri;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A picked image waiting on storage permission is uploaded as soon as the first grant
        // result is positive; any other result is passed to EasyPermissions, which calls
        // onPermissionsGranted or onPermissionsDenied.
        if(mSelectedImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            onPickImageOk(mSelectedImageUri);
        } else {
            Activity activity = getActivity();
            if(!isFinishing(activity)) {
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Activity activity = getActivity();
        // The chooser opens only when the number of granted permissions equals the length of
        // PHOTO_CAPTURE_PERMISSIONS, meaning every requested permission was granted.
        if(!isFinishing(activity) && requestCode == Constants.ActivityResultRequest.REQUEST_CAMERA_PERMISSIONS && list != null && list.size() == Constants.PHOTO_CAPTURE_PERMISSIONS.length) {
            changePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.ActivityResultRequest.PICK_IMAGE) {
                Uri selectedImageUri = PickImageUtils.getPickImageResultUri(getContext(), result);
                if(selectedImageUri != null && selectedImageUri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                    selectedImageUri = PickImageUtils.getRealPathFromUri(getContext(), selectedImageUri);
                }
                if (selectedImageUri != null && !selectedImageUri.toString().startsWith("file://")) {
                    selectedImageUri = Uri.parse("file://" + selectedImageUri.toString());
                }
                boolean requirePermissions = false;
                // On API 23 and later without READ_EXTERNAL_STORAGE, a URI that needs the
                // permission is stored in mSelectedImageUri and the request is sent with code 0;
                // the upload then continues in onRequestPermissionsResult instead of here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if(PickImageUtils.isUriRequiresPermissions(getContext(), selectedImageUri)){
                        requirePermissions = true;
                        mSelectedImageUri = selectedImageUri;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }
                if(!requirePermissions) {
                    onPickImageOk(selectedImageUri);
                }
            }
        }
    }

    private void onPickImageOk(Uri uri) {
        Context context = getContext();
        // With no context the fragment is detached, and the upload is skipped.
        if(context != null) {
            mSelectedImageUri = uri;
            cloudUpload(CloudUploadParam.PresetType.PROFILE_PICTURE, mSelectedImageUri);
        }
    }

    private void cloudUpload(CloudUploadParam.PresetType presetType, Uri uriToUpload){
        CloudUploadParam params = new CloudUploadParam(presetType, uriToUpload);
        // The observable emits the uploaded image's URL, which mCloudUploadObserver receives.
        Observable<String> finalCloudUploadObservable = mCloudinaryUploader.getCloudUploadObservable(params);
        createAndAddSubscription(finalCloudUploadObservable, mCloudUploadObserver);
    }


    private final Observer<String> mCloudUploadObserver = new Observer<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            onSaveImageError(e);
        }

        @Override
        public void onNext(String imageUrl) {
            Activity activity = getActivity();
            // If the fragment is no longer visible or its activity is finishing, the URL is
            // dropped and the temporary images are left in place.
            if (!isVisible() || isFinishing(activity)) {
                return;
            }

            // An empty URL skips the save, but the temporary images are still deleted.
            if (!TextUtils.isEmpty(imageUrl)) {
                mTemporaryUser.avatarUrl = imageUrl;
                saveUser();
            }
            ImageUtil.deleteTemporaryImages(getContext());
        }
    };

    private void onSaveImageError(Throwable e) {
        // A missing file gets its own message; any other error also records the image URI in the
        // Crashlytics log before the generic message is shown.
        if(e instanceof FileNotFoundException) {
            ErrorUtil.handleError(getActivity(), e, R.string.save_image_error_file_not_found);
        } else {
            if(mSelectedImageUri != null) {
                Crashlytics.log("Error uploading image: " + mSelectedImageUri.toString());
            }
            ErrorUtil.handleError(getActivity(), e, R.string.save_image_error);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.user_profile_menu, menu);

        MenuItem saveItem         = menu.findItem(R.id.menu_action_save);
        MenuItem refreshItem         = menu.findItem(R.id.menu_action_refresh);

        String stringForSvg = getString(R.string.svg_icon_checked);

        // Both menu icons are drawn in white from string resources, with sizes 20 and 25.
        Drawable svgDrawable = FontUtil.drawableFromBitmap(getContext(), stringForSvg, Color.WHITE, 20.0F);
        saveItem.setIcon(svgDrawable);
        stringForSvg = getString(R.string.svg_icon_reload);
        svgDrawable = FontUtil.drawableFromBitmap(getContext(), stringForSvg, Color.WHITE, 25.0F);
        refreshItem.setIcon(svgDrawable);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save and refresh are handled here and report true; any other item goes to the parent
        // class, whose answer is returned.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_action_save:
                saveUser();
                break;
            case R.id.menu_action_refresh:
                refreshUser();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }

    /**
     * Edit buffer between loads and saves. It starts as a copy of the loaded profile and is filled
     * by the height, birthday and avatar handlers.
     */
    private class TemporaryUser {
        String firstName;
        String lastName;
        int height;
        Date birthDate;
        String avatarUrl;

        public TemporaryUser(V3UserProfile userProfile) {
            this.firstName = userProfile.firstName;
            this.lastName = userProfile.lastName;
            this.height = userProfile.height;
            this.birthDate = userProfile.birthDate;
            this.avatarUrl = userProfile.avatarUrl;
        }

        public String firstName() {
            // Each call re-reads the edit text and overwrites the stored value, so the
            // constructor's name values only last until the first save.
            firstName = firstNameEditText.getText().toString();
            return firstName;
        }

        public String lastName() {
            lastName = lastNameEditText.getText().toString();
            return lastName;
        }

        public int height() {
            return height;
        }

        public Date birthDate() {
            return birthDate;
        }
    }

    /**
     * The drop-down entry for one height value; ArrayAdapter displays it through toString, which
     * returns the formatted label.
     */
    private class HeightItem {
        int height;
        String inches;

        public HeightItem(int height) {
            this.height = height;
            this.inches = NumberUtils.inchesToFeetAndInches(height);
        }

        @Override
        public String toString() {
            return this.inches;
        }
    }
}
