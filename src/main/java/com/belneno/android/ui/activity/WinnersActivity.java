/*
 * Hosts the winner selection screen for a challenge read from the launch intent, under a toolbar
 * action bar with the title and up button shown. On a first start onCreate adds the fragment.
 * finish plays a slide-out transition. The tracked name and category feed the screen analytics
 * that the base class sends from onStart.
 */
package com.belneno.android.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.auth.UserManager;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.home.challenge.photo.WinnerSelectionFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ViewUtil;

import javax.inject.Inject;

import org.parceler.Parcels;

public class WinnersActivity extends LoggedInActivity {
    public static final String TAG = "WinnersActivity";

    @Inject UserManager mUserManager;

    @InjectView(R.id.toolbar) Toolbar mToolbar;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);

        // Runs again after the base setContentView so that this class's own mToolbar, which hides
        // the base field, is bound before it becomes the action bar.
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        showActionBarViews(true);

        ViewUtil.disableToolbarAnimation(mToolbar);

        setTitle(R.string.winners_title);

        // Skipped when state is restored, so the fragment the system brings back is not replaced
        // by a new one.
        if(isFirstStart(savedInstanceState))
            onShowWinnersSelection();

    }

    @Override
    public void finish() {
        super.finish();

        // Override the transition to slide away
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Creates and replaces the current activity content with the {@link WinnerSelectionFragment}
     */
    public void onShowWinnersSelection() {
        Challenge challenge = Challenge.fromParcel(getIntent());
        // A missing challenge leaves the content empty rather than opening the fragment without
        // arguments.
        if (challenge != null) {
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putParcelable("Challenge", Parcels.wrap(challenge));
            ActivityUtil.replaceFragment(this,
                    WinnerSelectionFragment.newInstance(fragmentArgs),
                    "WinnerSelectionFragment",
                    false,
                    false);
        }
    }


    @Override
    protected String getTrackedActivityName() {
        return TAG;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "Winners";
    }
}
