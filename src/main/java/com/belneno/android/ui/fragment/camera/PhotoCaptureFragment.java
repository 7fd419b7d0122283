package com.belneno.android.ui.fragment.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.GalleryPhoto;
import com.belneno.android.ui.activity.CameraActivity;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;

/**
 * A fragment that drives the camera shown in the host's preview and takes the photo. The photo is
 * saved to the device's DCIM folder and shown by the host for cropping.
 */
public class PhotoCaptureFragment extends BasePhotoFragment implements SurfaceHolder.Callback {
    /**
     * Also reported as the tracked fragment category.
     */
    public static final String TAG = "PhotoCaptureFragment";
    private static final Logger logger = Logger.getLogger(PhotoCaptureFragment.class);

    @InjectView(R.id.photo_capture_button)
    View captureButton;

    /**
     * The back camera while resumed; null when the device has none or it can't be opened.
     */
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private boolean mTakingPicture;

    public static PhotoCaptureFragment newInstance() {
        return new PhotoCaptureFragment();
    }

    // LIFECYCLE METHODS =======================================================

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_capture, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity().cameraPreview.getHolder().addCallback(this);

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
        if (mSurfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Other apps can use the camera only once it is released.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mTakingPicture = false;
    }

    @Override
    public void onDestroyView() {
        activity().cameraPreview.getHolder().removeCallback(this);
        mSurfaceHolder = null;
        super.onDestroyView();
    }

    /**
     * The pager selects this page: the preview comes back in front of the photo.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity() != null) {
            activity().showCamera();
        }
    }

    // SURFACE METHODS =========================================================

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    // CAMERA METHODS ==========================================================

    /**
     * Opens the first back camera, turned to the display's rotation for the preview and the photo.
     */
    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras() && mCamera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    mCamera = Camera.open(id);
                } catch (RuntimeException e) {
                    // In use by another app or not permitted: no preview, and nothing to capture.
                    logger.e("Camera can't be opened", e);
                    return;
                }
                int degrees = activity().getWindowManager().getDefaultDisplay().getRotation() * 90;
                int orientation = (info.orientation - degrees + 360) % 360;
                mCamera.setDisplayOrientation(orientation);
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setRotation(orientation);
                mCamera.setParameters(parameters);
            }
        }
    }

    private void startPreview() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                logger.e("Camera preview can't be started", e);
            }
        }
    }

    /**
     * While the photo is shown instead of the preview, the button brings the preview back first.
     */
    private void capture() {
        CameraActivity activity = activity();
        if (!activity.isCameraActive()) {
            activity.showCamera();
        } else if (mCamera != null && !mTakingPicture) {
            mTakingPicture = true;
            mCamera.takePicture(null, null, mPictureCallback);
        }
    }

    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mTakingPicture = false;
            // Taking a picture stops the preview.
            camera.startPreview();
            createAndAddSubscription(savePhoto(data), mSavePhotoObserver);
        }
    };

    /**
     * Writes the JPEG to the DCIM folder and adds it to the media store, so the photo library
     * lists it later too.
     */
    private Observable<GalleryPhoto> savePhoto(final byte[] data) {
        final Context context = getContext().getApplicationContext();
        return Observable.fromCallable(new Callable<GalleryPhoto>() {
            @Override
            public GalleryPhoto call() throws Exception {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                dir.mkdirs();
                long now = System.currentTimeMillis();
                File file = new File(dir, "IMG_" + now + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                return GalleryPhoto.builder()
                        .mediaUri(file.getPath())
                        .mimeType("image/jpeg")
                        .dateTaken(now)
                        .build();
            }
        });
    }

    private final Observer<GalleryPhoto> mSavePhotoObserver = new Observer<GalleryPhoto>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            ErrorUtil.handleError(getActivity(), throwable, R.string.save_image_error);
        }

        @Override
        public void onNext(GalleryPhoto galleryPhoto) {
            if (!isFinishing(getActivity())) {
                activity().showPhotoFromCamera(galleryPhoto);
            }
        }
    };

    @Override
    protected String getTrackedFragmentCategory() {
        return TAG;
    }
}
