/*
 * Lets the user create a group from a name, a description, an optional photo chosen from the
 * device's DCIM images and, for admins only, a private flag. On confirm, a chosen photo is
 * uploaded first and its returned url is passed on; with no photo, the code goes straight on with
 * a null url. Group creation zips the current user id with the company id and passes both,
 * together with the form values, to the groups refreshable. The photo list loads on each resume
 * and is unsubscribed on pause. A created group with a non-zero id closes the host activity with
 * RESULT_OK.
 */
package com.belneno.android.ui.fragment.home.groups.create;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.model.GalleryPhoto;
import com.belneno.android.model.Groups;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.camera.PhotoLibraryAdapter;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.DataUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ViewUtil;

import java.io.FileNotFoundException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Fragment for creating a new group.
 */
public class CreateGroupFragment
        extends SmoothProgressBarFragment
        implements TextWatcher, RecyclerViewAdapter.OnItemClickListener {
    private static final int VIEW_LAYOUT = R.layout.fragment_group_create;
    private static final String TAG = CreateGroupFragment.class.getSimpleName();

    /**
     * Matches the horizontal LinearLayoutManager set on the photo list, so the photos scroll in a
     * single row.
     */
    private static final PhotoLibraryAdapter.Type PHOTO_LIBRARY_ADAPTER_TYPE = PhotoLibraryAdapter.Type.HORIZONTAL_SCROLL;

    @Inject
    protected GroupsCachedRefreshable mGroupsCachedRefreshable;
    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject
    CloudinaryUploader mCloudinaryUploader;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.name_edit_text)
    protected EditText mNameEditText;
    @InjectView(R.id.description_edit_text)
    protected EditText mDescriptionEditText;
    @InjectView(R.id.photo_recycler_view)
    protected RecyclerView mPhotoRecyclerView;
    @InjectView(R.id.private_group_switch_layout)
    RelativeLayout mPrivateGroupSwitchLayout;
    @InjectView(R.id.private_group_switch_button)
    protected SwitchCompat mPrivateGroupSwitchButton;
    @InjectView(R.id.confirm_button)
    protected EventButton mConfirmButton;

    private PhotoLibraryAdapter mPhotoAdapter;
    private GalleryPhoto mGalleryPhoto;

    private Subscription mRetrievePhotoSubscription;

    /**
     * Receives the uploaded photo's url. The progress dialog is hidden on both success and error,
     * and a FileNotFoundException gets its own message apart from other upload failures.
     */
    private final Observer<String> cloudUploadObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            hideProgressDialog();

            if (e instanceof FileNotFoundException) {
                ErrorUtil.handleError(
                        getContext(),
                        e,
                        R.string.save_image_error_file_not_found
                );
            } else {
                ErrorUtil.handleError(
                        getContext(),
                        e,
                        R.string.error_uploading_image
                );
            }
        }

        @Override
        public void onNext(String url) {
            hideProgressDialog();

            // The upload can finish after the user has left, so group creation only starts while
            // the host activity is still alive.
            if (!ActivityUtil.isFinishing(getActivity())) {
                makeActionWithGroup(url);
            }
        }
    };

    /**
     * Receives the result of group creation. When the id is zero, nothing is shown and the
     * activity stays open.
     */
    private Observer<Groups.Group> mCreateNewGroupObserver = new Observer<Groups.Group>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            ErrorUtil.handleError(
                    getActivity(),
                    throwable,
                    R.string.sleep_logging_error
            );
        }

        @Override
        public void onNext(Groups.Group newGroup) {
            // Only a group with an assigned id counts as created.
            if (newGroup.id != 0) {
                toastLong(R.string.groups_success_created);
                hideProgressBarIndicator();

                Activity activity = getActivity();
                if (!isFinishing(activity)) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
    };

    /**
     * Takes no arguments; every input comes from the form at the moment of confirming.
     */
    public static CreateGroupFragment newInstance() {
        CreateGroupFragment fragment = new CreateGroupFragment();

        return fragment;
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Add Group";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Group";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseBelnenoActivity, or this cast throws. Injection has to happen here,
        // before onViewCreated reads mCurrentUserRefreshable.
        BaseBelnenoActivity activity = (BaseBelnenoActivity) getActivity();
        activity.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(VIEW_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initNameEditText();
        initDescriptionEditText();

        initPhotoAdapterAndRecyclerView();

        showPrivateGroupSwitchLayoutIfNecessary();
    }

    private void initPhotoAdapterAndRecyclerView() {
        mPhotoAdapter = new PhotoLibraryAdapter(PHOTO_LIBRARY_ADAPTER_TYPE);
        mPhotoAdapter.setOnItemClickListener(this);

        // setHasFixedSize lets RecyclerView skip re-measuring its own size when setData swaps the
        // photo list on each resume.
        mPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPhotoRecyclerView.setHasFixedSize(true);
        mPhotoRecyclerView.setAdapter(mPhotoAdapter);
    }

    private void initNameEditText() {
        int maxLengthName = getContext().getResources().getInteger(R.integer.maximum_length_group_name);
        // setFilters replaces any existing filters, so this length cap is the only filter on the
        // field; typing or pasting past the resource limit is cut off.
        mNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthName)});
        // Both text fields share this fragment as their TextWatcher, so an edit in either one
        // re-checks whether confirm can be enabled.
        mNameEditText.addTextChangedListener(this);
    }

    private void initDescriptionEditText() {
        int maxLengthDescription = getContext().getResources().getInteger(R.integer.maximum_length_group_description);
        mDescriptionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthDescription)});
        mDescriptionEditText.addTextChangedListener(this);
    }

    /**
     * This can only make the private-group row visible, never hide it. An error, or a false value,
     * leaves the row at whatever visibility the layout gives it, so non-admins cannot set the
     * switch from this screen.
     */
    private void showPrivateGroupSwitchLayoutIfNecessary() {
        mCurrentUserRefreshable.isAdmin()
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isAdmin) {
                        if (isAdmin) {
                            mPrivateGroupSwitchLayout.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isAdmin) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without the admin flag the switch row simply stays in its layout visibility.
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setHasOptionsMenu(true) is what makes the fragment receive onOptionsItemSelected, and
        // with it the toolbar's home button.
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The subscription handle is kept so that onPause can unsubscribe it; because a new one is
        // created on each resume, the DCIM images are reloaded every time the screen returns.
        mRetrievePhotoSubscription = createAndAddSubscription(retrievePhotoSubscription());
    }

    private Subscription retrievePhotoSubscription() {
        return createAndAddSubscription(
                bindOnNextAction(
                        DataUtil.getDCIMImages(getContext()),
                        new Action1<List<GalleryPhoto>>() {
                            @Override
                            public void call(List<GalleryPhoto> galleryPhotos) {
                                // Replaces the whole photo list. mGalleryPhoto keeps the earlier
                                // selection object even if its position has changed.
                                mPhotoAdapter.setData(galleryPhotos);
                            }
                        }
                )
        );
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle(R.string.group_create_a_group);
        showActionBarViews(true);
        setHasOptionsMenu(true);
        ViewUtil.disableToolbarAnimation(mToolbar);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mConfirmButton.setEnabled(wereNameAndDescriptionSet());
    }

    /**
     * Both values are trimmed first, so a name of "   " counts as empty and keeps confirm
     * disabled. A view that is not bound yet also reads as "".
     */
    protected boolean wereNameAndDescriptionSet() {
        return !TextUtils.isEmpty(getGroupName())
                && !TextUtils.isEmpty(getDescription());
    }

    private String getGroupName() {
        return mNameEditText != null ? mNameEditText.getText().toString().trim() : "";
    }

    private String getDescription() {
        return mDescriptionEditText != null ? mDescriptionEditText.getText().toString().trim() : "";
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stores the tapped photo for upload on confirm. A later tap replaces it, and nothing here
        // clears the selection.
        mGalleryPhoto = mPhotoAdapter.getItem(position);
    }

    @Override
    public void onLongItemClick(View view, int position) {

    }

    @OnClick(R.id.confirm_button)
    public void onConfirmButton() {
        if (mGalleryPhoto != null) {
            uploadPhotoToCloudAndMakeActionWithGroup();
        } else {
            makeActionWithGroup(null);
        }
    }

    private void uploadPhotoToCloudAndMakeActionWithGroup() {
        // Builds a Uri that holds only a path from the photo's media location, for the uploader to
        // read the file.
        Uri uri = new Uri.Builder().path(mGalleryPhoto.getMediaUri()).build();

        showProgressDialog(R.string.photo_uploading);

        // The upload uses the LOGGING preset type. The progress dialog opened just before is
        // closed by cloudUploadObserver.
        CloudUploadParam param = new CloudUploadParam(CloudUploadParam.PresetType.LOGGING, uri);
        Observable<String> cloudUploadObservable = mCloudinaryUploader.getCloudUploadObservable(param);
        createAndAddSubscription(cloudUploadObservable, cloudUploadObserver);
    }

    /**
     * Protected so a subclass can change what is done with the picture url; here it always creates
     * a new group, and the url may be null when no photo was chosen.
     */
    protected void makeActionWithGroup(@Nullable String pictureUrl) {
        createNewGroup(pictureUrl);
    }

    private void createNewGroup(@Nullable final String pictureUrl) {
        // The name and description are read now, when confirm runs, but the private switch is read
        // later inside flatMap, once both ids have arrived.
        final String groupName = getGroupName();
        final String groupDescription = getDescription();

        Observable<Long> observableCurrentUserId = mCurrentUserRefreshable.getUserId();
        Observable<Long> observableCurrentCompanyId = mCurrentUserRefreshable.getCompanyId();

        // zip pairs the first user id with the first company id into one parameter object. Each
        // further pair of emissions would start another create request through flatMap.
        Observable<Groups.Group> observable = Observable.zip(
                observableCurrentUserId, observableCurrentCompanyId,
                new Func2<Long, Long, Groups.ParameterUserAndCompany>() {
                    @Override
                    public Groups.ParameterUserAndCompany call(Long userId, Long companyId) {
                        return new Groups.ParameterUserAndCompany(userId, companyId);
                    }
                }).flatMap(new Func1<Groups.ParameterUserAndCompany, Observable<Groups.Group>>() {
            @Override
            public Observable<Groups.Group> call(Groups.ParameterUserAndCompany userAndCompany) {
                return mGroupsCachedRefreshable.createNewGroup(
                        groupName, groupDescription, userAndCompany.userId, userAndCompany.companyId,
                        mPrivateGroupSwitchButton.isChecked(), pictureUrl);
            }
        });

        createAndAddSubscription(observable, mCreateNewGroupObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onPause() {
        // Only the photo-loading subscription is stopped here; uploads and group creation go
        // through createAndAddSubscription without being unsubscribed in this method.
        unsubscribe(mRetrievePhotoSubscription);
        super.onPause();
    }
}
