/*
 * Shows a paged feed of photos for one challenge and lets the user add or delete entries.
 * onViewCreated sets up a RecyclerView with an endless-scroll listener that calls loadPhotos for
 * each new page. populateData loads the current page through challengesRefreshable and passes each
 * Photo result to the adapter. Adding a photo first checks camera and storage permissions and asks
 * for them when needed. A successful upload clears the adapter and the listener's paging state,
 * reloads, and shows the raffle ticket dialog. Deleting goes through a confirmation dialog, then a
 * server call, then removal from the adapter.
 */
package com.belneno.android.ui.fragment.home.challenge.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Photo;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.challeges.PhotoFeedAdapter;
import com.belneno.android.ui.fragment.home.challenge.ChallengeBaseFragment;
import com.belneno.android.ui.widget.RecyclerViewEmptySupport;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.TextUtil;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.Subscription;

public class PhotoFeedChallengeFragment extends ChallengeBaseFragment implements PhotoFeedAdapter.OptionsClickListener,
        EasyPermissions.PermissionCallbacks
{

    @InjectView(R.id.photo_feed_recycler_view)
    RecyclerViewEmptySupport recyclerView;

    @InjectView(R.id.photo_feed_empty_view)
    View emptyView;

    @InjectView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @Inject
    ChallengesRefreshable challengesRefreshable;

    private PhotoFeedAdapter adapter;

    @Nullable
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    public PhotoFeedChallengeFragment()
    {
        // The adapter is created with the fragment rather than with the view, so the same instance
        // is reattached if the view is recreated.
        adapter = new PhotoFeedAdapter();
    }

    public static PhotoFeedChallengeFragment newInstance(Bundle bundle)
    {
        PhotoFeedChallengeFragment fragment = new PhotoFeedChallengeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_challenge_photo_feed, container, false);
        // Binding must come before onViewCreated, which uses recyclerView, emptyView and
        // mProgressBar.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // When the activity is finishing nothing is wired, and the scroll listener may stay null,
        // in which case getNextPage falls back to page 1.
        if (!isFinishing(activity))
        {
            mProgressBar.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager)
            {
                @Override
                public void onLoadMore(int page)
                {
                    // Each page the listener requests goes through loadPhotos, with the fixed page
                    // size from parameter.
                    loadPhotos(page);
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            recyclerView.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
            adapter.setListener(this);
        }
    }

    @Override
    protected void populateData()
    {
        // Uses the listener's current page when it exists, so a repopulate reloads the page
        // already reached rather than always page 1.
        loadPhotos(getNextPage());
    }

    @Override
    protected String getTrackedFragmentCategory()
    {
        return "Challenge Photo Feed";
    }

    private Subscription loadPhotos(int page)
    {
        // The spinner is hidden again by onNext or onError.
        mProgressBar.setVisibility(View.VISIBLE);
        Photo.Parameter param = parameter(page);
        // createAndAddSubscription registers the request; callers in this class ignore the
        // returned Subscription.
        return createAndAddSubscription(challengesRefreshable.getPhotos(param), new Observer<Photo>()
        {
            @Override
            public void onCompleted()
            {
                //no-op
            }

            @Override
            public void onError(Throwable e)
            {
                mProgressBar.setVisibility(View.GONE);
                ErrorUtil.handleError(getActivity(), e, R.string.error_photos_loading);
            }

            @Override
            public void onNext(Photo photo)
            {
                mProgressBar.setVisibility(View.GONE);
                if (photo != null)
                {
                    // A null Photo leaves the adapter untouched.
                    adapter.setPhotos(photo.photos);
                }
            }
        });
    }

    protected Photo.Parameter parameter(int page)
    {
        // Every request asks for 25 photos of the current challenge; mChallenge must be set before
        // any load.
        return new Photo.Parameter(mChallenge.id, page, 25);
    }

    private int getNextPage()
    {
        // Stays 1 until onViewCreated has created the scroll listener.
        int page = 1;
        if (mEndlessRecyclerOnScrollListener != null)
        {
            page = mEndlessRecyclerOnScrollListener.getCurrentPage();
        }
        return page;
    }

    private void resetAdapter()
    {
        // Run before a post-upload reload, together with resetScrollListener.
        adapter.setPhotos(null);
    }

    private void resetScrollListener()
    {
        if (mEndlessRecyclerOnScrollListener != null)
        {
            // Resetting lets getNextPage start again from the listener's first page.
            mEndlessRecyclerOnScrollListener.reset();
        }
    }

    @Override
    public void onFabClick(FloatingActionButton fab)
    {
        Activity activity = getActivity();
        if (!isFinishing(activity))
        {
            // Capture opens at once only when every permission in PHOTO_CAPTURE_PERMISSIONS is
            // held; otherwise the answer returns through onRequestPermissionsResult and
            // onPermissionsGranted.
            if (EasyPermissions.hasPermissions(getContext(), Constants.PHOTO_CAPTURE_PERMISSIONS))
            {
                ActivityUtil.openPhotoCapture(activity, mChallenge);
            }
            else
            {
                EasyPermissions.requestPermissions(this, getString(R.string.photo_and_storage_perm_request),
                        Constants.ActivityResultRequest.REQUEST_CAMERA_PERMISSIONS, Constants.PHOTO_CAPTURE_PERMISSIONS);
            }
        }
    }

    @Override
    public void onDeletePhoto(final Photo.Entry entry)
    {
        deletePhotoDialog(entry);
    }

    public final void deletePhotoDialog(final Photo.Entry entry)
    {
        // The builder needs a live activity, and the message reads entry.user.name, so both guards
        // must hold before anything is built.
        if (entry != null && !isFinishing(activity()))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity());
            builder.setTitle(R.string.delete_photo_title);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            String message = TextUtil.string(R.string.delete_photo_details, entry.user.name);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.delete_photo_confirm, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    deletePhoto(entry);
                }
            });
            // A null listener on Cancel just closes the dialog.
            builder.setNegativeButton(R.string.dialog_cancel, null);
            AlertDialog dialog = builder.create();
            // Touching outside does not close it, so the user has to pick a button or press back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void deletePhoto(final Photo.Entry entry)
    {
        if (entry != null)
        {
            // The progress dialog is hidden by onNext or onError, while onCompleted only removes
            // the entry.
            showProgressDialog(R.string.photo_deleting);
            createAndAddSubscription(challengesRefreshable.deletePhoto(entry.challengeId, entry.id), new Observer<Void>()
            {
                @Override
                public void onCompleted()
                {
                    // The entry leaves the list only after the server call completes, so on error
                    // the list stays as it was.
                    adapter.removePhoto(entry);
                }

                @Override
                public void onError(Throwable e)
                {
                    ErrorUtil.handleError(getActivity(), e, R.string.photo_delete_error);
                    hideProgressDialog();
                }

                @Override
                public void onNext(Void aVoid)
                {
                    hideProgressDialog();
                }
            });
        }
    }

    private void showRaffleTicketDialog(final Photo.Entry entry)
    {
        RaffleTicketDialogFragment.show(getActivity().getFragmentManager(), entry, new RaffleTicketDialogFragment.DialogListener()
        {
            // The callback is empty, so the dialog's button only closes the dialog.
            @Override
            public void onViewPhoto(Photo.Entry entry)
            {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful UPLOAD_PHOTO result causes a refresh; every other request code is left
        // to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.ActivityResultRequest.UPLOAD_PHOTO)
        {
            // The adapter and scroll state are cleared before loading, so getNextPage reads the
            // reset page for the reload.
            resetAdapter();
            resetScrollListener();
            loadPhotos(getNextPage());
            if (data != null)
            {
                // The result intent carries the uploaded entry, which the raffle ticket dialog
                // then shows.
                Photo.Entry entry = Photo.Entry.fromParcel(data);
                showRaffleTicketDialog(entry);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        Activity activity = getActivity();
        // Capture opens only when the granted list is as long as PHOTO_CAPTURE_PERMISSIONS,
        // meaning every requested permission was granted in this result. A partial grant does
        // nothing.
        if (!isFinishing(activity) && requestCode == Constants.ActivityResultRequest.REQUEST_CAMERA_PERMISSIONS &&
                perms != null && perms.size() == Constants.PHOTO_CAPTURE_PERMISSIONS.length)
        {
            ActivityUtil.openPhotoCapture(activity, mChallenge);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        //no-op
    }
}
