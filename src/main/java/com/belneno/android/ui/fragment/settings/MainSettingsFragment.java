/*
 * Shows the top-level settings list in a RecyclerView and turns row taps into navigation. Tapping
 * a row posts an event on the default EventBus for the matching sub-screen, opens the Intercom
 * conversations list, or fetches the current user profile and toasts two of its flags. Once the
 * activity is created, the adapter is given a line made of the stored API endpoint name and the
 * app version identifier.
 */
package com.belneno.android.ui.fragment.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.event.ConnectedDevicesEvent;
import com.belneno.android.event.InterestsEvent;
import com.belneno.android.event.NotificationSettingsEvent;
import com.belneno.android.event.SelectNewGoalEvent;
import com.belneno.android.event.UsersProfileEvent;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.annotations.NamedPreference;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.activity.SettingsActivity;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.settings.SettingsAdapter;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.widget.DividerItemDecoration;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.prefs.EnumPreference;

import io.intercom.android.sdk.Intercom;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class MainSettingsFragment extends BaseBelnenoFragment implements RecyclerViewAdapter.OnItemClickListener {
    public static final String FRAGMENT_TAG = "MainSettingsFragment";
    private static final Logger logger = Logger.getLogger(MainSettingsFragment.class);
    /**
     * Created once per fragment instance, so it outlives a view recreation; onViewCreated
     * reattaches it and its click listener to each new RecyclerView.
     */
    private final SettingsAdapter adapter = new SettingsAdapter();

    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;

    /**
     * Injected under the pref_api_endpoint name; read once in onActivityCreated.
     */
    @Inject @NamedPreference("pref_api_endpoint") EnumPreference<ApiEndpoint> apiEndpointPref;
    @InjectView(R.id.settings_recycler_view) RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings_main, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_2));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Get currently set endpoint (from prefs)
        ApiEndpoint prevApiEndpoint = apiEndpointPref.get(ApiEndpoint.currentEndpoint());
        // An endpoint named X and a version identifier Y produce the text "X: Y".
        adapter.setAppInfo(prevApiEndpoint.friendlyName + ": " + BelnenoApp.get(getContext()).getVersionIdentifier());
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.settings);
        // Passing null clears any subtitle, leaving only the settings title.
        setSubtitle(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions are fixed to the adapter's row order, so reordering rows in SettingsAdapter
        // requires changing these cases; position 0 and anything above 7 do nothing. Cases 1 to 5
        // only post events, and opening the screens is left to their subscribers.
        switch (position) {
            case 1:
                EventBus.getDefault().post(new UsersProfileEvent());
                break;
            case 2:
                EventBus.getDefault().post(new InterestsEvent());
                break;
            case 3:
                EventBus.getDefault().post(new NotificationSettingsEvent());
                break;
            case 4:
                EventBus.getDefault().post(new ConnectedDevicesEvent());
                break;
            case 5:
                EventBus.getDefault().post(new SelectNewGoalEvent());
                break;
            case 6:
                // Opens the conversations list directly, without going through the event bus.
                Intercom.client().displayConversationsList();
                break;
            case 7:
                // Fetches the profile each time the row is tapped rather than reusing earlier
                // data.
                getUserProfile();
                break;
        }
    }

    @Override
    public void onLongItemClick(View view, int position) {

    }

    private SettingsActivity activity() {
        return (SettingsActivity) getActivity();
    }

    @Override
    protected String getTrackedFragmentName() {
        return "Main Settings";
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return "Settings";
    }

    /**
     * The subscription goes through createAndAddSubscription like the other fragment streams;
     * onNext toasts two lines such as "isAdmin: true" and "allowIncentives: false", and a failure
     * shows error_event_loading_profile.
     */
    private void getUserProfile() {
        createAndAddSubscription(mCurrentUserRefreshable.getObservable(),
                new Observer<V3UserProfile>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorUtil.handleError(
                                getActivity(),
                                e,
                                R.string.error_event_loading_profile);
                    }

                    @Override
                    public void onNext(V3UserProfile userProfile) {
                        String message = "isAdmin: " + userProfile.isAdmin() + "\nallowIncentives: " +
                                userProfile.allowIncentives();
                        ViewUtil.toastLong(message);
                    }
                });
    }
}
