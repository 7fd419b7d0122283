/*
 * Displays the user's profile by hosting ProfileFragment under a toolbar with an up button.
 * onCreate adds the fragment only on first start. Both the up button and the back button leave
 * through onBackPressed, which adds a slide-right transition.
 */
package com.belneno.android.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.ProfileFragment;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.ViewUtil;

public class ProfileActivity extends LoggedInActivity {

    // LIFECYCLE METHODS ====================================================

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        ButterKnife.inject(this);

        showActionBarViews(true);
        ViewUtil.disableToolbarAnimation(getToolbar());

        // Adds ProfileFragment only when isFirstStart reports true for the saved state.
        if (isFirstStart(savedInstanceState)) {
            ProfileFragment profileFragment = new ProfileFragment();
            ActivityUtil.addFragment(this, profileFragment, "ProfileFragment");
        }
    }

    // UI METHODS ===========================================================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves exactly like back, so it gets the same slide transition.
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    // OTHER METHODS ========================================================

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has closed the activity or popped a fragment, and sets
        // the animation used for that change.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected String getTrackedActivityName() {
        return ProfileActivity.class.getSimpleName();
    }


    @Override
    protected String getTrackedActivityCategory() {
        return "Users Profile";
    }
}
