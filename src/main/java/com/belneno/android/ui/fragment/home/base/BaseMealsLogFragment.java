/*
 * Lets the user log a meal from a goal screen, either with a photo or as a plain healthy or
 * unhealthy entry. A log-meal tap opens ImageSourceDialog, and the chosen source comes back as an
 * EventBus event, which arrives only while the fragment is resumed. Camera and gallery picks
 * return through onActivityResult, where the URI is turned into a file URI, read permission is
 * asked for if needed, and the image is uploaded. The uploaded URL, or the healthy flag, becomes a
 * SaveMealRequest saved under the current user's id, and a successful save marks the host
 * RESULT_OK and reloads the meal list.
 */
package com.belneno.android.ui.fragment.home.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.model.SaveMealRequest;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.model.responses.LogMealResponse;
import com.belneno.android.module.base.ForActivity;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.params.SaveMealParams;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.SaveMealRefreshable;
import com.belneno.android.ui.adapter.ImageSourceAdapter;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.dialog.ImageSourceDialog;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.PickImageUtils;

import java.io.FileNotFoundException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public abstract class BaseMealsLogFragment extends BaseGoalFragment implements OnMealListItemClickListener {

  @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;
  @Inject CloudinaryUploader mCloudinaryUploader;
  @Inject SaveMealRefreshable mSaveMealRefreshable;
  @ForActivity @Inject Context mContext;

  /**
   * Holds the picked image while a permission request is pending, then the image being uploaded so
   * that an upload failure can log it; nothing here clears it.
   */
  private Uri mSelectedImageUri;

  @Override
  public void onResume() {
    super.onResume();
    // Registration is paired with onPause, so source choices are received only while the fragment
    // is resumed and the fragment is never registered twice, which EventBus rejects.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getAdapter().setOnMealListItemClickListener(this);
  }

  @Override
  public void onLogMealClick(@Action String action) {
    // Only "ADD_MEAL" does anything; any other action string is ignored.
    switch (action) {
      case "ADD_MEAL":
        Activity activity = getActivity();
        if (!isFinishing(activity)) {
          ImageSourceDialog.showDialog(getContext(), getChildFragmentManager(), ImageSourceDialog.SourceType.MEALS);
        }
        break;
    }
  }

  @Override
  public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal) {
    Activity activity = getActivity();
    if (!isFinishing(activity)) {
      ActivityUtil.openMealItemActivity(activity, action, meal);
    }
  }

  @Override
  public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal,
      int position) {
    // The position is not used; both overloads open the same meal screen.
    onItemClick(action, meal);
  }

  /* Image uploading */
  @Subscribe
  public void onEvent(ImageSourceAdapter.ImageSourceType imageSourceType) {
    // Camera and Gallery hand off to a chooser whose result returns in onActivityResult under
    // PICK_IMAGE; Healthy and UnHealthy skip the photo and save straight away.
    switch (imageSourceType) {
      case Camera:
      case Gallery:
        startActivityForResult(PickImageUtils.getPickImageChooserIntent(getContext(), imageSourceType),
            Constants.ActivityResultRequest.PICK_IMAGE);
        break;
      case Healthy:
      case UnHealthy:
        logWithoutImage(imageSourceType);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // This class requests only READ_EXTERNAL_STORAGE, so the first grant result decides; an empty
    // result, as when the request is cancelled, or no stored URI shows the not-granted toast.
    if (mSelectedImageUri != null && grantResults.length > 0 &&
        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      onPickImageOk(mSelectedImageUri);
    } else {
      Activity activity = getActivity();
      if (!isFinishing(activity)) {
        Toast.makeText(activity, R.string.permissions_not_granted, Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks and other request codes do nothing beyond the superclass call.
    if (resultCode == Activity.RESULT_OK && requestCode == Constants.ActivityResultRequest.PICK_IMAGE) {
      Uri selectedImageUri = PickImageUtils.getPickImageResultUri(getContext(), data);

      if (selectedImageUri != null &&
          selectedImageUri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
        selectedImageUri = PickImageUtils.getRealPathFromUri(getContext(), selectedImageUri);
      }

      if (selectedImageUri != null && !selectedImageUri.toString().startsWith("file://")) {
        selectedImageUri = Uri.parse("file://" + selectedImageUri.toString());
      }

      boolean needRequestPermissions = false;
      // Asks at runtime only on API 23 and up, only if the permission is missing and the helper
      // says this URI needs it; the URI is parked in mSelectedImageUri and the upload resumes in
      // onRequestPermissionsResult.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
          (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
              PackageManager.PERMISSION_GRANTED) &&
          PickImageUtils.isUriRequiresPermissions(getContext(), selectedImageUri)) {
        needRequestPermissions = true;
        //request permissions and handle the result in onRequestPermissionsResult()
        mSelectedImageUri = selectedImageUri;
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
      }
      // Otherwise the upload starts now; a null URI is passed on and handled in onPickImageOk.
      if (!needRequestPermissions) {
        onPickImageOk(selectedImageUri);
      }
    }
  }

  private void onPickImageOk(Uri selectedImageUri) {
    Context context = getContext();
    // No context means the fragment is detached, so nothing is shown or uploaded.
    if (context == null) return;

    showProgressDialog(R.string.meals_uploading_image);
    // A null URI shows the progress dialog only to hide it at once, then stops.
    if (selectedImageUri == null) {
      hideProgressDialog();
      return;
    }
    mSelectedImageUri = selectedImageUri;

    // And then do upload
    cloudUpload(CloudUploadParam.PresetType.LOGGING, mSelectedImageUri);
  }

  private void cloudUpload(CloudUploadParam.PresetType preset, Uri uri) {
    CloudUploadParam cloudUploadParam = new CloudUploadParam(preset, uri);
    Observable<String> observable = mCloudinaryUploader.getCloudUploadObservable(cloudUploadParam);
    // The uploader emits the hosted image URL, which cloudUploadObserver receives.
    createAndAddSubscription(observable, cloudUploadObserver);
  }

  private void logWithoutImage(ImageSourceAdapter.ImageSourceType imageSourceType) {
    SaveMealRequest request = new SaveMealRequest();
    // Only the healthy flag is set; no photo URL is sent.
    switch (imageSourceType) {
      case Healthy:
        request.healthy = true;
        break;
      case UnHealthy:
        request.healthy = false;
        break;
    }
    showProgressDialog(R.string.meals_uploading_image);
    logMealProgress(request);
  }

  /**
   * Receives the uploaded URL; errors go to onSaveImageError, which hides the progress dialog.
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
    public void onNext(String url) {
      Activity activity = getActivity();
      // The URL is saved only while the fragment is visible and isFinishing(activity) is false;
      // otherwise it is dropped.
      if (isVisible() && !isFinishing(activity)) {
        handleUploadedImage(url);
        ImageUtil.deleteTemporaryImages(mContext);
      }
    }
  };

  private void onSaveImageError(Throwable e) {
    hideProgressDialog();
    // A missing file gets its own message; any other failure first logs the selected URI to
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

  private void handleUploadedImage(String imageUrl) {
    SaveMealRequest request = new SaveMealRequest();
    request.photoUrl = imageUrl;
    showProgressDialog(R.string.meals_uploading_image);
    logMealProgress(request);
  }

  /**
   * The user id is resolved first, then the meal is saved under it. The result goes to
   * mSaveMealObserver.
   */
  private void logMealProgress(final SaveMealRequest request) {
    // flatMap issues the save only once the user id is emitted, and issues one save per emitted
    // id.
    Observable<LogMealResponse> observable = mCurrentUserRefreshable.getUserId()
        .flatMap(new Func1<Long, Observable<LogMealResponse>>() {
          @Override
          public Observable<LogMealResponse> call(Long userId) {
            return mSaveMealRefreshable.getObservable(new SaveMealParams(userId, request));
          }
        });
    bindObservable(observable, mSaveMealObserver);
    // Temporary images are deleted as soon as the save is bound, before its result arrives.
    ImageUtil.deleteTemporaryImages(mContext);
  }

  /**
   * Hides the dialog on every result; only a response with a non-null id counts as saved, which
   * sets RESULT_OK on the host activity if it is attached and reloads the list via getMealsList.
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
    public void onNext(LogMealResponse logMealResponse) {
      hideProgressDialog();
      if (logMealResponse != null && logMealResponse.getId() != null) {
        Activity activity = getActivity();
        if (activity != null) {
          activity.setResult(Activity.RESULT_OK);
        }
        getMealsList();
      }
    }
  };
}
