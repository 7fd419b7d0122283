/*
 * Opens the create-group screen or a group's main screen, based on the "ACTION" extra. The action
 * is kept in mAction because the back-key handler needs it later to choose the exit animation. A
 * missing intent or extra finishes the activity. Activity results are passed to the shown
 * fragment, and a success is passed on to this activity's caller.
 */
package com.belneno.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.fragment.home.groups.MainGroupFragment;
import com.belneno.android.ui.fragment.home.groups.create.CreateGroupFragment;
import com.belneno.android.ui.fragment.home.models.Action;

public class GroupActivity extends LoggedInActivity {

    public static final String TAG = GroupActivity.class.getSimpleName();
    public static final String KEY_ACTION = "ACTION";

    @Action
    private String mAction;
    private static final int VIEW_LAYOUT = R.layout.activity_fragments_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VIEW_LAYOUT);
        ButterKnife.inject(this);
        mAction = initAction();
        // Renders on every create, recreations included, which replaces any restored fragment.
        if (mAction != null) renderAction();
        else finish();
    }

    @Action
    private String initAction() {
        final Intent intent = getIntent();
        // Returns null when there is no intent or no extra; both lead to finish in onCreate.
        return (intent != null) ? intent.getStringExtra(KEY_ACTION) : null;
    }

    public void renderAction() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseBelnenoFragment fragment = null;
        // Only ADD_GROUP and OPEN_GROUP assign a fragment; OPEN_GROUP reads its group back from
        // the intent.
        switch (mAction) {
            case "ADD_GROUP":
                fragment = CreateGroupFragment.newInstance();
                break;
            case "OPEN_GROUP":
                Groups.Group group = Groups.Group.fromParcel(getIntent());
                fragment = MainGroupFragment.newInstance(group);
                break;
        }
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is propagated; any other code leaves this activity's result unchanged.
        if (resultCode == RESULT_OK) setResult(RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	onBackPressed();
                // OPEN_GROUP exits with a slide-right animation applied after onBackPressed;
                // ADD_GROUP keeps the default transition.
                switch (mAction) {
                    case "OPEN_GROUP":
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                        break;
                    case "ADD_GROUP":
                        break;
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected String getTrackedActivityName() {
        return GroupActivity.TAG;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "AddGroup";
    }
}
