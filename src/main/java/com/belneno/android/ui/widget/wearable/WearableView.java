/*
 * Abstract row for one connectable wearable. It shows the device icon and title and holds a switch
 * whose user changes go to the subclass's onCheckedChanged. Every constructor reaches init, which
 * inflates and binds the views, injects fitManager through the hosting DaggerActivity outside edit
 * mode, and turns the switch off. setConnected changes the switch without notifying the subclass,
 * so only taps or direct setChecked calls reach onCheckedChanged.
 */
package com.belneno.android.ui.widget.wearable;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.managers.FitManager;
import com.belneno.android.model.Wearable;
import com.belneno.android.model.Wearables;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.widget.rx_view.RxFrameLayout;

import javax.inject.Inject;

public abstract class WearableView extends RxFrameLayout {

    @InjectView(R.id.connected_device_image_view)
    ImageView imageView;

    @InjectView(R.id.connected_device_title_text_view)
    TextView titleTextView;

    @InjectView(R.id.connected_device_details_text_view)
    TextView detailsTextView;

    @InjectView(R.id.connected_device_switcher)
    SwitchCompat swither;

    @Inject
    FitManager fitManager;

    /**
     * Set only by setWearable(Entry) with a non-null entry; subclasses read it when disconnecting
     * and may find it null before that.
     */
    protected Wearables.Entry currentDevice;

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            WearableView.this.onCheckedChanged(isChecked);
        }
    };

    public WearableView(Context context) {
        this(context, null);
    }

    public WearableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init is called from the constructor, so overrides run before subclass field initializers.
     * The cast requires the context to be a DaggerActivity.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_device_connection, this, true);
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            ((DaggerActivity) getContext()).inject(this);
        }
        setConnected(false);
    }


    public void setWearable(Wearables.Entry device) {
        if (device != null) {
            swither.setEnabled(true);
            currentDevice = device;
            // This sets the icon and title and clears the details text; the switch state follows
            // the entry's active flag.
            setWearable(device.wearable());
            setConnected(device.active);
        }
    }

    public void setWearable(Wearable wearable) {
        if (wearable != null) {
            swither.setEnabled(true);
            imageView.setImageResource(wearable.getIconRes());
            titleTextView.setText(wearable.getTitleRes());
            detailsTextView.setText(null);
        }
    }


    public void setConnected(boolean isConnected) {
        // Removing the listener around setChecked keeps this change from reaching onCheckedChanged
        // and starting a connect or disconnect.
        swither.setOnCheckedChangeListener(null);
        swither.setChecked(isConnected);
        swither.setOnCheckedChangeListener(checkedListener);
    }

    public boolean isConnected() {
        return swither.isChecked();
    }

    public SwitchCompat getSwitcher() {
        return swither;
    }

    protected abstract void onCheckedChanged(boolean isChecked);

    protected abstract void disableDeviceConnection();

}
