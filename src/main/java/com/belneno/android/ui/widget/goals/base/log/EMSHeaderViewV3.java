/*
 * Shows the meals goal header: a large image of the selected meal above a horizontal strip of
 * meals, a title, a week range and a button to log a meal. The constructor inflates the layout,
 * binds the views, takes its dagger members from the hosting activity and sets up the list
 * adapter. renderData then fills in the week label and the list, selects the first item and shows
 * it. displayMainImage chooses one of three looks: no meal, a photo whose URL contains
 * healthy.png, or any other photo. The no-meal look also subscribes to the current user so that
 * the first name can appear in the title.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.Goal;
import com.belneno.android.model.MealsHeader;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.adapter.goal.OnMealListItemClickListener;
import com.belneno.android.ui.adapter.horizontal.HorizontalHeaderMealsAdapter;
import com.belneno.android.ui.adapter.horizontal.HorizontalHeaderMealsAdapter.Size;
import com.belneno.android.ui.fragment.home.models.Action;
import com.belneno.android.ui.widget.image.MealImageView;
import com.belneno.android.ui.widget.rx_view.RxLinearLayout;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.DisplayUtils;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.StringUtils;
import com.belneno.android.util.TextUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

public class EMSHeaderViewV3 extends RxLinearLayout implements View.OnClickListener, OnMealListItemClickListener {

    private static final int VIEW_LAYOUT = R.layout.goal_header_ems;
    private static final String TAG = EMSHeaderViewV3.class.getSimpleName();

    private static final Logger logger = Logger.getLogger(StressHeaderViewV3.class);

    @InjectView(R.id.connected_device_title_text_view) TypefaceTextView mTitleTextView;
    @InjectView(R.id.week_text_view) TypefaceTextView mWeekTextView;
    @InjectView(R.id.meals_recycler_view) RecyclerView mMealsRecyclerView;
    @InjectView(R.id.main_image_view) MealImageView mMainImageView;
    @InjectView(R.id.log_meal_button) TypefaceCompatButton mLogMealButton;
    @InjectView(R.id.ems_logo_image_view) ImageView mEMSLogoImageView;

    @Inject CurrentUserCachedRefreshable mCurrentUserRefreshable;
    /**
     * The hosting activity, kept so that clicks can open the log screens for a result.
     */
    private final Activity activity;
    private HorizontalHeaderMealsAdapter adapter;
    /**
     * The meal shown in the main image; when it is null, the not-logged look is used.
     */
    private Goal.MealsByDateResponse.Day.Meal mMeal;
    @Inject Picasso mPicasso;

    /**
     * Receives the current user from the cached refreshable. Each profile sets the greeting title,
     * and an error is logged and reported through ErrorUtil, which casts the context to an
     * Activity.
     */
    private Observer<V3UserProfile> mUserProfileObserver = new Observer<V3UserProfile>() {

        @Override
        public void onCompleted() {
            // Nothing implemented
        }

        @Override
        public void onError(Throwable e) {
            logger.e("mUserProfileObserver onError", e);
            ErrorUtil.handleError((Activity) getContext(), e, R.string.your_own_data_loading_error);
        }

        @Override
        public void onNext(V3UserProfile userProfile) {
            setCurrentUser(userProfile);
        }
    };

    /**
     * init must come before initAdapter, because mMealsRecyclerView is only bound inside init.
     * Outside edit mode the activity is also cast to DaggerActivity, so the host must be one.
     */
    public EMSHeaderViewV3(Activity activity) {
        super(activity);
        this.activity = activity;
        init(activity);
        initAdapter(activity);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this, true);
        ButterKnife.inject(this);

        // Skipped in the layout editor. At run time the context must be a DaggerActivity, or the
        // cast fails.
        if (!isInEditMode()) {
            ((DaggerActivity) context).inject(this);
        }
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Fills the parent's width and wraps its content height. The view is built in code rather
        // than inflated into a parent, so it sets its own layout params here.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMainImageView.setOnClickListener(this);
        mLogMealButton.setOnClickListener(this);
        mLogMealButton.setText(R.string.log_meal);

    }


    private void initAdapter(Activity activity) {
        adapter = new HorizontalHeaderMealsAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMealsRecyclerView.setLayoutManager(layoutManager);
        mMealsRecyclerView.setAdapter(adapter);
    }

    /**
     * Selecting index 0 makes the first meal the initial main image. If the adapter reports no
     * selected item, the not-logged look is shown instead.
     */
    public void renderData(MealsHeader mealsHeader) {
        setWeekValue(mealsHeader);
        adapter.setOnListItemClickListener(this);
        adapter.addItems(mealsHeader.getMealsByDateResponse());
        adapter.setSize(Size.PART);
        adapter.setItemSelected(0);
        mMeal = adapter.getSelectedItem();
        displayMainImage(mMeal);
    }

    private void displayMainImage(Goal.MealsByDateResponse.Day.Meal meal) {
        if (meal == null) {
            displayNotLogged();
        } else if (!TextUtils.isEmpty(meal.getPhotoUrl()) && meal.getPhotoUrl().toLowerCase().contains("healthy.png")) {
            displayHealthyImage(meal);
        } else {
            displayDefaultImage(meal);
        }
    }

    /**
     * Used when no meal is selected. The title comes from the current day period, the image
     * becomes a plain color and the logo is shown. Once the user subscription delivers a profile,
     * setCurrentUser replaces the title with a greeting.
     */
    private void displayNotLogged() {
        mTitleTextView.setText(DateUtil.getCurrentDayPeriod().getTitleId());
        mWeekTextView.setText(R.string.meals_message_not_logged);
        mMainImageView.setImageResource(R.color.belneno_seafoam_blue);
        mTitleTextView.setTextColor(ColorUtils.getColor(R.color.white));
        mWeekTextView.setTextColor(ColorUtils.getColor(R.color.white));
        mEMSLogoImageView.setVisibility(View.VISIBLE);
        Observable<V3UserProfile> observable = mCurrentUserRefreshable.getObservable(null);
        createAndAddSubscription(observable, mUserProfileObserver);
    }

    /**
     * Loads the photo resized to the display width and the main image height, scaling down but
     * never up, and center-cropped. On success the texts turn white over a translucent gray blur;
     * on failure they turn dark gray.
     */
    private void displayDefaultImage(Goal.MealsByDateResponse.Day.Meal meal) {
        mEMSLogoImageView.setVisibility(View.GONE);
        int h = (int) getContext().getResources().getDimension(R.dimen.main_meal_image_height);
        int w = DisplayUtils.getDisplayWidth();
        mPicasso.load(TextUtil.checkForEmpty(meal.getPhotoUrl()))
                .resize(w, h)
                .placeholder(R.drawable.ic_meals_loading)
                .onlyScaleDown()
                .centerCrop()
                .into(mMainImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        mTitleTextView.setTextColor(ColorUtils.getColor(R.color.white));
                        mWeekTextView.setTextColor(ColorUtils.getColor(R.color.white));
                        mMainImageView.drawBlurColor(R.color.gray_transparent_60);
                    }

                    @Override
                    public void onError() {
                        mTitleTextView.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark3));
                        mWeekTextView.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark3));
                    }
                });
    }

    /**
     * Identical to the default load except for the blur drawn on success, which here is
     * Color.WHITE.
     */
    private void displayHealthyImage(Goal.MealsByDateResponse.Day.Meal meal) {
        mEMSLogoImageView.setVisibility(View.GONE);
        int h = (int) getContext().getResources().getDimension(R.dimen.main_meal_image_height);
        int w = DisplayUtils.getDisplayWidth();
        mPicasso.load(TextUtil.checkForEmpty(meal.getPhotoUrl()))
                .resize(w, h)
                .placeholder(R.drawable.ic_meals_loading)
                .onlyScaleDown()
                .centerCrop()
                .into(mMainImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        mTitleTextView.setTextColor(ColorUtils.getColor(R.color.white));
                        mWeekTextView.setTextColor(ColorUtils.getColor(R.color.white));
                        mMainImageView.drawBlurColor(Color.WHITE);
                    }

                    @Override
                    public void onError() {
                        mTitleTextView.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark3));
                        mWeekTextView.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark3));
                    }
                });
    }

    /**
     * Finds the goal's first day by subtracting the first listed day's number from its date; for
     * example, a day dated the 10th with day number 3 gives the 7th. It then shows the 7-day week
     * from that start that contains today. If the day list is null or empty, the label is left as
     * it was.
     */
    private void setWeekValue(MealsHeader mealsHeader) {
        Goal.MealsByDateResponse mealsByDateResponse = mealsHeader.getMealsByDateResponse();

        List<Goal.MealsByDateResponse.Day> listDays = mealsByDateResponse.getListDays();

        if (listDays != null && listDays.size() > 0) {
            Goal.MealsByDateResponse.Day day = listDays.get(0);
            Date goalDate = day.getDate();
            int dayNumber = day.getDayNumber();
            Calendar cal = Calendar.getInstance();
            cal.setTime(goalDate);
            cal.add(Calendar.DATE, (-dayNumber));
            Date firstGoalDayDate = cal.getTime();
            Date currentDate = Calendar.getInstance().getTime();

            // Advance in 7-day steps until the current date falls within the displayed range
            Date firstWeekDate = firstGoalDayDate;
            // With start S and today S + 15, S + 7 and S + 14 are before today but S + 21 is not,
            // so S + 14 to S + 20 is shown. A start that is not before today is shown as is.
            while (firstWeekDate.before(currentDate)) {
                cal = Calendar.getInstance();
                cal.setTime(firstWeekDate);
                cal.add(Calendar.DATE, 7);
                Date nextWeekDate = cal.getTime();
                if (!nextWeekDate.before(currentDate)) {
                    break;
                }
                firstWeekDate = nextWeekDate;
            }
            cal = Calendar.getInstance();
            cal.setTime(firstWeekDate);
            // Adding 6 rather than 7 keeps the last shown date inside the week, so the label spans
            // exactly seven dates.
            cal.add(Calendar.DATE, 6);
            Date lastWeekDate = cal.getTime();

            // Both dates are formatted as month name and day of month, capitalized, and placed
            // into the week_s_s string.
            mWeekTextView.setText(String.format(
                    getContext().getString(R.string.week_s_s),
                    StringUtils.capitalize(DateUtil.dateToString("MMMM d", firstWeekDate)),
                    StringUtils.capitalize(DateUtil.dateToString("MMMM d", lastWeekDate))));
        }
    }

    @Override
    public void onClick(View v) {
        // Both targets open the log-goal screen with the RELOAD_GOALS_LIST request code. The image
        // passes MEALS_LIST and the button passes ADD_MEAL.
        switch (v.getId()) {
            case R.id.main_image_view:
                ActivityUtil.openLogGoalActivityForResult(activity, "MEALS_LIST", Constants.ActivityResultRequest.RELOAD_GOALS_LIST);
                break;
            case R.id.log_meal_button:
                ActivityUtil.openLogGoalActivityForResult(activity, "ADD_MEAL", Constants.ActivityResultRequest.RELOAD_GOALS_LIST);
                break;
        }
    }

    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal) {

    }

    /**
     * Tapping the item at position 3 switches the adapter to FULL size. The list scrolls so the
     * next item comes into view whenever one exists: with 5 items, tapping position 2 scrolls to
     * 3, while tapping position 4 does not scroll. The tapped item then becomes the selection and
     * is shown in the main image.
     */
    @Override
    public void onItemClick(@Action String action, Goal.MealsByDateResponse.Day.Meal meal, int position) {
        if (position == 3) {
            adapter.setSize(Size.FULL);
        }
        if (adapter.getItemCount() > position + 1) {
            mMealsRecyclerView.smoothScrollToPosition(position + 1);
        }
        adapter.setItemSelected(position);
        mMeal = adapter.getSelectedItem();
        displayMainImage(mMeal);
    }

    @Override
    public void onLogMealClick(@Action String action) {

    }

    /**
     * The greeting format is chosen by the current day period and filled with the user's first
     * name. The text is read through the application context rather than this view's context.
     */
    private void setCurrentUser(V3UserProfile userProfile) {
        String title = BelnenoApp.getContext().getResources().getString(DateUtil.getCurrentDayPeriod().getFormat(), userProfile.firstName);
        mTitleTextView.setText(title);
    }

}
