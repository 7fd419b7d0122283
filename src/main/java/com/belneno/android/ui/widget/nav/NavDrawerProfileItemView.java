/*
 * A drawer header that shows the current user's avatar, name and email and keeps them updated
 * while the view is on screen. init inflates and binds the views, then injects Picasso and the
 * refreshable from the host activity. Attaching to a window subscribes to the refreshable's
 * observable; work runs on a background scheduler, each profile is delivered on the main scheduler
 * and rendered by setCurrentUser, and detaching cancels the subscription. refresh resubscribes,
 * dropping any earlier subscription first. The host context must be an Activity, and a
 * DaggerActivity outside edit mode, because the code casts it.
 */
package com.belneno.android.ui.widget.nav;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.adapter.NavDrawerItem;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.Logger;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class NavDrawerProfileItemView extends NavDrawerItemView {

  private static final Logger logger = Logger.getLogger(NavDrawerProfileItemView.class);

  @InjectView(R.id.nav_drawer_item_icon)
  ImageView mIconView;

  @InjectView(R.id.nav_drawer_item_name)
  TextView mNameView;

  @InjectView(R.id.nav_drawer_item_email)
  TextView mEmailView;

  @Inject
  Picasso mPicasso;

  @Inject
  CurrentUserCachedRefreshable mCurrentUserRefreshable;

  /**
   * Null before the first subscribe and after unsubscribe cancels a live subscription.
   */
  private Subscription mProfileSubscription;

  /**
   * A single observer instance is reused for every subscription this view makes.
   */
  private Observer<V3UserProfile> mUserProfileObserver = new Observer<V3UserProfile>() {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      logger.e("mUserProfileObserver onError", e);
      // The context is cast to Activity for ErrorUtil, so a host that is not an Activity throws
      // here.
      ErrorUtil.handleError((Activity)getContext(), e, R.string.your_own_data_loading_error);
    }

    @Override
    public void onNext(V3UserProfile userProfile) {
      setCurrentUser(userProfile);
    }
  };

  public NavDrawerProfileItemView(Context context) {
    super(context);
    init(context);
  }

  public NavDrawerProfileItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public NavDrawerProfileItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  @Override
  public void setNavDrawerItem(NavDrawerItem navDrawerItem) {
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.nav_drawer_profile_item, this);

    ButterKnife.inject(this);

    // In the layout editor nothing is injected, so mPicasso and mCurrentUserRefreshable stay null.
    if(!isInEditMode()) {
      ((DaggerActivity)context).inject(this);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    subscribe();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    unsubscribe();
  }

  @OnClick(R.id.nav_drawer_item_icon)
  public void onImageClick() {
    ActivityUtil.openProfileFragment((Activity)getContext());
  }

  private void subscribe() {
    // Cancelling first keeps two live subscriptions from rendering at once when refresh is called
    // while the view is attached.
    unsubscribe();

    // observeOn the main scheduler ensures that setCurrentUser touches the views on the UI thread.
    mProfileSubscription = mCurrentUserRefreshable.getObservable(null)
            .subscribeOn(Constants.BACKGROUND_SCHEDULER)
            .observeOn(Constants.MAIN_UI_SCHEDULER)
            .subscribe(mUserProfileObserver);
  }

  private void unsubscribe() {
    // A subscription that has already finished is left in the field; the next subscribe overwrites
    // it.
    if (mProfileSubscription != null && !mProfileSubscription.isUnsubscribed()) {
      mProfileSubscription.unsubscribe();
      mProfileSubscription = null;
    }
  }

  private void setCurrentUser(V3UserProfile user) {
    int color = ColorUtils.getColor(R.color.profile_image_text_bg);
    ImageUtil.putProfileSignImageIntoImageView(mPicasso, user.name, color, user.avatarUrl, mIconView);
    mNameView.setText(user.name);
    mEmailView.setText(user.email);
  }

  public void refresh() {
    // If called while detached, the new subscription stays live until the next subscribe or
    // detach.
    subscribe();
  }
}
