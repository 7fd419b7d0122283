// Replacement for com.theartofdev.edmodo.cropper.CropImageView, not the real library; written from the app's
// calls (BelnenoCropImageView, CameraActivity). It shows the picture in its private ImageView mImageView
// (the app reads that field by reflection), draws a crop window of the set aspect ratio over it, as large as
// the picture allows, which the user can drag, and getCroppedImage cuts that window out of the bitmap.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    /** Pictures are decoded at most this large on each side. */
    private static final int MAX_DECODE_SIZE = 2048;

    private final ImageView mImageView;
    private final ProgressBar mProgressBar;
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Bitmap mBitmap;
    /** The crop window, in bitmap pixels. */
    private final RectF mCropRect = new RectF();
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private int mMinCropResultWidth;
    private int mMinCropResultHeight;
    private boolean mShowCropOverlay = true;
    private boolean mShowProgressBar = true;
    private int mLoadCount;
    private float mLastTouchX;
    private float mLastTouchY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mShadePaint.setColor(0x99000000);
        mBorderPaint.setColor(0xFFFFFFFF);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        mShowCropOverlay = showCropOverlay;
        invalidate();
    }

    public void setShowProgressBar(boolean showProgressBar) {
        mShowProgressBar = showProgressBar;
        if (!showProgressBar) {
            mProgressBar.setVisibility(GONE);
        }
    }

    /** Values that are not positive (e.g. the width of a view not laid out yet) keep the current ratio. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            resetCropRect();
        }
    }

    /** getCroppedImage scales a smaller crop up to at least this size. */
    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        mMinCropResultWidth = minCropResultWidth;
        mMinCropResultHeight = minCropResultHeight;
    }

    /** Decodes the picture of a file:// Uri on a background thread and shows it when done. */
    public void setImageUriAsync(Uri uri) {
        final String path = uri.getPath();
        final int load = ++mLoadCount;
        if (mShowProgressBar) {
            mProgressBar.setVisibility(VISIBLE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest load is shown.
                        if (load == mLoadCount) {
                            mProgressBar.setVisibility(GONE);
                            mBitmap = bitmap;
                            mImageView.setImageBitmap(bitmap);
                            resetCropRect();
                        }
                    }
                });
            }
        }).start();
    }

    /** The part of the picture inside the crop window, or null when no picture is shown. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(mCropRect.left));
        int top = Math.max(0, Math.round(mCropRect.top));
        int width = Math.max(1, Math.min(Math.round(mCropRect.width()), mBitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(mCropRect.height()), mBitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height);

        float scale = Math.max((float) mMinCropResultWidth / width, (float) mMinCropResultHeight / height);
        if (scale > 1) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
        }
        return cropped;
    }

    /** The stand-in crops only synchronously (getCroppedImage), so there is never a completion to report. */
    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private CropResult() {
        }
    }

    private static Bitmap decode(String path) {
        Bitmap bitmap = null;
        int degrees = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFile(path, options);
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > MAX_DECODE_SIZE
                    || options.outHeight / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = decodeFile(path, options);

            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null && degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private static Bitmap decodeFile(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Centres the largest window of the aspect ratio that fits in the picture. */
    private void resetCropRect() {
        if (mBitmap != null) {
            float width = mBitmap.getWidth();
            float height = mBitmap.getHeight();
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            float cropWidth = Math.min(width, height * ratio);
            float cropHeight = cropWidth / ratio;
            mCropRect.set((width - cropWidth) / 2, (height - cropHeight) / 2,
                    (width + cropWidth) / 2, (height + cropHeight) / 2);
        }
        invalidate();
    }

    /** Screen pixels per bitmap pixel, as the image view fits the picture to its centre. */
    private float displayScale() {
        return Math.min((float) mImageView.getWidth() / mBitmap.getWidth(),
                (float) mImageView.getHeight() / mBitmap.getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mShowCropOverlay || mBitmap == null || mImageView.getWidth() == 0) {
            return;
        }
        float scale = displayScale();
        float imageLeft = mImageView.getLeft() + (mImageView.getWidth() - mBitmap.getWidth() * scale) / 2;
        float imageTop = mImageView.getTop() + (mImageView.getHeight() - mBitmap.getHeight() * scale) / 2;
        float imageRight = imageLeft + mBitmap.getWidth() * scale;
        float imageBottom = imageTop + mBitmap.getHeight() * scale;
        RectF window = new RectF(imageLeft + mCropRect.left * scale, imageTop + mCropRect.top * scale,
                imageLeft + mCropRect.right * scale, imageTop + mCropRect.bottom * scale);

        // Shades the picture outside the window, then outlines the window.
        canvas.drawRect(imageLeft, imageTop, imageRight, window.top, mShadePaint);
        canvas.drawRect(imageLeft, window.bottom, imageRight, imageBottom, mShadePaint);
        canvas.drawRect(imageLeft, window.top, window.left, window.bottom, mShadePaint);
        canvas.drawRect(window.right, window.top, imageRight, window.bottom, mShadePaint);
        canvas.drawRect(window, mBorderPaint);
    }

    /** Dragging moves the crop window over the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mShowCropOverlay || mBitmap == null || mImageView.getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float scale = displayScale();
                float dx = (event.getX() - mLastTouchX) / scale;
                float dy = (event.getY() - mLastTouchY) / scale;
                dx = Math.max(-mCropRect.left, Math.min(mBitmap.getWidth() - mCropRect.right, dx));
                dy = Math.max(-mCropRect.top, Math.min(mBitmap.getHeight() - mCropRect.bottom, dy));
                mCropRect.offset(dx, dy);
                invalidate();
                break;
            default:
                break;
        }
        mLastTouchX = event.getX();
        mLastTouchY = event.getY();
        return true;
    }
}
