/*
 * Events tab of a group screen that loads the group's current and past events into two separate
 * adapters. Both lists share one RecyclerView, and the radio buttons swap which adapter and
 * endless-scroll listener are attached. Each page is fetched through EventRefreshable with an
 * EventListParam, and every result goes to one shared observer that routes it to an adapter by its
 * filter type. refreshData clears both adapters, resets paging and subscribes again. Activity
 * results drive reloads, the create-then-invite flow and in-place updates of single edited items.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Event;
import com.belneno.android.model.Events;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.network.FilterType;
import com.belneno.android.rx.params.EventListParam;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.EventRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.event.EventsAdapter;
import com.belneno.android.ui.widget.RecyclerViewEmptySupport;
import com.belneno.android.ui.widget.typeface.TypefaceRadioButton;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class EventsGroupFragment extends BaseGroupFragment implements EventsAdapter.OnEventClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String ARG_GROUP = "GROUP";

	/**
	 * The layout must contain every id that the view binder looks up.
	 */
	private final static int VIEW_LAYOUT = R.layout.fragment_event_list;

	public static final String TAG = EventsGroupFragment.class.getSimpleName();

	private static final Logger logger = Logger.getLogger(EventsGroupFragment.class);

	@InjectView(R.id.empty_view) TextView mEmptyView;
	@InjectView(R.id.event_list) RecyclerViewEmptySupport mEventsRecyclerView;

	@InjectView(R.id.events_radio_group) RadioGroup mEventsRadioGroup;
    @InjectView(R.id.current_radio_button) TypefaceRadioButton currentRadioButton;
    @InjectView(R.id.past_radio_button) TypefaceRadioButton pastRadioButton;

    /**
     * Both scroll listeners and both adapters are created lazily by their getters, so the fields
     * stay null until first use.
     */
    @Nullable private EndlessRecyclerOnScrollListener mCurrentEventsScrollListener;
    @Nullable private EndlessRecyclerOnScrollListener mPastEventsScrollListener;
    @Nullable private EventsAdapter mCurrentEventsAdapter;
    @Nullable private EventsAdapter mPastEventsAdapter;
    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;
    @Inject EventRefreshable mEventRefreshable;

    protected @InjectView(R.id.fab_button) FloatingActionButton mFabButton;

    /**
     * One observer serves every events subscription, current and past, at any page, so it must
     * route by the filter type carried in the result.
     */
    private Observer<Events> mEventsObserver = new Observer<Events>() {

        @Override
        public void onCompleted() {}

        @Override public void onError(Throwable e) {

            logger.e("mEventsObserver onError", e);

            // On failure the list is still crossfaded, so the loading state does not stay on
            // screen.
            ErrorUtil.handleError(getActivity(), e, R.string.error_event_loading);

            ViewUtil.crossfade(mEventsRecyclerView);
        }

        @Override public void onNext(Events events) {

            // A filter type other than "current" or "past" is dropped, but the crossfade below
            // still runs.
            switch (events.getFilterType()) {
                case "current": getCurrentEventAdapter().setEvents(events.getEvents());
                    break;
                case "past": getPastEventAdapter().setEvents(events.getEvents());
                    break;
                default:
                    break;
            }

            ViewUtil.crossfade(mEventsRecyclerView);
        }
    };

    public static EventsGroupFragment newInstance(Groups.Group group) {

        EventsGroupFragment fragment = new EventsGroupFragment();
        Bundle args = new Bundle();
        // Parceler wraps the group, and onCreate unwraps it from the same ARG_GROUP key.
        args.putParcelable(ARG_GROUP, Parcels.wrap(group));
        fragment.setArguments(args);

        return fragment;
    }

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Without arguments, mGroup keeps whatever value it already had, and parameter then
        // requests events with no group id.
        if (getArguments() != null && getArguments().containsKey(ARG_GROUP)) {
            mGroup = Parcels.unwrap(getArguments().getParcelable(ARG_GROUP));
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(VIEW_LAYOUT, container, false);
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        // The adapters and radio listeners are wired only while the activity is alive; otherwise
        // the view stays unconfigured.
        if (!isFinishing(activity)) {

            initEventsRecyclerView();

            getCurrentEventAdapter().setOnEventClickListener(this);
            getPastEventAdapter().setOnEventClickListener(this);

            currentRadioButton.setOnCheckedChangeListener(this);
            pastRadioButton.setOnCheckedChangeListener(this);
        }
	}

	private void initEventsRecyclerView() {

        // The layout manager has to be set before the scroll listener is created. The listener's
        // getter calls getLayoutManagerOfRecyclerView again, and only after this line does that
        // return the same instance the RecyclerView uses.
        mEventsRecyclerView.setLayoutManager(getLayoutManagerOfRecyclerView());
        mEventsRecyclerView.setEmptyView(mEmptyView);
        mEventsRecyclerView.addOnScrollListener(getCurrentEventsEndlessRecyclerOnScrollListener());
        // The current list is shown by default, matching the current radio button.
        mEventsRecyclerView.setAdapter(getCurrentEventAdapter());
	}

    private LinearLayoutManager getLayoutManagerOfRecyclerView() {
        // Returns the manager already attached, so both endless listeners watch the one that
        // actually lays out the list. A new one is made only before the first attach.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mEventsRecyclerView.getLayoutManager());
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
        return layoutManager;
    }

    private EndlessRecyclerOnScrollListener getCurrentEventsEndlessRecyclerOnScrollListener() {
        if (mCurrentEventsScrollListener == null) {
            mCurrentEventsScrollListener = new EndlessRecyclerOnScrollListener(getLayoutManagerOfRecyclerView()) {

                @Override public void onLoadMore(int currentPage) {
                    // When the list nears its end, the listener hands over its next page number,
                    // which starts a fetch filtered to "current".
                    eventsSubscription("current", currentPage);
                }
            };
        }
        return mCurrentEventsScrollListener;
    }

    private EndlessRecyclerOnScrollListener getPastEventsEndlessRecyclerOnScrollListener() {
        if (mPastEventsScrollListener == null) {
            // Created only when the past button is first checked, so until then
            // eventsSubscription("past") falls back to page 1.
            mPastEventsScrollListener = new EndlessRecyclerOnScrollListener(getLayoutManagerOfRecyclerView()) {

                @Override public void onLoadMore(int currentPage) {
                    eventsSubscription("past", currentPage);
                }
            };
        }
        return mPastEventsScrollListener;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The callback fires for the button being unchecked as well, so acting only on isChecked
        // swaps the list once per change.
        if (isChecked && mEventsRecyclerView != null) {
            // All listeners are removed first so only the shown list's endless listener can
            // trigger page loads.
            mEventsRecyclerView.clearOnScrollListeners();
            switch (buttonView.getId()) {
                case R.id.current_radio_button:
                    mEventsRecyclerView.setAdapter(getCurrentEventAdapter());
                    mEventsRecyclerView.addOnScrollListener(getCurrentEventsEndlessRecyclerOnScrollListener());
                    break;
                case R.id.past_radio_button:
                    mEventsRecyclerView.setAdapter(getPastEventAdapter());
                    mEventsRecyclerView.addOnScrollListener(getPastEventsEndlessRecyclerOnScrollListener());
                    break;
            }
        }
    }

    protected EventsAdapter getCurrentEventAdapter() {

        if (mCurrentEventsAdapter == null) {
            mCurrentEventsAdapter = new EventsAdapter();
        }
        return mCurrentEventsAdapter;
    }

    protected EventsAdapter getPastEventAdapter() {

        if (mPastEventsAdapter == null) {
            mPastEventsAdapter = new EventsAdapter();
        }
        return mPastEventsAdapter;
    }

    @Override
    public void refreshData() {

        // The order matters: resetting the listeners before subscribing lets eventsSubscription
        // read the page from the reset listener rather than the page scrolled to before.
        resetAdapters();
        resetScrollListener();
        createSubscriptions();
    }

    private void resetAdapters() {
        getCurrentEventAdapter().clear();
        getPastEventAdapter().clear();
    }

    protected void resetScrollListener() {
        if (mCurrentEventsScrollListener != null) {
            mCurrentEventsScrollListener.reset();
        }
        if (mPastEventsScrollListener != null) {
            mPastEventsScrollListener.reset();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored entirely, including ones meant for the
        // superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.ActivityResultRequest.RELOAD_EVENTS_LIST:

                    refreshData();
                    break;
                case Constants.ActivityResultRequest.SCHEDULE_EVENT:

                    if (data != null) {
                        // A newly scheduled event goes straight to the invite screen, which
                        // reports back with RELOAD_EVENTS_LIST and so refreshes the lists.
                        Event createdEvent = Event.fromParcel(data);

                        Activity activity = getActivity();
                        if (!isFinishing(activity)) {
                            ActivityUtil.openInviteActivityForResult(activity, "FILL_GROUPS", createdEvent, mGroup, Constants.ActivityResultRequest.RELOAD_EVENTS_LIST);
                        }
                    }
                    break;
                case Constants.ActivityResultRequest.REQUEST_GET_NEW_ITEM:

                    if (data != null) {
                        requestUpdateItem(data);
                    }
                    break;
                default:

                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void requestUpdateItem(@NonNull Intent data) {

        Event updatedEvent = Event.fromParcel(data);
        // -1 marks a missing position; together with a missing event it falls back to a full
        // refresh.
        int positionInList = data.getIntExtra("KEY_POSITION_IN_LIST", -1);

        if (updatedEvent != null && positionInList != -1) {

            updateItem(updatedEvent, positionInList);
        } else {
            refreshData();
        }
    }

    private void updateItem(Event updatedEvent, int positionInList) {
        // The edited event is replaced in the adapter matching its own filter type, at the
        // position it reported. Other filter types change nothing.
        switch (updatedEvent.getFilterType()) {
            case "current":
                getCurrentEventAdapter().updateItem(positionInList, updatedEvent);
                break;
            case "past":
                getPastEventAdapter().updateItem(positionInList, updatedEvent);
                break;
        }
    }

    @Override public void onEventClick(View view, int position, Event event) {

        Activity activity = getActivity();
        if (!isFinishing(activity)) {
            ActivityUtil.openEventDetails(activity, position, event);
        }
    }

    @Override public void onFabClick(View button) {

        Activity activity = getActivity();
        if (!isFinishing(activity)) {

            ActivityUtil.openCreateEventActivityForResult(activity, "SCHEDULE_EVENT", null, mGroup, Constants.ActivityResultRequest.SCHEDULE_EVENT);
        }
    }

    protected void checkPrivileges(V3UserProfile userProfile) {

        // The FAB is hidden whatever profile arrives.
        ViewUtil.setVisibility(mFabButton, false);
    }

    @Override
    protected List<Subscription> createSubscriptions() {

        // Three subscriptions start together: the profile and the first page of each filter type,
        // so both adapters fill even though only one is shown.
        return Arrays.asList(
                userSubscription(),
                eventsSubscription("current"),
                eventsSubscription("past"));
    }

    private Subscription userSubscription() {

        Observable<V3UserProfile> observable = mCurrentUserRefreshable.getObservable();
        return createAndAddSubscription(observable, new Observer<V3UserProfile>() {

            @Override
            public void onCompleted() {}

            @Override public void onError(Throwable e) {

                logger.e("mEventsObserver onError", e);

                ErrorUtil.handleError(getActivity(), e, R.string.error_event_loading_profile);
            }

            @Override public void onNext(V3UserProfile userProfile) {
                checkPrivileges(userProfile);
            }
        });
    }

    public Subscription eventsSubscription(@FilterType String filterType) {
        // Any filter other than "past" uses the current list's listener. With no listener yet,
        // page 1 is requested.
        EndlessRecyclerOnScrollListener listener = "past".equals(filterType) ? mPastEventsScrollListener : mCurrentEventsScrollListener;
        return eventsSubscription(filterType, listener != null ? listener.getCurrentPage() : 1);
    }

    public int getNextPage() {
        int currentPage = 1;
        // Page follows the checked radio button. With neither button checked, or no listener yet,
        // the result is 1.
        switch (mEventsRadioGroup.getCheckedRadioButtonId()) {
            case R.id.current_radio_button:
                if (mCurrentEventsScrollListener != null) {
                    currentPage = mCurrentEventsScrollListener.getCurrentPage();
                }
                break;
            case R.id.past_radio_button:
                if (mPastEventsScrollListener != null) {
                    currentPage = mPastEventsScrollListener.getCurrentPage();
                }
                break;
        }
        return currentPage;
    }

    private Subscription eventsSubscription(@FilterType String filterType, int page) {
        // Each call builds a fresh parameter, so page and filter are fixed per subscription, and
        // results go to the shared mEventsObserver.
        Observable<Events> observable = mEventRefreshable.getSourceObservable(parameter(filterType, page));
        return createAndAddSubscription(observable, mEventsObserver);
    }

    protected EventListParam parameter(@FilterType String filterType, int page) {
        // Pages hold 25 events, so page 3 asks for the 25 events after the first 50, given pages
        // counted from 1.
        EventListParam parameter = new EventListParam(page, 25);
        if (mGroup != null) {
            parameter.setGroupId(mGroup.id);
        }
        // The filter type set here comes back on the result and decides which adapter
        // mEventsObserver fills.
        parameter.setFilterType(filterType);
        return parameter;
    }

    @Override protected String getTrackedFragmentName() {
        return "Events Group";
    }

	@Override protected String getTrackedFragmentCategory() {
		return "Group";
	}
}
