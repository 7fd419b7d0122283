/*
 * Reuses the create-group form to edit an existing group. The group given to newInstance is
 * wrapped into the arguments, unwrapped in onCreate, and copied into the inherited form views once
 * the view exists. When the base form calls makeActionWithGroup, the trimmed form values and the
 * picture URL are written back into that same group object and sent through patchGroup. On
 * completion the edited group is returned to the calling activity under the "Group" key and the
 * screen closes. The single mGroup instance is shared by the form fill, the patch request and the
 * result intent.
 */
package com.belneno.android.ui.fragment.home.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.model.Groups;
import com.belneno.android.ui.fragment.home.groups.create.CreateGroupFragment;
import com.belneno.android.util.ErrorUtil;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;

public class EditGroupFragment extends CreateGroupFragment {

    public static final String TAG = EditGroupFragment.class.getSimpleName();

    private Groups.Group mGroup;

    public static EditGroupFragment newInstance(Groups.Group group) {
        final EditGroupFragment fragment = new EditGroupFragment();
        final Bundle args = new Bundle();
        args.putParcelable("Group", Parcels.wrap(group));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onCreate runs before onViewCreated, and updateUI dereferences mGroup
        // without a null check.
        mGroup = Groups.Group.fromParcel(getArguments());
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass's view setup, so these values are the last ones written to the
        // form in this method.
        updateUI();
    }

    private void updateUI() {
        mNameEditText.setText(mGroup.getName());
        mDescriptionEditText.setText(mGroup.getDescription());
        mPrivateGroupSwitchButton.setChecked(mGroup.isPrivate());
        // Relabels the inherited confirm button so the create form reads as an edit action.
        mConfirmButton.setText(R.string.edit_group);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateToolbar();
    }

    private void updateToolbar() {
        setTitle(R.string.edit_group);
    }

    @Override
    protected void makeActionWithGroup(final @Nullable String pictureUrl) {
        updateGroup(pictureUrl);
    }

    private void updateGroup(final @Nullable String pictureUrl) {
        // The existing group is changed in place rather than copied. The object sent to patchGroup
        // is therefore the same one that getOutIntent later returns.
        mGroup.setName(mNameEditText.getText().toString().trim());
        mGroup.setDescription(mDescriptionEditText.getText().toString().trim());
        mGroup.setIsPrivate(mPrivateGroupSwitchButton.isChecked());
        // Assigned even when pictureUrl is null, because the parameter is declared nullable.
        mGroup.setPictureUrl(pictureUrl);

        final Observable<Groups.Group> patchGroupObservable = mGroupsCachedRefreshable.patchGroup(mGroup);
        createAndAddSubscription(patchGroupObservable, mPatchGroupObserver);
    }

    /**
     * onNext ignores the server's emitted group. The caller receives mGroup as edited locally, and
     * only after the stream completes.
     */
    private Observer<Groups.Group> mPatchGroupObserver = new Observer<Groups.Group>() {
        @Override
        public void onCompleted() {
            toastLong(R.string.groups_success_updated);
            hideProgressBarIndicator();
            // The result is set before onBackPressed, so the caller's onActivityResult sees
            // RESULT_OK together with the edited group.
            getActivity().setResult(Activity.RESULT_OK, getOutIntent());
            onBackPressed();
        }

        private Intent getOutIntent() {
            final Intent out = new Intent();
            // Uses the same "Group" key that newInstance writes, so the receiver can unwrap the
            // group the same way it reads arguments.
            out.putExtra("Group", Parcels.wrap(mGroup));
            return out;
        }

        @Override
        public void onError(final Throwable e) {
            // On failure the screen stays open, because onBackPressed is reached only from
            // onCompleted.
            ErrorUtil.handleError(getActivity(), e, R.string.sleep_logging_error);
        }

        @Override
        public void onNext(final Groups.Group group) {
        }
    };

    @Override
    protected String getTrackedFragmentName() {
        return "Edit Group";
    }
}
