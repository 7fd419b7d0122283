/*
 * Google Fit row of the wearable list, driving FitManager's Google Fit sync from the switch. On
 * creation the switch mirrors whether sync is enabled. Turning it on locks the switch while
 * FitManager checks Google Fit, and a rejection unlocks and unchecks it. Turning it off disables
 * Google Fit for currentDevice. Detaching from the window releases the sync.
 */
package com.belneno.android.ui.widget.wearable;

import android.content.Context;
import android.util.AttributeSet;

import com.belneno.android.managers.FitManager;
import com.belneno.android.model.Wearables;
import com.belneno.android.module.base.DaggerActivity;

public class GoogleFitView extends WearableView {

    public GoogleFitView(Context context) {
        super(context);
    }

    public GoogleFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleFitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        boolean syncEnabled = fitManager.getGoogleFitSync().isEnabled();
        // super.init already attached the switch listener. A change to true here therefore runs
        // onCheckedChanged(true) and its Google Fit check.
        swither.setChecked(syncEnabled);
    }

    @Override
    public void setWearable(Wearables.Entry device) {
        super.setWearable(device);
        if (device != null) {
            // For an active device, Google Fit is enabled if sync is already on; otherwise the
            // same check runs as for a user tap. An inactive device turns sync off.
            if (device.active) {
                if (fitManager.getGoogleFitSync().isEnabled()) {
                    fitManager.enableGoogleFit(getContext());
                } else {
                    onCheckedChanged(true);
                }
            } else {
                disableSync();
            }
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {

        if (isChecked) {
            // The switch stays locked until onRejected; onAllowed leaves it disabled.
            swither.setEnabled(false);
            // Requires the view's context to be a DaggerActivity.
            fitManager.checkForGoogleFitActive(((DaggerActivity) getContext()), new FitManager.Verification() {
                @Override
                public void onAllowed() {
                    //Nothing
                }

                @Override
                public void onRejected() {
                    swither.setEnabled(true);
                    // Unchecking fires the listener, so onCheckedChanged(false) then calls
                    // disableDeviceConnection.
                    swither.setChecked(false);
                }
            });
        } else {
            disableDeviceConnection();
        }
    }

    public final void disableSync() {
        fitManager.enableSync(getContext(),false);
    }

    @Override
    protected void disableDeviceConnection() {
        fitManager.disableGoogleFit(getContext(), currentDevice);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fitManager.releaseSync(getContext());
    }

    public void startSync(){
        fitManager.startSync();
    }
}
