/*
 * Base for screens that create or edit a challenge, event or group. onCreate reads those models
 * from the fragment arguments. createSubscriptions starts a profile subscription whose emissions
 * cache the user id, company id and the admin and incentive flags, then call the setupToolbar
 * hook. The finish helpers hand a result back to the host activity, and the getters return 0 or
 * false until the first profile arrives.
 */
package com.belneno.android.ui.fragment.home.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.Challenge;
import com.belneno.android.model.Event;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public abstract class CreationBaseFragment extends SmoothProgressBarFragment {

  protected Challenge mChallenge;
  protected Event mEvent;
  protected Groups.Group mGroup;
  private long mCompanyId;
  private long mCurrentUserId;
  private boolean mIsAdmin;
  private boolean mAllowIncentives;
  /**
   * True only when the user is both an admin and allowed incentives.
   */
  private boolean mIsGodMode;

  @Inject protected CurrentUserCachedRefreshable mCurrentUserRefreshable;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments, all three models stay null.
    if (bundle != null) {
      mChallenge = Challenge.fromParcel(bundle);
      mGroup = Groups.Group.fromParcel(bundle);
      mEvent = Event.fromParcel(bundle);
    }
  }

  public final void postChallenge() {
    if (mChallenge != null) {
      EventBus.getDefault().post(mChallenge);
    }
  }

  public final void postChallengeAndFinish() {
    Activity activity = getActivity();
    if (!isFinishing(activity)) {
      Intent data = activity.getIntent();
      // The activity's own launching intent is returned unchanged as result data, and the
      // challenge is posted after finish is called.
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
      postChallenge();
    }
  }

  public final void putEventAndFinish() {
    Activity activity = getActivity();
    // Does nothing when there is no event; otherwise the event is wrapped with Parceler under
    // Event.TAG in the launching intent before finishing.
    if (mEvent != null && isNotFinishing(activity)) {
      Intent data = activity.getIntent();
      data.putExtra(Event.TAG, Parcels.wrap(mEvent));
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    }
  }

  @Override
  protected List<Subscription> createSubscriptions() {
    List<Subscription> subscriptions = new ArrayList<Subscription>();
    subscriptions.add(getUserSubscription());
    return subscriptions;
  }

  private Subscription getUserSubscription() {
    Observable<V3UserProfile> observable = mCurrentUserRefreshable.getObservable();
    return createAndAddSubscription(observable, new Observer<V3UserProfile>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        // Reports through the application context, not the activity.
        ErrorUtil.handleError(BelnenoApp.getContext(), e, R.string.error_event_loading_profile);
      }

      @Override
      public void onNext(V3UserProfile profile) {
        if (profile != null) {
          mCompanyId = profile.company.id;
          mCurrentUserId = profile.id;
          mIsAdmin = profile.isAdmin();
          mAllowIncentives = profile.allowIncentives();
          mIsGodMode = mIsAdmin && mAllowIncentives;
          // Called after every non-null profile, once the fields are set, so subclasses can read
          // the getters inside setupToolbar.
          setupToolbar();
        }
      }
    });
  }

  /**
   * Empty by default; override it to build the toolbar from the profile fields.
   */
  protected void setupToolbar() {
  }

  public long getCurrentUserId() {
    return mCurrentUserId;
  }

  public long getCompanyId() {
    return mCompanyId;
  }

  public boolean isGodMode() {
    return mIsGodMode;
  }

  public boolean isAdmin() {
    return mIsAdmin;
  }

  public boolean isAllowIncentives() {
    return mAllowIncentives;
  }
}
