/*
 * Shows the user's logged meals in a sectioned list and logs new ones, either from a photo or as a
 * bare healthy or unhealthy mark. The add button opens a source dialog, and the chosen source
 * comes back as an EventBus event. A picked image returns through onActivityResult, may wait on a
 * storage permission request, is uploaded, and its link becomes a save request. Each save first
 * resolves the current user id. A response with an id reloads the list, whose days getList turns
 * into header and meal rows.
 */
package com.belneno.android.ui.fragment.home.goals.logging_meals;

import android.Manifest.permission;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;
import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.LineItem;
import com.belneno.android.model.MealDate;
import com.belneno.android.model.SaveMealRequest;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.model.responses.LogMealResponse;
import com.belneno.android.module.base.ForActivity;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.params.SaveMealParams;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.SaveMealRefreshable;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.adapter.ImageSourceAdapter;
import com.belneno.android.ui.adapter.goal.MealsAdapter;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.dialog.ImageSourceDialog;
import com.belneno.android.ui.fragment.home.base.DownloadGoalsFragment;
import com.belneno.android.ui.fragment.home.base.callbacks.OnGetMealsByDay;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.PickImageUtils;
import com.belneno.android.util.comparators.BaseDayComparator;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class MealsFragment extends DownloadGoalsFragment implements OnGetMealsByDay, OnMealListItemClickListener {
    public static final int VIEW_LAYOUT = R.layout.fragment_log_meals;
    /**
     * Argument key: when true, the image source dialog opens once as soon as the view is created.
     */
    public static final String KEY_SHOW_ADD_IMAGE = "SHOW_ADD_IMAGE_AT_START";
    private static final String TAG = MealsFragment.class.getSimpleName();

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.meals_recycler)
    RecyclerView mMealsView;
    @InjectView(R.id.meals_add_photo_fab)
    FloatingActionButton addMealPhotoFAB;

    /**
     * Filled by injection in onCreate, so these are null before it; the qualifier selects the
     * activity-bound Context.
     */
    @Inject
    @ForActivity
    Context mContext;
    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject
    CloudinaryUploader mCloudinaryUploader;
    @Inject
    SaveMealRefreshable mSaveMealRefreshable;

    /**
     * Holds the image waiting for a permission result and the one being uploaded, so
     * onSaveImageError can log it.
     */
    private Uri mSelectedImageUri;
    /**
     * Created lazily by getAdapter, so the same adapter is kept across view recreation while the
     * fragment lives.
     */
    private MealsAdapter adapter;

    /**
     * For example, newInstance(true) stores true under KEY_SHOW_ADD_IMAGE, so the first
     * onViewCreated opens the image source dialog.
     */
    public static MealsFragment newInstance(boolean showAddImage) {
        MealsFragment fragment = new MealsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_ADD_IMAGE, showAddImage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // Injection needs the hosting activity to be a BaseBelnenoActivity; the cast throws for
        // any other host.
        if (activity != null) {
            ((BaseBelnenoActivity) activity).inject(this);
        }
        // Registration lasts until onDestroy, so image source events reach this fragment even
        // while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is discarded; this fragment always inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_log_meals, container, false);
        return view;
    }


    private void initActionBar() {

        Activity activity = getActivity();
        if (activity != null) {

            ((AppCompatActivity) activity).setSupportActionBar(mToolbar);
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
            }

            setTitle(getResources().getString(R.string.meals));
            // Needed for onOptionsItemSelected to receive the Up button.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initActionBar();

        Activity activity = getActivity();
        if (activity != null) {
            // The sectioned layout manager reads the header flag and section start that getList
            // stores in each LineItem.
            mMealsView.setLayoutManager(new LayoutManager(activity));
            mMealsView.setAdapter(getAdapter());
            getAdapter().setOnItemClickListener(this);

            addMealPhotoFAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClickOnFAB();
                }
            });

            // The flag is cleared in the arguments before opening the dialog, so a recreated view,
            // for example after rotation, does not open it again.
            if (getArguments().containsKey(KEY_SHOW_ADD_IMAGE) && getArguments().getBoolean(KEY_SHOW_ADD_IMAGE, false)) {
                getArguments().putBoolean(KEY_SHOW_ADD_IMAGE, false);
                performClickOnFAB();
            }

            // Registers this fragment as the receiver of meal responses before asking for them.
            setOnGetMealsByDay(this);
            getMealsList();
        }
    }

    private void performClickOnFAB() {
        ImageSourceDialog.showDialog(getContext(), getChildFragmentManager(), ImageSourceDialog.SourceType.MEALS);
    }

    @Subscribe
    public void onImageSourceSelected(ImageSourceAdapter.ImageSourceType imageSourceType) {
        // Camera and Gallery start the same chooser call for PICK_IMAGE, with the source type
        // passed along; Healthy and UnHealthy save a meal with no photo.
        switch (imageSourceType) {
            case Camera:
                startActivityForResult(PickImageUtils.getPickImageChooserIntent(getContext(), imageSourceType), Constants.ActivityResultRequest.PICK_IMAGE);
                break;
            case Gallery:
                startActivityForResult(PickImageUtils.getPickImageChooserIntent(getContext(), imageSourceType), Constants.ActivityResultRequest.PICK_IMAGE);
                break;
            case Healthy:
                logWithoutImage(imageSourceType);
                break;
            case UnHealthy:
                logWithoutImage(imageSourceType);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked: the stored image is uploaded whenever the first result
        // is a grant. A denial, an empty result or no stored image shows a toast unless the
        // activity is finishing.
        if (mSelectedImageUri == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Activity activity = getActivity();
            if (!isFinishing(activity)) {
                Toast.makeText(activity, R.string.permissions_not_granted, Toast.LENGTH_LONG).show();
            }
        } else {
            onPickImageOk(mSelectedImageUri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.ActivityResultRequest.PICK_IMAGE) {
                boolean requirePermissions = false;
                Uri imageUri = PickImageUtils.getPickImageResultUri(getContext(), result);

                if (imageUri != null && imageUri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                    imageUri = PickImageUtils.getRealPathFromUri(getContext(), imageUri);
                }
                if (imageUri != null && !imageUri.toString().startsWith("file://")) {
                    imageUri = Uri.parse("file://" + imageUri.toString());
                }

                // Runtime permissions only exist from Android 6.0. When read access is missing and
                // the URI needs it, the URI is parked in mSelectedImageUri and the upload resumes
                // in onRequestPermissionsResult instead of here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getContext().checkSelfPermission(permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && PickImageUtils.isUriRequiresPermissions(getContext(), imageUri)) {
                        requirePermissions = true;
                        mSelectedImageUri = imageUri;
                        requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }

                if (!requirePermissions) {
                    onPickImageOk(imageUri);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Activity activity = getActivity();
        if (!isFinishing(activity)) {
            // Sets RESULT_OK on the hosting activity on every pause, whether or not a meal was
            // saved.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void onPickImageOk(final Uri imageUri) {
        Context context = getContext();
        if (context != null) {
            // The dialog is shown before the null check, so a null image shows it and hides it at
            // once; without a context nothing is shown or uploaded.
            showProgressDialog(R.string.meals_uploading_image);

            if (imageUri == null) {
                hideProgressDialog();
            } else {
                mSelectedImageUri = imageUri;
                // Uploads with the LOGGING preset; the link arrives in cloudUploadObserver.onNext.
                cloudUpload(CloudUploadParam.PresetType.LOGGING, mSelectedImageUri);
            }
        }
    }


    private void cloudUpload(final CloudUploadParam.PresetType presetType, final Uri uri) {
        final CloudUploadParam param = new CloudUploadParam(presetType, uri);
        final Observable<String> cloudUploadObservable = mCloudinaryUploader.getCloudUploadObservable(param);
        createAndAddSubscription(cloudUploadObservable, cloudUploadObserver);
    }

    /**
     * One observer serves every upload. onNext drops the link when the fragment is hidden or its
     * activity is finishing, so no meal is saved then; otherwise it starts the save and deletes
     * temporary images.
     */
    private final Observer<String> cloudUploadObserver = new Observer<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            onSaveImageError(e);
        }

        @Override
        public void onNext(String cloudLink) {
            final Activity activity = getActivity();
            if (!isVisible() || isFinishing(activity)) {
                return;
            }

            handleUploadedImage(cloudLink);
            ImageUtil.deleteTemporaryImages(mContext);
        }
    };

    private void logWithoutImage(ImageSourceAdapter.ImageSourceType type) {
        SaveMealRequest request = new SaveMealRequest();

        // Only Healthy and UnHealthy set the flag; any other type leaves it at the request's
        // default.
        switch (type) {
            case Healthy:
                request.healthy = true;
                break;
            case UnHealthy:
                request.healthy = false;
                break;
            default:
                break;
        }
        // Both save paths show the dialog themselves; mSaveMealObserver hides it on response or
        // error.
        showProgressDialog(R.string.meals_uploading_image);
        logMealProgress(request);
    }

    private void handleUploadedImage(String url) {
        SaveMealRequest request = new SaveMealRequest();
        request.photoUrl = url;

        showProgressDialog(R.string.meals_uploading_image);
        logMealProgress(request);
    }

    private void logMealProgress(final SaveMealRequest request) {
        // The save waits for the current user id: flatMap turns each emitted id into one save call
        // carrying that id and this request.
        final Observable<LogMealResponse> observable = mCurrentUserRefreshable.getUserId().flatMap(new Func1<Long, Observable<LogMealResponse>>() {
            @Override
            public Observable<LogMealResponse> call(Long userId) {
                final SaveMealParams saveMealParams = new SaveMealParams(userId, request);
                return mSaveMealRefreshable.getObservable(saveMealParams);
            }
        });

        bindObservable(observable, mSaveMealObserver);
        // Temporary images are deleted as soon as the save is bound, not after it completes.
        ImageUtil.deleteTemporaryImages(mContext);
    }

    /**
     * A single instance is shared by every save: an Observer, as a Subscriber is done after its
     * first save. The callers show the progress dialog.
     */
    private final Observer<LogMealResponse> mSaveMealObserver = new Observer<LogMealResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            hideProgressDialog();
            ErrorUtil.handleError(getActivity(), e, R.string.meals_error_loading);
        }

        @Override
        public void onNext(LogMealResponse response) {
            hideProgressDialog();

            // Only a response carrying an id counts as saved: the activity result is set and the
            // list reloaded. Any other response just closes the dialog.
            if (response != null && response.getId() != null) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                }
                getMealsList();
            }
        }
    };

    @Override
    public void onGetMealsByDateResponse(Goal.MealsByDateResponse response) {
        // Arrives after getMealsList and passes the rows built by getList to the adapter.
        List<LineItem> mItems = getList(response);
        getAdapter().addItems(mItems);
    }


    private void onSaveImageError(Throwable e) {
        hideProgressDialog();
        // A missing file gets its own message; other failures also log the image URI to
        // Crashlytics when one is set.
        if (e instanceof FileNotFoundException) {
            ErrorUtil.handleError(getActivity(), e, R.string.save_image_error_file_not_found);
        } else {
            if (mSelectedImageUri != null) {
                Crashlytics.log("Error uploading image: " + mSelectedImageUri.toString());
            }
            ErrorUtil.handleError(getActivity(), e, R.string.save_image_error);
        }
    }

    /**
     * Flattens days into rows: each day with at least one meal gets a header row followed by its
     * meal rows, and every row stores the list index of its section header.
     */
    private List<LineItem> getList(Goal.MealsByDateResponse mealsResponse) {

        List<LineItem> mItems = new ArrayList<LineItem>();

        // number of headers added so far
        int typeView = 0;
        int id = 0;
        // section_first_position is id + typeView, which equals the list size when a header is
        // added. Example: day A with two meals gives header 0 and meals 1 and 2; day B then gets 2
        // + 1 = 3 for its header and 4 for its meal.
        int section_first_position = 0;

        List<Goal.MealsByDateResponse.Day> days = mealsResponse.getListDays();
        // Sorts the response's own list in place, in BaseDayComparator's order.
        Collections.sort(days, new BaseDayComparator());

        Date lastHeaderDate = new Date(0L);

        for (Goal.MealsByDateResponse.Day day : days) {
            Date itemDate = day.getDate();
            List<Goal.MealsByDateResponse.Day.Meal> list = day.getMeals();
            for (Goal.MealsByDateResponse.Day.Meal meal : list) {
                MealDate mealDate = new MealDate(itemDate, meal);

                // A header is added only when the date changes, so adjacent days with equal dates
                // share one header, and a day with no meals adds no rows.
                if (!lastHeaderDate.equals(itemDate)) {
                    lastHeaderDate = itemDate;
                    section_first_position = id + typeView;
                    typeView++;

                    mItems.add(new LineItem(mealDate, true, GridSLM.ID, section_first_position));
                }

                mItems.add(new LineItem(mealDate, false, GridSLM.ID, section_first_position));
                id++;
            }

        }
        return mItems;
    }

    /**
     * Built with the current activity on first use, so the first call needs the fragment attached.
     */
    private MealsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MealsAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Log Meal";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Meal";
    }

    /**
     * Both click variants post the tapped meal on the default EventBus for other subscribers; a
     * null meal posts nothing, and action and pos are unused.
     */
    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal) {
        if (meal != null) {
            EventBus.getDefault().post(meal);
        }
    }

    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal, int pos) {

        if (meal != null) {
            EventBus.getDefault().post(meal);
        }
    }

    @Override
    public void onLogMealClick(@Action String action) {
    }
}
