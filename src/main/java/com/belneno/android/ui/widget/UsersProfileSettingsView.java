/*
 * A profile header that shows the current user's avatar and name plus a points and steps summary
 * line. When attached to a window it subscribes to three streams from
 * CurrentUserCachedRefreshable: the profile fills the image and name, while steps and bank balance
 * each update one value in a shared Details holder and then rewrite the whole summary text. Errors
 * on any stream are printed and passed to ErrorUtil with a stream-specific message.
 */
package com.belneno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Bank;
import com.belneno.android.model.Steps;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.widget.rx_view.RxRelativeLayout;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ImageUtil;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.NumberUtils;
import com.belneno.android.util.TextUtil;

import javax.inject.Inject;

import rx.Observer;

public class UsersProfileSettingsView extends RxRelativeLayout {

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    @InjectView(R.id.profile_image)
    ImageView profileImageView;
    @InjectView(R.id.details_text_view)
    TextView detailsTextView;
    @InjectView(R.id.users_name_text_view)
    TextView usersNameTextView;
    @Inject
    Picasso mPicasso;

    /**
     * Last profile received; populateViews does nothing until it is set.
     */
    private V3UserProfile mUserProfile;

    /**
     * Holds both summary values so that whichever stream reports first, the text shows the latest
     * of each; a value not yet received shows as 0.
     */
    private Details details = new Details();

    private Observer<V3UserProfile> retrieveUserProfileObserver
            = new Observer<V3UserProfile>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ErrorUtil.handleError(getContext(), e, R.string.error_event_loading_profile);
        }

        @Override
        public void onNext(V3UserProfile userProfile) {
            mUserProfile = userProfile;
            populateViews();
        }
    };
    private Observer<Steps> retrieveStepsObserver = new Observer<Steps>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ErrorUtil.handleError(getContext(), e, R.string.your_own_data_loading_error);
        }

        @Override
        public void onNext(Steps steps) {
            // Only the first day of the list is shown; a null result or an empty day list leaves
            // the summary unchanged.
            if (steps != null && ListUtil.isNotEmpty(steps.days)) {
                Steps.Day day = ListUtil.getFirst(steps.days);
                details.setSteps(day.amount);
                populateDetails();
            }
        }
    };
    private Observer<Bank> retrieveBankObserver = new Observer<Bank>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ErrorUtil.handleError(getContext(), e, R.string.your_own_data_loading_error);
        }

        @Override
        public void onNext(Bank bank) {
            // A null bank is ignored and the previous points stay shown.
            if (bank != null) {
                details.setPoints(bank.balance);
                populateDetails();
            }
        }
    };


    public UsersProfileSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UsersProfileSettingsView(Context context) {
        this(context, null);
    }

    public UsersProfileSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_users_profile, this, true);
        // Binding and injection are skipped in the layout editor, whose context is not a
        // DaggerActivity.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            ((DaggerActivity) getContext()).inject(this);
        }
    }

    private void populateViews() {
        if (mUserProfile != null) {
            int bgColor = ColorUtils.getColor(R.color.profile_image_text_bg);
            // Draws the avatar into profileImageView through the injected Picasso, also passing
            // the name and a background color.
            ImageUtil.putProfileSignImageIntoImageView(mPicasso, mUserProfile.name, bgColor,
                    mUserProfile.avatarUrl, profileImageView);
            usersNameTextView.setText(mUserProfile.name);
        }
    }

    private void populateDetails() {
        detailsTextView.setText(details.getDetails());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriptions start only on attach, so stream values reach the views once the view is in
        // a window; each goes through the inherited createAndAddSubscription.
        createAndAddSubscription(mCurrentUserRefreshable.getObservable(), retrieveUserProfileObserver);
        createAndAddSubscription(mCurrentUserRefreshable.getSteps(), retrieveStepsObserver);
        createAndAddSubscription(mCurrentUserRefreshable.getBank(), retrieveBankObserver);
    }

    private class Details {
        public long points;
        public long steps;

        public long getSteps() {
            return steps;
        }

        /**
         * Takes the day amount as an int and widens it to the long field.
         */
        public void setSteps(int steps) {
            this.steps = steps;
        }

        public long getPoints() {
            return points;
        }

        public void setPoints(long points) {
            this.points = points;
        }

        /**
         * Formats both numbers into their string resources joined by a vertical bar with spaces,
         * e.g. points 1200 and steps 0 produce the profile_points text, the separator, then the
         * profile_steps text.
         */
        public String getDetails() {
            String details = TextUtil.string(R.string.profile_points, NumberUtils.formatNumber(points));
            details += " | ";
            details += TextUtil.string(R.string.profile_steps, NumberUtils.formatNumber(steps));
            return details;
        }

    }
}
