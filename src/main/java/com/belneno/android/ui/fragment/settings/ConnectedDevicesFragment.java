/*
 * Shows the connection state of the GOOGLE_FIT and FITBIT wearables and lets the user start a step
 * sync. On each resume it registers on the default EventBus and fetches the wearable list through
 * the injected WearablesRefreshable; the resulting Wearables go to onRefreshWearableViews, which
 * redraws both views. Tapping the sync button starts a Google Fit sync and shows progress, and a
 * later RefreshWearablesEvent hides that progress and fetches again.
 */
package com.belneno.android.ui.fragment.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.event.RefreshWearablesEvent;
import com.belneno.android.model.Wearable;
import com.belneno.android.model.Wearables;
import com.belneno.android.rx.refreshables.WearablesRefreshable;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.wearable.FitbitView;
import com.belneno.android.ui.widget.wearable.GoogleFitView;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.anim.AnimationFactory;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;

public class ConnectedDevicesFragment extends BaseBelnenoFragment {
  public static final String FRAGMENT_TAG = "ConnectedDevicesFragment";

  /**
   * Filled by the injection adapter before the fragment is used; retrieveWearables needs it.
   */
  @Inject WearablesRefreshable mWearablesRefreshable;

  @InjectView(R.id.google_fit_steps_view) GoogleFitView googleFitView;
  @InjectView(R.id.fitbit_view) FitbitView fitbitView;
  @InjectView(R.id.syn_steps_button) EventStateButton syncStepsButton;

  /**
   * Receives the result of each fetch; failures show the error_get_wearables message.
   */
  private Observer<Wearables> mActiveWearables = new Observer<Wearables>() {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      e.printStackTrace();
      ErrorUtil.handleError(
          getContext(),
          e,
          R.string.error_get_wearables);
    }

    @Override
    public void onNext(Wearables data) {
      onRefreshWearableViews(data);
    }
  };

  public static ConnectedDevicesFragment newInstance() {
    return new ConnectedDevicesFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_connected_devices, container, false);
    ButterKnife.inject(this, v);
    return v;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setTitle(R.string.settings_connected_devices);
    // Sets each view's wearable type up front, so the views have it before the fetched data
    // arrives.
    googleFitView.setWearable(Wearable.GOOGLE_FIT);
    fitbitView.setWearable(Wearable.FITBIT);
    syncStepsButton.setText(R.string.sync_steps, R.string.sync_steps);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration is paired with the unregister in onPause, so events are only handled while
    // resumed, and each resume fetches the list again.
    EventBus.getDefault().register(this);
    retrieveWearables();
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.syn_steps_button)
  public void onClick() {
    // A sync starts only when no progress is showing and Google Fit is connected; otherwise the
    // shake and the ripple on the switcher point the user to what must change first.
    if (syncStepsButton.isProgressHidden() && googleFitView.isConnected()) {
      syncStepsButton.showProgress(true);
      googleFitView.startSync();
    } else {
      AnimationFactory.shakeAnimation(syncStepsButton);
      AnimationFactory.forceRippleAnimation(googleFitView.getSwitcher());
    }
  }

  @Subscribe
  public void onRefreshWearableViews(RefreshWearablesEvent event) {
    syncStepsButton.showProgress(false);
    retrieveWearables();
  }

  public void onRefreshWearableViews(Wearables list) {
    // Both views are first reset to disconnected, so a wearable missing from the list shows as
    // disconnected.
    googleFitView.setConnected(false);
    fitbitView.setConnected(false);

    List<Wearables.Entry> entries = list.wearables;
    if (ListUtil.isNotEmpty(entries)) {
      for (Wearables.Entry entry : entries) {
        Wearable wearable = entry.wearable();
        switch (wearable) {
          case GOOGLE_FIT:
            googleFitView.setWearable(entry);
            break;

          case FITBIT:
            // A FITBIT entry also turns off Google Fit sync: a list holding GOOGLE_FIT and FITBIT
            // entries updates both views and leaves Google sync disabled. Entries of other
            // Wearable values are skipped.
            googleFitView.disableSync();
            fitbitView.setWearable(entry);
            break;
        }
      }
    } else {
      // With no entries at all, Google Fit sync is disabled as well.
      googleFitView.disableSync();
    }
  }

  @Override
  protected String getTrackedFragmentName() {
    return "Main Settings";
  }

  @Override
  protected String getTrackedFragmentCategory() {
    return "Connected Devices";
  }

  private void retrieveWearables() {
    // The catch covers only errors thrown while building the subscription; errors raised by the
    // stream go to mActiveWearables.onError instead.
    try {
      createAndAddSubscription(mWearablesRefreshable.getWearables(), mActiveWearables);
    } catch (Throwable throwable) {
      ErrorUtil.handleError(BelnenoApp.getContext(), throwable, R.string.error_unknown);
    }
  }
}
