/*
 * Shows a bottom-anchored, full-width list of image sources in a translucent dialog and broadcasts
 * the one picked. onCreateDialog builds the dialog and fills the adapter from the source type
 * stored in the arguments. A click on an item comes back through onImageSourceClick, which may
 * first ask for camera permissions. postImageSourceType then posts the choice on the default
 * EventBus and closes the dialog. The picked item is kept in mImageSourceType between the
 * permission request and its granted callback.
 */
package com.belneno.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.adapter.ImageSourceAdapter;
import com.belneno.android.ui.widget.DividerItemDecoration;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class ImageSourceDialog extends DialogFragment implements ImageSourceAdapter.OnImageSourceClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    public static final String TAG_IMAGE_SOURCE_DIALOG = "ImageSourceDialog";
    /**
     * Does nothing when either argument is null; otherwise shows a new instance under
     * TAG_IMAGE_SOURCE_DIALOG.
     */
    public static void showDialog(Context context, FragmentManager fm, int type) {
        if (context == null || fm == null) {
            return;
        }
        ImageSourceDialog.newInstance(type).show(fm, TAG_IMAGE_SOURCE_DIALOG);
    }
    public static final String ARG_SOURCE_TYPE = "SOURCE_TYPE";

    /**
     * The type goes into the fragment arguments rather than a field, and onCreateDialog reads it
     * back into mType.
     */
    public static ImageSourceDialog newInstance(int type) {
        ImageSourceDialog imageSourceDialog = new ImageSourceDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SOURCE_TYPE, type);
        imageSourceDialog.setArguments(bundle);
        return imageSourceDialog;
    }

    /**
     * Allowed values for the type argument; each one selects a different list of sources in
     * onCreateDialog.
     */
    @IntDef({SourceType.MEALS, SourceType.EVENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
        int MEALS = 1;
        int EVENT = 2;
    }

    @InjectView(R.id.source_recycler_view)
    RecyclerView mSourceRecyclerView;

    @InjectView(R.id.dialog_cancel)
    View dialog_cancel;

    private int mType;
    private ImageSourceAdapter mAdapter;
    private ImageSourceAdapter.ImageSourceType mImageSourceType;

    /**
     * Kept across onCreateDialog calls so that an already built dialog can be returned as it is.
     */
    private Dialog dialog;

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its views are built and bound when there is no saved state or no
        // dialog yet. Otherwise the dialog field is returned as it stands.
        if (savedInstanceState == null || dialog == null) {
            Activity activity = getActivity();
            // Without an activity nothing is built and the dialog field is returned, which is
            // still null if no dialog was built before.
            if (activity == null) {
                return dialog;
            }

            ((DaggerActivity) activity).inject(this);
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_fragment_image_source, null);
            ButterKnife.inject(this, view);
            Drawable backGroundColor = new ColorDrawable(ColorUtils.getColor(R.color.dialog_image_source_background));
            // Alpha runs from 0 to 255, so 130 leaves the background colour about 51 percent
            // opaque.
            backGroundColor.setAlpha(130);
            dialog.getWindow().setBackgroundDrawable(backGroundColor);
            dialog.getWindow().setContentView(view);
            mType = getArguments().getInt(ARG_SOURCE_TYPE);
            // A type other than MEALS or EVENT sets no items, which leaves the list empty.
            switch (mType) {
                case SourceType.MEALS:
                    getAdapter().setItems(ImageSourceAdapter.ImageSourceType.getMealImageSources());
                    break;
                case SourceType.EVENT:
                    getAdapter().setItems(ImageSourceAdapter.ImageSourceType.getEventImageSources());
                    break;
            }
            mSourceRecyclerView.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider));
            mSourceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            getAdapter().setOnImageSourceClickListener(this);
            mSourceRecyclerView.setAdapter(getAdapter());
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Pins the dialog window to the bottom centre and stretches it to the full screen width;
        // getDialog is the dialog built in onCreateDialog.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public ImageSourceAdapter getAdapter() {
        // Created on first use, so the switch and the setup in onCreateDialog share one adapter
        // instance.
        if (mAdapter == null) {
            mAdapter = new ImageSourceAdapter();
        }
        return mAdapter;
    }

    @OnClick(R.id.dialog_cancel)
    public void dialogCancelOnClick() {
        getDialog().dismiss();
    }

    @Override
    public void onImageSourceClick(ImageSourceAdapter.ImageSourceType item) {
        // Stored so that the choice survives a permission request and can be posted from
        // onPermissionsGranted; a null item is also sent through the camera permission check.
        this.mImageSourceType = item;

        // The camera source needs the capture permissions before it can be posted
        if (mImageSourceType == null || mImageSourceType == ImageSourceAdapter.ImageSourceType.Camera) {
            if (!EasyPermissions.hasPermissions(getContext(), Constants.PHOTO_CAPTURE_PERMISSIONS)) {
                // The result comes back through onRequestPermissionsResult; returning here leaves
                // the dialog open and the item stored until then.
                EasyPermissions.requestPermissions(this, getString(R.string.photo_and_storage_perm_request), Constants.ActivityResultRequest.REQUEST_CAMERA_PERMISSIONS, Constants.PHOTO_CAPTURE_PERMISSIONS);
                return;
            }
        }

        postImageSourceType();
    }

    private void postImageSourceType() {

        // Only a stored item is posted, and it is cleared afterwards so a later call cannot post
        // it a second time; the dialog closes in either case.
        if (mImageSourceType != null) {
            EventBus.getDefault().post(this.mImageSourceType);
            this.mImageSourceType = null;
        }

        getDialog().dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, java.util.List<String> perms) {
        Activity activity = getActivity();
        // Nothing is posted once the activity or this fragment is finishing.
        if (ActivityUtil.isFinishing(activity, this)) {
            return;
        }

        // Posts only when the granted list is as long as PHOTO_CAPTURE_PERMISSIONS, meaning every
        // requested permission was granted; a partial grant leaves the dialog open.
        if (requestCode == Constants.ActivityResultRequest.REQUEST_CAMERA_PERMISSIONS && perms != null && perms.size() == Constants.PHOTO_CAPTURE_PERMISSIONS.length) {
            postImageSourceType();
        }
    }

    /**
     * A denial is ignored: the dialog stays open and the stored item is not posted.
     */
    @Override
    public void onPermissionsDenied(int requestCode, java.util.List<String> perms) {

    }
}
