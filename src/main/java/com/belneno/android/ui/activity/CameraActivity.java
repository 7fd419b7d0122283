/*
 * Screen where a logged-in user takes or picks a photo for a challenge, crops it and submits it.
 * The crop is uploaded to Cloudinary and the resulting URL is sent to the backend. The created
 * Photo.Entry goes back to the caller through setResult. A tabbed ViewPager picks a PhotoMode, and
 * changePhotoMode raises either the camera preview or the crop view. Saving runs a two-step Rx
 * chain: uploadToCloud → cloudUploadObserver.onNext → uploadToBackend → sendPhotoObserver.onNext →
 * successResult. Both steps work on the background scheduler and deliver on the main thread, and
 * both are held in mSubscriptions until onDestroy cancels them.
 */
package com.belneno.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.belneno.android.R;
import com.belneno.android.event.AddGalleryPhotoEvent;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.GalleryPhoto;
import com.belneno.android.model.Photo;
import com.belneno.android.model.PhotoMode;
import com.belneno.android.model.params.CloudUploadParam;
import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.adapter.camera.PhotoFragmentPagerAdapter;
import com.belneno.android.ui.widget.BelnenoTabLayout;
import com.belneno.android.ui.widget.camera.SquareCameraPreview;
import com.belneno.android.ui.widget.camera.BelnenoCropImageView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.FontUtil;
import com.belneno.android.util.ViewUtil;

