package com.belneno.android.ui.activity;

import android.os.Bundle;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.activity.base.LoggedInActivity;
import com.belneno.android.ui.fragment.home.groups.EditGroupFragment;
import com.belneno.android.util.ActivityUtil;

/**
 * Hosts EditGroupFragment for the group in the intent. The fragment sets RESULT_OK with the edited
 * "Group" and leaves.
 */
public class EditGroupActivity extends LoggedInActivity {

    public static final String TAG = EditGroupActivity.class.getSimpleName();

    // LIFECYCLE METHODS ====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);

        // Added only on a fresh start; after recreation the restored fragment is kept.
        if (isFirstStart(savedInstanceState)) {
            Groups.Group group = Groups.Group.fromParcel(getIntent());
            ActivityUtil.addFragment(this, EditGroupFragment.newInstance(group), EditGroupFragment.TAG);
        }
    }

    @Override
    protected String getTrackedActivityName() {
        return EditGroupActivity.TAG;
    }

    @Override
    protected String getTrackedActivityCategory() {
        return "EditGroup";
    }
}
