/*
 * Base for a group's page. When a launched activity returns RESULT_OK it calls refreshData, which
 * subclasses override to reload their content. It can also hand a changed group back to the host
 * activity as that activity's result.
 */
package com.belneno.android.ui.fragment.home.groups.pager;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.belneno.android.model.Groups;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;

import org.parceler.Parcels;

/** Fragment used to display content for a given group. */
public abstract class BaseGroupFragment extends SmoothProgressBarFragment {

    @Nullable
    protected Groups.Group mGroup;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the shown content as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        refreshData();
    }

    /**
     * Empty by default, so a subclass that does not override it ignores returned results.
     */
    protected void refreshData() {
    }

    public abstract void onFabClick(View button);

    /**
     * Wraps the group with Parceler under the "Group" key and sets it as the host's RESULT_OK
     * result. getActivity() must be non-null, so call this only while the fragment is attached.
     */
    public void setSuccessResult(Groups.Group group) {
        final Intent data = new Intent();
        data.putExtra("Group", Parcels.wrap(group));
        getActivity().setResult(Activity.RESULT_OK, data);
    }
}