import java.io.FileNotFoundException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CameraActivity extends LoggedInActivity {
    public static final String TAG = CameraActivity.class.getSimpleName();
    @Inject CloudinaryUploader mCloudinaryUploader;
    @Inject ChallengesRefreshable mChallengesRefreshable;

    /**
     * Holds both upload subscriptions so onDestroy can cancel an upload still in flight.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @InjectView(R.id.photo_tabs) BelnenoTabLayout tabLayout;
    @InjectView(R.id.photo_view_pager) ViewPager viewPager;
    @InjectView(R.id.photo_app_bar) AppBarLayout appBarLayout;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.photo_collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @InjectView(R.id.photo_image_view) public BelnenoCropImageView cropImageView;
    @InjectView(R.id.camera_preview_view) public SquareCameraPreview cameraPreview;

    private PhotoFragmentPagerAdapter pagerAdapter;

    /**
     * Starts at CAMERA and is updated by page swipes, showCamera, showPicture and
     * showPhotoFromCamera. isCameraActive and isPictureActive read it.
     */
    private PhotoMode photoMode = PhotoMode.CAMERA;

    /**
     * Read from the intent extras in onCreate; its id is sent along with the cloud URL in
     * uploadToBackend.
     */
    private Challenge mChallenge;

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The page position indexes PhotoMode.values() directly, so the pager's page order
            // must match the enum's declaration order. A position past the enum's size throws
            // ArrayIndexOutOfBoundsException.
            photoMode = PhotoMode.values()[position];
            changePhotoMode(photoMode);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // every injected view field is null until then.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);

        showActionBarViews(true);
        setTitle(R.string.photo_take);

        collapsingToolbarLayout.setTitleEnabled(false);
        // collapsing area takes two thirds of the display height
        int height = ViewUtil.displaySize(this)[1] * 2 / 3;
        ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
        // The existing params are changed in place, and requestLayout applies the new height. For
        // example, a 1920-pixel-tall display gives 1920 * 2 / 3 = 1280 pixels.
        params.height = height;
        collapsingToolbarLayout.requestLayout();

        if(!EasyPermissions.hasPermissions(this, Constants.PHOTO_CAPTURE_PERMISSIONS)) {
            finish();
        }

        // get the challenge
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
        } else {
            // Builds the challenge from the intent extras; a null result closes the screen, since
            // an upload needs the challenge id.
            mChallenge = Challenge.fromParcel(getIntent());
            if (mChallenge == null) {
                finish();
            }
        }

        // init staff
        pagerAdapter = new PhotoFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The tabs take their titles from pagerAdapter. Tapping a tab moves the pager, which in
        // turn reaches changePhotoMode through pageChangeListener.
        tabLayout.setupWithViewPager(viewPager);
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_camera_menu, menu);
        MenuItem save = menu.findItem(R.id.menu_action_save);
        // Replaces the save item's icon with one rendered in white from the svg_icon_checked
        // string resource.
        save.setIcon(FontUtil.drawableFromBitmap(this, getString(R.string.svg_icon_checked), Color.WHITE, 20));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen and save starts the upload chain; both return true to consume the
        // event. Any other item goes to the superclass.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_action_save:
                uploadToCloud();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void finish() {
        super.finish();

        // Because finish itself is overridden, every close path here (home, missing permissions or
        // challenge, success) gets the slide-right animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps late upload callbacks from hiding dialogs or
        // setting a result on a destroyed activity.
        unsubscribe();

        super.onDestroy();
    }

    private void successResult(Photo.Entry entry) {
        Intent intent = getIntent();

        // The launching intent is reused as the result data, with the parcelled entry added under
        // the "Photo.Entry" key.
        intent.putExtra("Photo.Entry", entry.toParcel());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Null is ignored. Otherwise the file is loaded into the crop view and the app bar expands
     * with animation so the image is in view.
     */
    public void showPhoto(GalleryPhoto galleryPhoto) {
        if (galleryPhoto != null) {
            cropImageView.setImageFile(galleryPhoto.getFile());
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * Switches to PICTURE before showing the image, then posts the photo on the default EventBus
     * for subscribers of AddGalleryPhotoEvent.
     */
    public void showPhotoFromCamera(GalleryPhoto galleryPhoto) {
        photoMode = PhotoMode.PICTURE;
        changePhotoMode(photoMode);

        showPhoto(galleryPhoto);
        EventBus.getDefault().post( new AddGalleryPhotoEvent(galleryPhoto));
    }

    /**
     * bringToFront moves the view to the top of its parent's drawing order, and requestLayout on
     * the parent makes that reordering take effect. A null or unmatched mode leaves the views as
     * they are.
     */
    public void changePhotoMode(PhotoMode item) {
        if (item != null) {
            switch (item) {
                case CAMERA:
                    cameraPreview.bringToFront();
                    cameraPreview.getParent().requestLayout();
                    break;
                case PICTURE:
                    cropImageView.bringToFront();
                    cropImageView.getParent().requestLayout();
                    break;
                default:
                    break;
            }
        }
    }


    public void showCamera() {
        photoMode = PhotoMode.CAMERA;
        changePhotoMode(photoMode);
    }


    public void showPicture() {
        photoMode = PhotoMode.PICTURE;
        changePhotoMode(photoMode);
    }

    public boolean isCameraActive() {
        return photoMode == PhotoMode.CAMERA;
    }

    public boolean isPictureActive() {
        return photoMode == PhotoMode.PICTURE;
    }

    /**
     * Takes a View so it fits the signature of an android:onClick handler; it pops the top
     * fragment off the back stack.
     */
    public void onCancel(View view) {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected String getTrackedActivityName() {
        return TAG;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Capture photo";
    }

    /*
     *  Cloud upload
     */

    private void uploadToCloud() {
        // Writes the current crop and returns its Uri. A null result means nothing was saved, so
        // no progress dialog or upload starts.
        Uri uri = cropImageView.saveCroppedImageAndGetUri();
        if (uri != null) {
            showProgressDialog(R.string.photo_uploading);

            CloudUploadParam param = new CloudUploadParam(CloudUploadParam.PresetType.LOGGING, uri);
            Observable<String> observable = mCloudinaryUploader.getCloudUploadObservable(param);
            // Work runs on the background scheduler and results arrive on the main thread, where
            // the observer can touch dialogs and views.
            Subscription subscription = observable.subscribeOn(Constants.BACKGROUND_SCHEDULER)
                                                  .observeOn(Constants.MAIN_UI_SCHEDULER).subscribe(cloudUploadObserver);
            mSubscriptions.add(subscription);
        }
    }

    private void uploadToBackend(String cloudUrl) {
        // A null or empty URL ends the chain by hiding the dialog, without calling the backend or
        // setting a result.
        if (TextUtils.isEmpty(cloudUrl)) {
            hideProgressDialog();
        } else {
            // Pairs the uploaded URL with the challenge id so the backend can attach the photo to
            // that challenge.
            Observable<Photo.Entry> observable = mChallengesRefreshable.sendPhoto(mChallenge.id, cloudUrl);
            Subscription subscription = observable.subscribeOn(Constants.BACKGROUND_SCHEDULER)
                                                  .observeOn(Constants.MAIN_UI_SCHEDULER).subscribe(sendPhotoObserver);
            mSubscriptions.add(subscription);
        }
    }

    private final Observer<String> cloudUploadObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            hideProgressDialog();

            // A missing file gets its own message; every other upload failure shares the generic
            // upload error.
            if (throwable instanceof FileNotFoundException) {
                ErrorUtil.handleError(CameraActivity.this, throwable, R.string.save_image_error_file_not_found);
            } else {
                ErrorUtil.handleError(CameraActivity.this, throwable, R.string.error_uploading_image);
            }
        }

        @Override
        public void onNext(String photoUrl) {
            // The backend step is skipped while the activity is finishing, so no second request
            // starts for a screen that is closing.
            if (!ActivityUtil.isFinishing(CameraActivity.this)) {
                uploadToBackend(photoUrl);
            }
        }
    };

    private final Observer<Photo.Entry> sendPhotoObserver = new Observer<Photo.Entry>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            hideProgressDialog();
            ErrorUtil.handleError(CameraActivity.this, throwable, R.string.error_uploading_image);
        }

        @Override
        public void onNext(Photo.Entry entry) {
            // The dialog is dismissed before successResult finishes the activity.
            hideProgressDialog();
            successResult(entry);
        }
    };

    private void unsubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
            // A fresh container is needed because an unsubscribed CompositeSubscription
            // unsubscribes anything added to it afterwards.
            mSubscriptions = new CompositeSubscription();
        }
    }

}
